/*
 * Handles a tap on a sub-chapter row. It finds the row's entry in the cached video JSON
 * (SplashActivity.videoData) by subject, chapter and sub-chapter title, then decides whether the
 * video opens, is announced as coming soon, or must be unlocked. Free entries (count "0") open
 * directly. Paid entries (count "1") open only if the cached earned-chapter list has a record for
 * this phone, course, chapter and sub-chapter. Otherwise an R.layout.earn dialog shows the credit
 * balance. With 50 or more points it offers activation, which queues two POST requests; with fewer
 * it offers a route to earnpointact.
 */
package com.bralalix.programmingvideos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoActivateListener implements View.OnClickListener {
   /**
    * The adapter holds the shared dialog, progress dialog and currentEntry state that this
    * listener writes into. Its context is used to show toasts and start activities.
    */
   public final VideoListAdapter2 owner;

    /**
     * The row's title text identifies the sub-chapter. It is read at tap time, so a recycled
     * holder gives the title it shows now.
     */
    public final VideoListAdapter2.VideoViewHolder holder;

    public VideoActivateListener(VideoListAdapter2 owner, VideoListAdapter2.VideoViewHolder holder) {
        this.owner = owner;

        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // This field is static, so the last tapped title stays visible to other code after this
        // handler. Every sub-chapter comparison below uses it.
        VideoListAdapter2.currentSubchap = holder.titleView.getText().toString();

        // The saved token text is read as the point balance, e.g. "75" gives 75. It is parsed
        // once, before the loop, and reused in the dialog branches.
        int points = Integer.parseInt(MainActivity.savedToken);
        // Becomes true only when an earned-chapter record matches; its value decides whether the
        // points dialog appears.
        boolean activated = false;
        try {
            JSONObject content = new JSONObject(SplashActivity.videoData);
            JSONArray sfsfv1=content.getJSONArray("result");
            for (int i=0; i<sfsfv1.length(); i++){
                // currentEntry is a field on the adapter and is overwritten on every pass. After
                // the loop it holds the last entry examined, which is not necessarily the matched
                // one.
                owner.currentEntry = sfsfv1.getJSONObject(i);
                // All three keys must match: subname equals the current subject, title equals
                // ChapterAdapter's last chapter, and subchap equals this row's title. getString
                // throws for a missing key, which aborts the whole loop into the outer catch.
                if(owner.currentEntry.getString("subname").equals(HomeFragment.subjectName)){
                    if(owner.currentEntry.getString("title").equals(ChapterAdapter.lastSearch)){

                        if(owner.currentEntry.getString("subchap").equals(VideoListAdapter2.currentSubchap)){
                            // Count "0" means no unlock is needed. Values other than "0" and "1"
                            // do nothing.
                            if(owner.currentEntry.getString("count").equals("0")){
                                // A duration containing "Launch" marks a video that is not yet
                                // released, so only a toast appears and nothing loads.
                                if(owner.currentEntry.getString("duration").contains("Launch")){
                                    Toast.makeText(owner.context, "Video is comming soon", Toast.LENGTH_SHORT).show();
                                }else {
                                    VideoListAdapter2.selectedSubchapter = holder.titleView.getText().toString();
                                    owner.loadChapters();
                                }
                            }
                            else if(owner.currentEntry.getString("count").equals("1")){
                                try {
                                    // Any failure while parsing the earned-chapter cache resets
                                    // activated to false. The user then falls through to the
                                    // points dialog instead of seeing an error.
                                    JSONObject content4 = new JSONObject(SplashActivity.earnChapData);
                                    JSONArray sfsfv3=content4.getJSONArray("result");

                                    ArrayList<String> myStringArray = new ArrayList<String>();
                                    for (int j=0; j<sfsfv3.length(); j++){
                                        JSONObject chapterEntry=sfsfv3.getJSONObject(j);
                                        // The record must belong to MainActivity.mobileNumber and
                                        // name the same course, chapter and sub-chapter. A record
                                        // for another phone with the same chapter does not count.
                                        if(chapterEntry.getString("phone").equals(MainActivity.mobileNumber))
                                            if (chapterEntry.getString("course").equals(HomeFragment.subjectName)){
                                                if (chapterEntry.getString("chapter").equals(ChapterAdapter.lastSearch)) {
                                                    if (chapterEntry.getString("subchap").equals(VideoListAdapter2.currentSubchap)) {
                                                        // The release check uses the video entry's duration,
                                                        // not the earned record, so an earned but unreleased
                                                        // video still shows only the coming-soon toast.
                                                        if(owner.currentEntry.getString("duration").contains("Launch")){
                                                            Toast.makeText(owner.context, "Video is comming soon", Toast.LENGTH_SHORT).show();
                                                        }else {
                                                            VideoListAdapter2.selectedSubchapter = holder.titleView.getText().toString();
                                                            owner.loadChapters();
                                                        }
                                                        // Set for each matching record. The loop keeps
                                                        // scanning, so duplicate records load the video
                                                        // again.
                                                        activated=true;
                                                        Log.e("if :","hello");
                                                    }
                                                }
                                            }
                                    }
                                }catch (Exception e){activated=false;}
                                // No matching record was found, so the dialog depends on the
                                // balance, with 50 points as the threshold: e.g. 50 or 120
                                // qualify, 49 does not.
                                if(activated==false) {
                                    Log.e("else :","hello");
                                if (points >= 50) {
                                    // The builder and inflater use the root view's context, so the
                                    // dialog attaches to the window that hosts the row.
                                    owner.dialogBuilder = new AlertDialog.Builder(view.getRootView().getContext());
                                    LayoutInflater inflater = LayoutInflater.from(view.getRootView().getContext());
                                    View dialogView = inflater.inflate(R.layout.earn, null);
                                    owner.alertDialog = owner.dialogBuilder.create();
                                    TextView balance = (TextView) dialogView.findViewById(R.id.name);
                                    TextView message = (TextView) dialogView.findViewById(R.id.name1);
                                    Button subscribe = (Button) dialogView.findViewById(R.id.sub);
                                    balance.setText("Credit Balance : " + MainActivity.savedToken);
                                    if (points >= 50) {

                                        message.setText("Balance is sufficient to Activate your video you need 50 Points.");
                                        message.setTextColor(Color.GREEN);
                                    } else if (points < 50) {
                                        message.setText("Balance is low");
                                        message.setTextColor(Color.RED);
                                    }
                                    subscribe.setText("Activate");
                                    // The builder's own negative button is labelled Activate and
                                    // carries the action, which is why the layout's sub button is
                                    // hidden below.
                                    owner.dialogBuilder.setNegativeButton("Activate", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // A cancellable spinner is shown while the requests
                                            // run. Nothing in this handler dismisses it.
                                            owner.progressDialog = new ProgressDialog(owner.context);
                                            owner.progressDialog.setMessage("Please wait..."); // Setting Message
                                            owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Progress Dialog Style Spinner
                                            owner.progressDialog.setIndeterminate(false);
                                            owner.progressDialog.setProgress(0);
                                            owner.progressDialog.setCancelable(true);
                                            owner.progressDialog.show();

                                            try {
                                                // Method 1 is Volley's POST. This feedback request
                                                // and the address request below are queued
                                                // independently on the shared VolleySingleton queue,
                                                // so their replies may arrive in either order.
                                                ChapterRequest feedbackRequest = new ChapterRequest(owner, 1,
                                                        "https://www.videoportal.example/api2/api/feedback.php",
                                                        new RegisterResponseListener2(owner), new ErrorToastListener(owner));
                                                RequestQueue queue = VolleySingleton.getInstance(owner.context).getRequestQueue();
                                                // initialize is called on the queue's cache before
                                                // each add. A failure while building or queuing
                                                // either request is shown as a toast and does not
                                                // stop the other request.
                                                queue.getCache().initialize();
                                                queue.add(feedbackRequest);
                                            } catch (Exception e) {
                                                Toast.makeText(owner.context, "err => " + e, Toast.LENGTH_SHORT).show();
                                            }
                                            // This is set before either reply is delivered,
                                            // because Volley posts replies to the main thread only
                                            // after this click handler returns.
                                            VideoListAdapter2.selectedSubchapter = holder.titleView.getText().toString();
                                            try {
                                                // The address request's reply goes to
                                                // ActivationResponseListener, which chooses its
                                                // toast from marker words in the reply text.
                                                DeviceInfoRequest macAddressRequest = new DeviceInfoRequest(owner, 1,
                                                        "https://www.videoportal.example/api2/api/Macadress.php",
                                                        new ActivationResponseListener(owner), new ErrorToastListener2(owner));
                                                RequestQueue queue = VolleySingleton.getInstance(owner.context).getRequestQueue();
                                                queue.getCache().initialize();
                                                queue.add(macAddressRequest);
                                            } catch (Exception e) {
                                                Toast.makeText(owner.context, "err => " + e, Toast.LENGTH_SHORT).show();
                                            }

                                            // Closes the balance dialog right after both requests
                                            // are queued, without waiting for either reply.
                                            dialog.cancel();
                                        }
                                    });
                                    subscribe.setVisibility(View.GONE);
                                    owner.dialogBuilder.setView(dialogView);
                                    owner.dialogBuilder.setCancelable(true);

                                    // Calling show on the builder creates and displays a new
                                    // dialog from the view and buttons set above.
                                    owner.dialogBuilder.show();
                                } else {
                                    // Fewer than 50 points: the same layout is shown, but without
                                    // the Activate button.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
                                    LayoutInflater inflater = LayoutInflater.from(view.getRootView().getContext());
                                    View dialogView = inflater.inflate(R.layout.earn, null);

                                    TextView balance = (TextView) dialogView.findViewById(R.id.name);
                                    TextView message = (TextView) dialogView.findViewById(R.id.name1);
                                    Button subscribe = (Button) dialogView.findViewById(R.id.sub);

                                    balance.setText("Credit Balance : " + MainActivity.savedToken);
                                    if (points >= 50) {

                                        message.setText("Balance is sufficient to Activate your video.");
                                        message.setTextColor(Color.GREEN);
                                    } else if (points < 50) {
                                        message.setText("Balance is low");
                                        message.setTextColor(Color.RED);

                                    }

                                    // In this branch the layout's sub button stays visible and
                                    // leads the user to earn points.
                                    subscribe.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // owner.context must be an Activity, because it is
                                            // cast in order to call finish. The current screen
                                            // closes after earnpointact starts.
                                            Intent intent = new Intent(owner.context, earnpointact.class);
                                            owner.context.startActivity(intent);
                                            ((Activity) owner.context).finish();
                                        }
                                    });

                                    builder.setView(dialogView);
                                    builder.setCancelable(true);
                                    builder.show();
                                }
                            }
                            }
                        }
                    }
                }

            }
        }
        catch (Exception e){
            // Catches JSON parse errors in the video cache and missing keys in any entry.
            Toast.makeText(owner.context, "Error1231=" + e, Toast.LENGTH_SHORT).show();
        }

    }
}
