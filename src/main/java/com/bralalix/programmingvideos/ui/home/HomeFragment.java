/*
 * Builds the home screen of subject and university cards, sends each tap to a screen chosen from a
 * server-supplied availability list, and checks a server status value once the view is built.
 * onCreateView inflates the layout, shows a one-time congratulations dialog, looks up the cards,
 * hides four of them, attaches click listeners and then compares SplashActivity.pendingData with
 * "3". Each card listener first writes the static subjectName and subjectIconRes, then calls
 * openProgrammingSubject or openUniversitySubject. Those methods read subjectName back and look it
 * up in the JSON held in SplashActivity.checkedData. When the status is not "3", one of two
 * non-cancelable dialogs asks the user to update or to register again.
 */
package com.bralalix.programmingvideos.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.bralalix.programmingvideos.ComingSoon;
import com.bralalix.programmingvideos.OTPRegister;
import com.bralalix.programmingvideos.Programminf;
import com.bralalix.programmingvideos.R;
import com.bralalix.programmingvideos.SplashActivity;
import com.bralalix.programmingvideos.Univeristy;
import com.bralalix.programmingvideos.ViewAll;


import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The state is kept in public fields, and the two subject fields are static, so the most recent
 * tap decides what the navigation methods read.
 */
public class HomeFragment extends Fragment {

    /**
     * Kept as a field because the dialog helpers build their AlertDialogs from this view's context
     * after onCreateView has returned.
     */
    public View rootView;
    /**
     * Holds the name matched exactly and case-sensitively against each entry's "subname". The
     * arrow buttons store the section keys "university", "core", "web" or "db" here instead.
     * Because it is static, it outlives this fragment instance, and any later tap overwrites it.
     */
    public static String subjectName;
    /**
     * Cards for programming subjects; their taps go through openProgrammingSubject.
     */
    public CardView cardC, cardCpp, cardSpring, cardHibernate, cardAdvJava, cardDataStructure, cardJava, cardJavascript, cardAngularjs, cardAngular;
    public CardView cardPython, cardAndroid, cardBootstrap, cardHtml, cardPhp, cardLaravel, cardMysql, cardArduino, cardOracle;
    /**
     * Cards for universities; their taps go through openUniversitySubject.
     */
    public CardView cardMsbte, cardPune, cardMumbai, cardAmravati, cardAurangabad, cardSolapur, cardKolhapur;
    /**
     * Each arrow stores a section key in subjectName and opens ViewAll without setting
     * subjectIconRes.
     */
    public ImageButton arrowOne, arrowTwo, arrowThree, arrowFour;
    /**
     * Assigned near the end of onCreateView; showDeviceRemovedDialog's button edits it later.
     */
    public SharedPreferences preferences;
    public HorizontalScrollView scrollSeven, scrollEight;
    /**
     * Mipmap resource id paired with subjectName; each card listener sets both before navigating.
     */
    public static int subjectIconRes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The message is shown only while OTPRegister.congratsMessage is non-null and non-empty.
        // Clearing it after show() stops the dialog from appearing again when the view is
        // recreated.
        if (OTPRegister.congratsMessage != null && !OTPRegister.congratsMessage.isEmpty()) {
            android.app.AlertDialog.Builder builder = new AlertDialog.Builder(rootView.getRootView().getContext());
            LayoutInflater layoutInflater = LayoutInflater.from(rootView.getRootView().getContext());
            // Inflated without a parent because the builder gives the dialog its own window to
            // hold the layout.
            View view = layoutInflater.inflate(R.layout.congrats, null);
            // OK only cancels the dialog; cancelable is true, so tapping outside or pressing back
            // also closes it.
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setView(view);
            builder.setCancelable(true);
            builder.show();
            OTPRegister.congratsMessage = null;
        }
        // Every view lookup runs in this block. If one lookup throws, the fields after it stay
        // null.
        try {
            cardMsbte = rootView.findViewById(R.id.object_msbte);
            cardPune = rootView.findViewById(R.id.object_pune);
            cardMumbai = rootView.findViewById(R.id.object_mumbai);
            cardAmravati = rootView.findViewById(R.id.object_amravti);
            cardAurangabad = rootView.findViewById(R.id.object_aurangabhad);
            cardSolapur = rootView.findViewById(R.id.object_solapur);
            cardKolhapur = rootView.findViewById(R.id.object_kolhapur);
            cardArduino = rootView.findViewById(R.id.object_arduino);

            cardLaravel = rootView.findViewById(R.id.object_laravel);
            cardMysql = rootView.findViewById(R.id.object_mysql);
            cardOracle = rootView.findViewById(R.id.object_oracle);
            cardSpring = rootView.findViewById(R.id.object_spring);
            cardHibernate = rootView.findViewById(R.id.object_hibernate);
            cardAdvJava = rootView.findViewById(R.id.object_advjava);
            cardHtml = rootView.findViewById(R.id.object_html);
            cardBootstrap = rootView.findViewById(R.id.object_bootstrap);
            cardJavascript = rootView.findViewById(R.id.object_javascript);
            cardAngularjs = rootView.findViewById(R.id.object_angularjs);
            cardAngular = rootView.findViewById(R.id.object_angular);
            cardPhp = rootView.findViewById(R.id.object_php);


            arrowOne = rootView.findViewById(R.id.one_arrow);
            arrowTwo = rootView.findViewById(R.id.two_arrow);
            arrowThree = rootView.findViewById(R.id.three_arrow);
            arrowFour = rootView.findViewById(R.id.four_arrow);


            cardC = rootView.findViewById(R.id.object_c);
            cardCpp = rootView.findViewById(R.id.object_cpp);
            cardDataStructure = rootView.findViewById(R.id.object_ds);
            cardJava = rootView.findViewById(R.id.object_java);
            cardPython = rootView.findViewById(R.id.object_python);
            cardAndroid = rootView.findViewById(R.id.object_android);
            scrollSeven = rootView.findViewById(R.id.seven);
            scrollEight = rootView.findViewById(R.id.eight);


        } catch (Exception e) {

        }

