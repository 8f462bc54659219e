/*
 * Profile screen that fills the phone, referral code and credit fields from static MainActivity
 * values and lets the user copy the referral code. Offline, it shows a dialog whose OK button
 * backgrounds the app. Online, it posts the phone number to a user-details endpoint. The
 * progressDialog and the edit-text fields are shared with UserDetailsResponseListener and
 * UserDetailsErrorListener, so onCreateView must assign them before the request is queued.
 */
package com.bralalix.programmingvideos.ui.slideshow;

import com.bralalix.programmingvideos.NetworkCheck;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.bralalix.programmingvideos.MainActivity;
import com.bralalix.programmingvideos.R;
import com.bralalix.programmingvideos.VolleySingleton;

public class SlideshowFragment extends Fragment {


    public View rootView;
    public String userName;
    public String userEmail;
    public AppCompatEditText phoneEditText, nameEditText, emailEditText;
    public TextView creditText;
    public TextView referText;
    public ImageButton copyButton;
    public ProgressDialog progressDialog;

    /**
     * Replaces the current primary clip with a plain-text clip, and context must be non-null to
     * reach the clipboard service.
     */
    public static void copyToClipboard(SlideshowFragment app, Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_slideshow, container, false);

        phoneEditText = rootView.findViewById(R.id.mobi1);
        nameEditText = rootView.findViewById(R.id.name1);
        emailEditText = rootView.findViewById(R.id.email1);
        creditText = rootView.findViewById(R.id.credit);
        referText = rootView.findViewById(R.id.refer);
        copyButton = rootView.findViewById(R.id.copy);


        phoneEditText.setText(MainActivity.mobileNumber);
        // String concatenation turns a null savedName into the text null rather than failing.
        referText.setText("Referral Code : "+MainActivity.savedName);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads savedName at click time, not when the view was built.
                copyToClipboard(SlideshowFragment.this,getContext(),MainActivity.savedName);
                Toast.makeText(getContext(), "Referral code is copied.", Toast.LENGTH_SHORT).show();
            }
        });


        creditText.setText("Credit Balance : "+ MainActivity.savedToken+" pts");



        boolean checkConnection = (NetworkCheck.isConnected(getContext()));
        if (!checkConnection) {
            ViewGroup view = (ViewGroup) rootView.findViewById(android.R.id.content);
            //then we will inflate the custom alert dialog xml that we created
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.my_dailog_error, view, false);

            //Now we need an AlertDialog.Builder object
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            //setting the view of the builder to our custom view that we already inflated
            builder.setView(dialogView);
            builder.setCancelable(false);

            //finally creating the alert dialog and displaying it
            final TextView textView;
            textView = (TextView) dialogView.findViewById(R.id.message);
            TextView textView1 = (TextView) dialogView.findViewById(R.id.title);
            textView.setText("Check your internet connection");
            textView1.setText("Internet Problem");
            Button buttonOk = dialogView.findViewById(R.id.buttonOk);

            final AlertDialog alertDialog = builder.create();
            // The listener both closes the dialog and backgrounds the task, so offline users
            // cannot continue on this screen past the dialog.
            buttonOk.setOnClickListener(new DismissAndExitListener(this, alertDialog));

            alertDialog.show();
        } else {
            // Created only on the online path, and both listeners call dismiss on this field, so
            // it must be set before the request is queued.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage("Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(0);
            // Cancelable, so the back button hides the spinner without cancelling the request, and
            // the listener's later dismiss on an already hidden dialog has no effect.
            progressDialog.setCancelable(true);

            progressDialog.show();

            try {
                // The request sends the phone number through UserDetailsRequest.getParams and
                // hands the reply string or the error to the two listeners, each holding this
                // fragment.
                UserDetailsRequest stringRequest = new UserDetailsRequest(this,
                        1, // POST
                        "https://www.tutorial-host.example/learn2/learn/getAllUserDetail.php",
                        new UserDetailsResponseListener(this),
                        new UserDetailsErrorListener(this));

                RequestQueue requestQueue = VolleySingleton.getInstance(getContext()).getRequestQueue();
                com.android.volley.Cache cache = requestQueue.getCache();
                // The cast requires the shared queue to use a DiskBasedCache; any other cache type
                // throws ClassCastException, which the catch shows as a toast.
                com.android.volley.toolbox.DiskBasedCache diskCache = ((com.android.volley.toolbox.DiskBasedCache) cache);
                diskCache.initialize();
                requestQueue.add(stringRequest);

            } catch (Exception e) {
                // Only exceptions raised while building or queueing the request reach this catch,
                // while network failures arrive later in UserDetailsErrorListener.
                Toast.makeText(getContext(), "err => " + e, Toast.LENGTH_SHORT).show();
            }
        }
        return rootView;
    }
}
