/*
 * Opens a feedback form dialog from a clicked view, fills it with the selected video name, and on
 * submit POSTs the name and text through the shared Volley queue. The submit handler stores
 * videoName, feedback and progressDialog on the VideoAdapter before it queues
 * VideoFeedbackRequest, which is given that adapter. FeedbackResponseListener and
 * FeedbackErrorListener2 later dismiss the progressDialog kept there, so it has to be assigned
 * before the request is added.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

public class FeedbackDialogListener implements View.OnClickListener {
    public final VideoAdapter activity;

    public FeedbackDialogListener(VideoAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The root view's context is used so the dialog belongs to the window that holds the
        // clicked view.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(v.getRootView().getContext());
        View dialogView = LayoutInflater.from(v.getRootView().getContext()).inflate(R.layout.activity_feedback, null);
        EditText nameInput = dialogView.findViewById(R.id.name1);
        EditText feedbackInput = dialogView.findViewById(R.id.feedback);
        Button submitBtn = dialogView.findViewById(R.id.sub);
        activity.dialog = new Dialog(activity.context);
        // Prefills from the static VideoAdapter.selectedName, which holds whatever was last stored
        // there; the user can edit it before sending.
        nameInput.setText(VideoAdapter.selectedName);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // Both values are trimmed, and an empty field is sent as an empty string because
                // nothing here blocks submission.
                activity.videoName = nameInput.getText().toString().trim();
                activity.feedback = feedbackInput.getText().toString().trim();
                // The progress dialog is kept on the adapter so the response and error listeners
                // can reach it when the request completes.
                activity.progressDialog = new ProgressDialog(activity.context);
                activity.progressDialog.setMessage("Please wait...");
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.progressDialog.setIndeterminate(false);
                activity.progressDialog.setProgress(0);
                activity.progressDialog.setCancelable(true);
                activity.progressDialog.show();
                VideoAdapter feedbackActivity = activity;
                try {
                    // Method 1 is Volley's Request.Method.POST.
                    VideoFeedbackRequest request = new VideoFeedbackRequest(feedbackActivity, 1, "https://www.learning-site.example/learn2/learn/feedback.php", new FeedbackResponseListener(feedbackActivity), new FeedbackErrorListener2(feedbackActivity));
                    RequestQueue queue = VolleySingleton.getInstance(feedbackActivity.context).getRequestQueue();
                    // The cast depends on the queue having been built with a DiskBasedCache, as
                    // VolleySingleton does; initialize() re-scans the cache directory before the
                    // request is added.
                    DiskBasedCache diskCache = (DiskBasedCache) queue.getCache();
                    diskCache.initialize();
                    queue.add(request);
                } catch (Exception e) {
                    Toast.makeText(feedbackActivity.context, "err => " + e, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Submitting does not close this dialog, so the form stays under the progress spinner;
        // being cancelable, the back key closes it without sending.
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
}
