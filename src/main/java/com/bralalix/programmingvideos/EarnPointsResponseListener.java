/*
 * Volley listener for the earnpoints request; it reads the reply by substring in the order added,
 * NOT, Error, and ignores any other body. On "added" it shows the congo layout in a dialog whose
 * OK button is handled by CancelDialogListener, then calls loadCredits on the screen.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

public class EarnPointsResponseListener implements Response.Listener<String> {

    public final earnpoints activity;

    public EarnPointsResponseListener(earnpoints activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first, so the loader closes whatever the reply says.
        activity.progressDialog.dismiss();
        try {
            if (response.contains("added")) {
                // The builder and the inflater both use the context of rootView's root view.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity.rootView.getRootView().getContext());
                View view2 = LayoutInflater.from(activity.rootView.getRootView().getContext()).inflate(R.layout.congo, null);
                builder2.setNegativeButton("OK", new CancelDialogListener(this));
                builder2.setView(view2);
                builder2.setCancelable(true);
                builder2.show();
                activity.loadCredits();
            } else if (response.contains("NOT")) {
                Toast.makeText(activity.getContext(), "You are not Register with us", Toast.LENGTH_SHORT).show();
            } else if (response.contains("Error")) {
                Toast.makeText(activity.getContext(), "There is error Please wait for sometime", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity.getContext(), "reg2342 => " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
