/*
 * Click handler on a video row that builds and shows a feedback dialog with a rating bar and a
 * choice spinner. On submit it copies the row title, the chosen option and the rating into fields
 * on the owning VideoListAdapter2, shows a progress dialog and calls owner.submitFeedback(). The
 * rating bar and progress dialog are also stored on the owner, so the owner tracks only the state
 * of the most recently opened feedback dialog.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/** OnClickListener that opens the feedback dialog for a video item. */
public class FeedbackClickListener implements View.OnClickListener {

    public final VideoListAdapter2 owner;
    public final VideoListAdapter2.VideoViewHolder holder;

    public FeedbackClickListener(VideoListAdapter2 owner, VideoListAdapter2.VideoViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
        View inflate = LayoutInflater.from(view.getRootView().getContext()).inflate(R.layout.feedback, null);

        // The first entry is a placeholder; submit rejects any choice containing "Choose", so the
        // user must pick one of the other four.
        String[] ratePoints = new String[]{"Choose Any", "Satisfactory", "Good", "Very Good", "Excellent"};
        // Stored on the owner rather than kept locally, so the submit handler reads the rating
        // through owner.ratingBar.
        owner.ratingBar = (RatingBar) inflate.findViewById(R.id.name);
        final AppCompatSpinner spinner = (AppCompatSpinner) inflate.findViewById(R.id.feedback);

        ArrayAdapter arrayAdapter = new ArrayAdapter(owner.context, 17367043, ratePoints);
        arrayAdapter.setDropDownViewResource(17367049);
        spinner.setAdapter(arrayAdapter);

        final TextView otpView = (TextView) inflate.findViewById(R.id.feedbackotp);
        final TextView trView = (TextView) inflate.findViewById(R.id.tr);
        Button button = (Button) inflate.findViewById(R.id.sub);
        // owner.dialog is replaced by a new Dialog on every click; the dialog actually shown and
        // later cancelled is create.
        owner.dialog = new Dialog(owner.context);
        final AlertDialog create = builder.create();
        // The row title goes into a static field on VideoListAdapter2 and into the dialog's title
        // view, and that view is read back as the video name on submit.
        VideoListAdapter2.chapterKey = holder.titleView.getText().toString();
        trView.setText(VideoListAdapter2.chapterKey);
        otpView.setVisibility(View.GONE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                owner.feedbackVideoName = trView.getText().toString().trim();
                owner.feedbackText = spinner.getSelectedItem().toString().trim();
                // The rating is stored as text; for example, a rating of 3.5 becomes "3.5".
                owner.feedbackRating = "" + owner.ratingBar.getRating();
                // The placeholder is still selected: reveal the hint view and leave the dialog
                // open so the user can choose again.
                if (owner.feedbackText.contains("Choose")) {
                    otpView.setVisibility(View.VISIBLE);
                } else {
                    owner.progressDialog = new ProgressDialog(owner.context);
                    owner.progressDialog.setMessage("Please wait...");
                    owner.progressDialog.setProgressStyle(0);
                    owner.progressDialog.setIndeterminate(false);
                    owner.progressDialog.setProgress(0);
                    owner.progressDialog.setCancelable(true);
                    owner.progressDialog.show();
                    otpView.setVisibility(View.GONE);
                    // The owner's feedback fields are all filled before this call, and the
                    // feedback dialog is cancelled right after it returns.
                    owner.submitFeedback();
                    create.cancel();
                }
            }
        });
        // Show the same dialog instance that is cancelled after submitting
        create.setView(inflate);
        create.setCancelable(true);
        create.show();
    }
}