        // These four cards are hidden every time the view is created, and no click listener is
        // attached to them below.
        cardOracle.setVisibility(View.GONE);
        cardSpring.setVisibility(View.GONE);
        cardHibernate.setVisibility(View.GONE);
        cardAdvJava.setVisibility(View.GONE);
        // Any exception while attaching listeners or subscribing ends this block and is shown as a
        // short toast. Listeners attached before the failure stay in place.
        try {

            // The arrow opens ViewAll right away. It bypasses the JSON availability check that the
            // cards use.
            arrowOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "university";
                    Intent intent = new Intent(getActivity(), ViewAll.class);
                    startActivity(intent);
                }
            });
            arrowTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "core";
                    Intent intent = new Intent(getActivity(), ViewAll.class);
                    startActivity(intent);
                }
            });
            arrowThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "web";
                    Intent intent = new Intent(getActivity(), ViewAll.class);
                    startActivity(intent);
                }
            });
            arrowFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "db";
                    Intent intent = new Intent(getActivity(), ViewAll.class);
                    startActivity(intent);
                }
            });

            // Subscribe to the "learn" push topic; the result is not acted on
            FirebaseMessaging.getInstance().subscribeToTopic("learn").addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                }
            });

            // Both static fields are set before openProgrammingSubject runs, so the order of the
            // two assignments does not matter.
            cardC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectIconRes = R.mipmap.cr;
                    subjectName = "C Programming";
                    openProgrammingSubject();
                }
            });
            cardCpp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Cpp Programming";
                    subjectIconRes = R.mipmap.c_plusr;
                    openProgrammingSubject();
                }
            });
            cardJava.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Java";
                    subjectIconRes = R.mipmap.javar;
                    openProgrammingSubject();
                }
            });
            // The label must match the server's "subname" exactly. For example, "Data Structure"
            // would not match "Data Structures", and a tap on this card would then do nothing.
            cardDataStructure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Data Structure";
                    subjectIconRes = R.mipmap.dsr;
                    openProgrammingSubject();
                }
            });
            cardPython.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Python";
                    subjectIconRes = R.mipmap.python;
                    openProgrammingSubject();
                }
            });
            cardAndroid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Android";
                    subjectIconRes = R.mipmap.android;
                    openProgrammingSubject();
                }
            });
            cardHtml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "HTML and CSS";
                    subjectIconRes = R.mipmap.htmlr;
                    openProgrammingSubject();
                }
            });
            cardBootstrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Bootstrap";
                    subjectIconRes = R.mipmap.bootstrapr;
                    openProgrammingSubject();
                }
            });
            cardJavascript.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "JS and JQuery";
                    subjectIconRes = R.mipmap.javascriptr;
                    openProgrammingSubject();
                }
            });

            cardAngularjs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "AngularJs";
                    subjectIconRes = R.mipmap.angularjsr;
                    openProgrammingSubject();
                }
            });

            cardAngular.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Angular";
                    subjectIconRes = R.mipmap.ang;
                    openProgrammingSubject();
                }
            });

            cardPhp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "PHP";
                    subjectIconRes = R.mipmap.phpr;
                    openProgrammingSubject();
                }
            });


            cardLaravel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Laravel";
                    subjectIconRes = R.mipmap.laravelr;
                    openProgrammingSubject();
                }
            });
            cardMysql.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "MySQL";
                    subjectIconRes = R.mipmap.mysql;
                    openProgrammingSubject();
                }
            });


            cardArduino.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Arduino";
                    subjectIconRes = R.mipmap.arduino;
                    openProgrammingSubject();
                }
            });


            // University cards follow the same pattern, but openUniversitySubject sends an
            // available entry to Univeristy instead of Programminf.
            cardMsbte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "MSBTE";
                    subjectIconRes = R.mipmap.msbte;
                    openUniversitySubject();
                }
            });
            cardPune.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Pune University";
                    subjectIconRes = R.mipmap.pune;
                    openUniversitySubject();
                }
            });
            cardMumbai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Mumbai University";
                    subjectIconRes = R.mipmap.mumbai;
                    openUniversitySubject();
                }
            });
            cardAmravati.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Amravati University";
                    subjectIconRes = R.mipmap.amravti;
                    openUniversitySubject();
                }
            });
            cardAurangabad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Aurangabad University";
                    subjectIconRes = R.mipmap.marathwada;
                    openUniversitySubject();
                }
            });
            cardSolapur.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subjectName = "Solapur University";
                    subjectIconRes = R.mipmap.sola;
                    openUniversitySubject();
                }
            });
            cardKolhapur.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The string is compared verbatim with the server's "subname", so this
                    // spelling is the one that must appear there.
                    subjectName = "Kohlapur University";
                    subjectIconRes = R.mipmap.kolha;
                    openUniversitySubject();
                }
            });

        } catch (Exception e) {
            // Shows the exception text prefixed with "Error 2=> " so the user sees which block
            // failed.
            Toast.makeText(getActivity(), "Error 2=> " + e.toString(), Toast.LENGTH_SHORT).show();
        }


        try {
            // Opens the private "mypref" preferences file. showDeviceRemovedDialog later removes
            // its "mobile" key.
            preferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            // Trimming lets a value such as "3\n" compare equal to "3". If pendingData is null,
            // the exception goes to the catch below and no dialog is shown.
            SplashActivity.pendingData = SplashActivity.pendingData.trim();

            String str = SplashActivity.defaultCode;
            // Logs the literal "3", the value the server status is compared against below.
            Log.e("Device Value=>", "3");
            Log.e("Server Value=>", SplashActivity.pendingData);

            String value = SplashActivity.defaultCode;

            // A server value other than "3" means this device must update or re-register
            if (!"3".equals(SplashActivity.pendingData)) {
                // A status containing "Change", such as "Change device", shows the removal dialog.
                // Any other value other than "3", including an empty string, shows the update
                // dialog.
                if (SplashActivity.pendingData.contains("Change")) {
                    showDeviceRemovedDialog();
                } else {
                    showUpdateDeviceDialog();
                }
            }

        } catch (Exception e) {

        }

        return rootView;
    }


    /**
     * Parses checkedData as an object whose "result" array lists entries with "subname" and
     * "counter". The first entry whose subname equals subjectName and whose counter is "1" opens
     * ComingSoon; if its counter is "0", it opens Programminf. The method returns after starting
     * either screen. A matching entry with any other counter is skipped and the scan goes on. No
     * match, or a parse failure, leaves the tap with no effect. Example:
     * {"result":[{"subname":"Java","counter":"0"}]} with subjectName "Java" opens Programminf.
     */
    public void openProgrammingSubject() {
        try {
            JSONObject jsonObject1 = new JSONObject(SplashActivity.checkedData);
            JSONArray array = jsonObject1.getJSONArray("result");

            for (int i = 0; i < array.length(); i++) {
                JSONObject subObject = array.getJSONObject(i);
                // getString throws if an entry has no "subname" or "counter" key. That ends the
                // whole scan through the catch, even if a later entry would match.
                if (subObject.getString("subname").equals(subjectName)) {
                    if (subObject.getString("counter").equals("1")) {
                        Intent intent = new Intent(getActivity(), ComingSoon.class);
                        startActivity(intent);
                        return;
                    } else if (subObject.getString("counter").equals("0")) {
                        Intent intent = new Intent(getActivity(), Programminf.class);
                        startActivity(intent);
                        return;
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Uses the same lookup as openProgrammingSubject, except that it does not return after
     * starting an activity. If two entries share the name, each one with counter "1" or "0" starts
     * its own screen.
     */
    public void openUniversitySubject() {
        try {
            JSONObject jsonObject1 = new JSONObject(SplashActivity.checkedData);
            JSONArray array = jsonObject1.getJSONArray("result");

            for (int i = 0; i < array.length(); i++) {
                JSONObject subObject = array.getJSONObject(i);
                if (subObject.getString("subname").equals(subjectName)) {
                    if (subObject.getString("counter").equals("1")) {
                        Intent intent = new Intent(getActivity(), ComingSoon.class);
                        startActivity(intent);
                    } else if (subObject.getString("counter").equals("0")) {
                        Intent intent = new Intent(getActivity(), Univeristy.class);
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {

        }

    }


    /**
     * Reuses the error dialog layout and hides the layout's own button, so the builder's "Update"
     * button is the only action. Because cancelable is false, back and outside taps do not dismiss
     * it.
     */
    public final void showUpdateDeviceDialog() {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(rootView.getRootView().getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(rootView.getRootView().getContext());
        View view = layoutInflater.inflate(R.layout.my_dailog_error, null);
        TextView textView = view.findViewById(R.id.message);
        TextView textView1 = view.findViewById(R.id.title);
        Button buttonOk = view.findViewById(R.id.buttonOk);
        buttonOk.setVisibility(View.GONE);
        textView.setText("Sorry you have to update your device.");
        textView1.setText("ATTENTION");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_VIEW hands the link to whichever installed app handles it. The hosting
                // activity is then finished, so the user leaves this screen.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.bralalix.programmingvideos"));
                startActivity(browserIntent);
                getActivity().finish();

            }
        });
        builder.setView(view);
        builder.setCancelable(false);
        builder.show();

    }

    /**
     * Uses the same layout as showUpdateDeviceDialog, but its button clears the stored "mobile"
     * entry and opens OTPRegister to register again. Unlike the update dialog, it does not finish
     * the hosting activity.
     */
    public final void showDeviceRemovedDialog() {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(rootView.getRootView().getContext());
        LayoutInflater layoutInflater = LayoutInflater.from(rootView.getRootView().getContext());
        View view = layoutInflater.inflate(R.layout.my_dailog_error, null);
        TextView textView = view.findViewById(R.id.message);
        TextView textView1 = view.findViewById(R.id.title);
        Button buttonOk = view.findViewById(R.id.buttonOk);
        buttonOk.setVisibility(View.GONE);
        textView.setText("Sorry, Your device is Removed from our Database. For more information Contact Us");
        textView1.setText("ATTENTION");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // preferences is assigned before this dialog can be shown from onCreateView.
                // commit() writes synchronously, so the key is already gone when OTPRegister
                // starts.
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("mobile");
                editor.commit();
                Intent intent = new Intent(getActivity(), OTPRegister.class);
                startActivity(intent);

            }
        });
        builder.setView(view);
        builder.setCancelable(false);
        builder.show();

    }


}
