/*
 * Opens a feedback dialog for one video row when the row's button is clicked. It inflates the
 * feedback layout, fills a spinner with fixed choices, shows the row title and hides the warning
 * view. It also stores the rating bar and a new Dialog in fields of the host adapter. The submit
 * button copies title, choice and rating into host fields. If the placeholder choice is still
 * selected, it only reveals the warning. Otherwise it shows a progress dialog, calls
 * host.submitFeedback() and cancels the dialog. The title is also written to the static
 * VideoListAdapter2.chapterKey.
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

public class FeedbackSubmitListener implements View.OnClickListener{
    public final VideoListAdapter2 host;
    public final VideoListAdapter2.VideoViewHolder input;

    public FeedbackSubmitListener(VideoListAdapter2 new_host, VideoListAdapter2.VideoViewHolder new_input) {
        host = new_host;
        input = new_input;
    }

    @Override
    public void onClick(View view){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getRootView().getContext());
        View rateView = LayoutInflater.from(view.getRootView().getContext()).inflate(R.layout.feedback, null);
        AppCompatSpinner feedbackspinner;
        TextView feedbackOtp;
        TextView trv;
        Button submit;
        String chapterAfterYouTube;
        // Item 0 is a placeholder; the submit check relies on it being the only entry containing
        // "Choose".
        String[] items = {"Choose Any","Satisfactory","Good", "Very Good", "Excellent"};

        host.ratingBar = (RatingBar)rateView.findViewById(R.id.name);
        feedbackspinner = rateView.findViewById(R.id.feedback);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(host.context, android.
                R.layout.simple_list_item_1, items);
        dataAdapter.setDropDownViewResource(android.
                R.layout.simple_spinner_dropdown_item);
        feedbackspinner.setAdapter(dataAdapter);

        feedbackOtp = (TextView)rateView.findViewById(R.id.feedbackotp);
        trv = (TextView)rateView.findViewById(R.id.tr);
        submit = (Button)rateView.findViewById(R.id.sub);
        // host.dialog gets a fresh Dialog that this method never shows; the dialog shown is the
        // AlertDialog created on the next line.
        host.dialog = new Dialog(host.context);
        final AlertDialog dialog = alertDialog.create();
        // Chained assignment: the row title goes into the static chapterKey and into the local
        // that labels the dialog.
        chapterAfterYouTube = VideoListAdapter2.chapterKey = input.titleView.getText().toString();
        trv.setText(chapterAfterYouTube);
        feedbackOtp.setVisibility(View.GONE);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.feedbackVideoName = trv.getText().toString().trim();
                host.feedbackText = feedbackspinner.getSelectedItem().toString().trim();
                // Concatenating with an empty string turns the float into text, e.g. a rating of
                // 3.5f becomes "3.5".
                host.feedbackRating = host.ratingBar.getRating() + "";

                if (host.feedbackText.contains("Choose")) {
                    feedbackOtp.setVisibility(View.VISIBLE);
                } else {
                    host.progressDialog = new ProgressDialog(host.context);
                    host.progressDialog.setMessage("Please wait...");
                    host.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    host.progressDialog.setIndeterminate(false);
                    host.progressDialog.setProgress(0);
                    host.progressDialog.setCancelable(true);
                    host.progressDialog.show();
                    feedbackOtp.setVisibility(View.GONE);
                    // The host fields are filled above before submitFeedback is called, and the
                    // dialog is cancelled only after the call returns.
                    host.submitFeedback();
                    dialog.cancel();

                }
            }
        });

        dialog.setView(rateView);
        dialog.setCancelable(true);
        dialog.show();
    }
}
