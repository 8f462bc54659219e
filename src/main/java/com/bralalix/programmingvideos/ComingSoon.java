/*
 * Shows the launch date for the subject picked on the home screen and lets the user register
 * interest in it. onCreate wires the back and advertise buttons. It then scans the JSON cached in
 * SplashActivity.comingSoonData for the entry whose "subname" equals HomeFragment.subjectName and
 * shows its "launchdate". The advertise button sends a Volley request through the shared singleton
 * queue. showSuccessDialog builds a modal confirmation dialog.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComingSoon extends AppCompatActivity {
    public TextView dateText;
    public Button advertiseButton;
    public ImageButton backButton;
    public String launch_date;

    // Helper to show success dialog
    public static void showSuccessDialog(ComingSoon context, String message, String title) {
        // The content root only supplies layout params here; passing false for attachToRoot leaves
        // the inflated view free for the dialog to own.
        ViewGroup viewGroup = context.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.mydailog_success, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        // Back presses and outside taps cannot close it, so the OK button is the only way out.
        builder.setCancelable(false);

        TextView messageView = dialogView.findViewById(R.id.message);
        TextView titleView = dialogView.findViewById(R.id.title);
        messageView.setText(message);
        titleView.setText(title);

        Button okButton = dialogView.findViewById(R.id.buttonOk);
        AlertDialog dialog = builder.create();
        // The dialog is created first so the listener receives the exact instance it must close.
        okButton.setOnClickListener(new DialogDismissListener2(context, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);

        dateText = findViewById(R.id.date);
        advertiseButton = findViewById(R.id.adv);
        backButton = findViewById(R.id.BackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        advertiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComingSoon context = ComingSoon.this;
                try {
                    // Send the interest request through the shared request queue
                    ComingSoonRequest request = new ComingSoonRequest(context, 1,
                            "https://www.learning.example/learn/interest.php",
                            new InterestResponseListener(context), new ComingSoonErrorListener(context));
                    com.android.volley.RequestQueue requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
                    requestQueue.getCache().initialize();
                    // The request runs asynchronously, and its outcome arrives through the
                    // response or error listener, not here.
                    requestQueue.add(request);
                } catch (Exception exception) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, "err => " + exception.toString(), 0).show();
                }
            }
        });

        try {
            // Parse online data
            String jsonString = SplashActivity.comingSoonData;
            // A null or malformed string throws here, and the outer catch shows a toast while
            // dateText keeps its layout text.
            JSONObject json = new JSONObject(jsonString);
            JSONArray jsonArray = json.getJSONArray("result");
            ArrayList<Object> dataList = new ArrayList<>();

            // The loop never breaks, so with duplicate subjects the last match wins, and
            // launch_date stays null when none match.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // An entry without "subname" throws JSONException and ends the scan for all later
                // entries.
                if (obj.getString("subname").equals(HomeFragment.subjectName)) {
                    launch_date = obj.getString("launchdate");
                    try {
                        dateText.setText("Launch Date : " + launch_date);
                    } catch (Exception ex) {
                        Toast.makeText(this, "Error=" + ex.toString(), 0).show();
                    }
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Error=" + ex.toString(), 0).show();
        }
    }
}
