/*
 * Fragment screen that inflates the main layout and, when NetworkCheck reports no connection,
 * shows a non-cancelable custom error dialog. It also wires the share button to open a system
 * chooser with a plain-text recommendation message. The dialog's OK button gets a
 * DismissDialogListener holding the AlertDialog, so the dialog must be created before that
 * listener is attached. The share button is wired whether or not the device is online.
 */
package com.bralalix.programmingvideos.ui.main;

import com.bralalix.programmingvideos.NetworkCheck;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralalix.programmingvideos.R;

public class ShareFragment extends Fragment {

    public View rootView;
    public Button shareButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.main_fragment, container, false);
        shareButton= (Button) rootView.findViewById(R.id.sharebtn);



        // The check runs once per view creation, so a connection lost or regained later does not
        // show or hide the dialog.
        boolean checkConnection = (NetworkCheck.isConnected(getActivity()));
        if (!checkConnection) {
            ViewGroup view1 = (ViewGroup) rootView.findViewById(android.R.id.content);
            //then we will inflate the custom alert dialog xml that we created
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.my_dailog_error, view1, false);

            //Now we need an AlertDialog.Builder object
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            //setting the view of the builder to our custom view that we already inflated
            builder.setView(dialogView);
            // Back presses and outside taps cannot close the dialog, which leaves the OK button's
            // listener as the only way to dismiss it.
            builder.setCancelable(false);

            //finally creating the alert dialog and displaying it
            final TextView textView;
            textView = (TextView) dialogView.findViewById(R.id.message);
            TextView textView1 = (TextView) dialogView.findViewById(R.id.title);
            textView.setText("Check your internet connection");
            textView1.setText("Internet Problem");
            Button buttonOk = dialogView.findViewById(R.id.buttonOk);

            final AlertDialog alertDialog = builder.create();
            buttonOk.setOnClickListener(new DismissDialogListener(this, alertDialog));
            alertDialog.show();
        }


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.bralalix.programmingvideos" + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // createChooser always shows the app picker. Any exception, such as no
                    // activity handling ACTION_SEND, is caught, and the tap then does nothing.
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch(Exception e) {
                    // ignored
                }
            }
        });

        return rootView;
    }
}
