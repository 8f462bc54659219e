/*
 * Shows a short toast chosen by which marker text appears in the server's reply to an activation
 * request; the reply is matched by substring and is never parsed.
 */
package com.bralalix.programmingvideos;

import android.widget.Toast;

import com.android.volley.Response;

public class ActivationResponseListener implements Response.Listener<String> {
    public final VideoListAdapter2 fragment;

    public ActivationResponseListener(VideoListAdapter2 fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResponse(String response) {
        String res = (String)response;
        try {
            // This check comes first, so a reply containing both "successfully" and "Error" shows
            // no toast; "Not" is likewise checked before "Error".
            if (res.contains("successfully")) {

            }
            else if (res.contains("Not")){


                Toast.makeText(this.fragment.context, "There is an Error Try again",Toast.LENGTH_SHORT).show();


            }
            else if(res.contains("Error")){
                Toast.makeText(this.fragment.context, "There is an Error please wait for Sometime",Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){
            // Any runtime failure is shown with the exception's text.
            Toast.makeText(fragment.context, "reg2342 => " + e, Toast.LENGTH_SHORT).show();
        }

    }

}
