/*
 * Lists a chapter's videos in a RecyclerView and decides, row by row, which lock icon and click
 * handlers apply. It does this by matching cached JSON strings from SplashActivity against the
 * current subject, chapter and phone number. Search runs through titleFilter, which rebuilds
 * titles from allTitles and triggers a rebind. Static fields act as a hand-off: binding writes
 * boundSubchap, and loadChapters fills the serial, subchapter and link arrays and the
 * selected-video fields before opening HomeActivity. Data and feedback requests go through the
 * shared Volley queue, and submitFeedback reads the feedback fields, so those must be set before
 * it is called.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.StringRequest;
import com.bralalix.programmingvideos.ui.home.HomeFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RecyclerView adapter for a chapter's videos, with title search. titles is the list on screen,
 * allTitles the full list it is filtered from. durations and icons are read at the title's index in
 * allTitles.
 */
public class VideoListAdapter2 extends RecyclerView.Adapter implements Filterable {
    public AlertDialog alertDialog;
    public LayoutInflater inflater;
    public List<String> titles;
    public List<String> allTitles;
    public List<String> durations;
    public List<Integer> icons;
    public Context context;
    public Dialog dialog;
    public String feedbackVideoName, feedbackText, feedbackRating;
    public AlertDialog.Builder dialogBuilder;
    public RatingBar ratingBar;
    /**
     * Parallel arrays rebuilt by loadChapters, with one slot per entry of the videoData "result"
     * array in its order, including entries for other subjects and chapters.
     */
    public static String[] serialNumbers;
    public static String[] subchapters;
    public static String[] videoLinks;
    /**
     * Set by loadChapters to the number of videoData entries, which equals the length of the three
     * arrays.
     */
    public static int videoCount;
    /**
     * Must hold the wanted subchapter before loadChapters runs; a match reassigns it to the same
     * string.
     */
    public static String selectedSubchapter;
    public static String chapterKey;
    public static String currentSubchap;
    public static String selectedVideoLink;
    public static String selectedSerial;
    /**
     * Subchapter title of the row bound most recently. Each onBindViewHolder overwrites it, so it
     * only holds for the bind in progress.
     */
    public static String boundSubchap;
    public JSONObject currentEntry;
    public InterstitialAd interstitialAd;
    public SharedPreferences prefs;
    public ProgressDialog progressDialog;
    /**
     * Lets the anonymous Volley callbacks reach this adapter to call notifyDataSetChanged.
     */
    public VideoListAdapter2 self = this;

    public Filter titleFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence search) {
            List<String> list = new ArrayList<>();
            // An empty query restores the full list. Otherwise a title stays when it contains the
            // query, ignoring case; for example, "Loops" keeps "for loops", since the lowercase
            // forms match on "loops".
            if (search.toString().isEmpty()) {
                list.addAll(allTitles);
            } else {
                for (String s : allTitles) {
                    if (s.toLowerCase().contains(search.toString().toLowerCase())) {
                        list.add(s);
                    }
                }
            }
            FilterResults result = new FilterResults();
            result.values = list;
            return result;
        }

        @Override
        public void publishResults(CharSequence s, FilterResults results) {
            // Clearing and refilling the same titles list keeps the reference the adapter was
            // built with, and getItemCount then reads its new size.
            titles.clear();
            titles.addAll((Collection<? extends String>) results.values);
            VideoListAdapter2.this.notifyDataSetChanged();
        }
    };

    public VideoListAdapter2(Context context, List<String> titles, List<Integer> titles_image, List<String> durations, List<Integer> icons) {
        this.titles = titles;
        this.durations = durations;
        this.icons = icons;
        inflater = LayoutInflater.from(context);
        // The snapshot is taken before any filtering, so durations and icons, which line up with
        // this copy, can still be indexed after titles shrinks. For example, if the filter leaves
        // only the third original title, position 0 maps to index 2 through indexOf.
        allTitles = new ArrayList<>(titles);
        this.context = context;
        prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        videoViewHolder.titleView.setText(titles.get(position));
        // Maps the on-screen position back to its original index. With duplicate titles, indexOf
        // returns the first one, so every duplicate shows the first one's duration and icon.
        int index = allTitles.indexOf(titles.get(position));
        videoViewHolder.durationView.setText(durations.get(index));
        videoViewHolder.lockIcon.setImageResource(icons.get(index));
        // Clears handlers left on a recycled view, so a non-matching row ends up with none. The
        // setOnClickListener calls below make the icon clickable again for matching rows.
        videoViewHolder.lockIcon.setOnClickListener(null);
        videoViewHolder.lockIcon.setClickable(false);
        boundSubchap = videoViewHolder.titleView.getText().toString().trim();
        try {
            // An earnChapData entry unlocks this row when its phone, course, chapter and
            // subchapter equal MainActivity.mobileNumber, HomeFragment.subjectName,
            // ChapterAdapter.lastSearch and boundSubchap. The icon then becomes the activated
            // drawable with a feedback handler, and a parse failure leaves the row as it was.
            JSONObject jsonObject = new JSONObject(SplashActivity.earnChapData);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            List<String> categoriesr = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                String phne = jsonObject2.getString("phone");
                if (phne.equals(MainActivity.mobileNumber)) {
                    String fname = jsonObject2.getString("course");
                    if (fname.equals(HomeFragment.subjectName)) {
                        String chptr = jsonObject2.getString("chapter");
                        if (chptr.equals(ChapterAdapter.lastSearch)) {
                            String subcda = jsonObject2.getString("subchap");
                            if (subcda.equals(boundSubchap)) {
                                videoViewHolder.lockIcon.setImageResource(R.drawable.activated);
                                videoViewHolder.lockIcon.setOnClickListener(
                                        new FeedbackClickListener(this, videoViewHolder)
                                );
                            }
                        }
                    }
                }

            }
        } catch (Exception e12) {

        }

        videoViewHolder.thumbnail.setImageResource(HomeFragment.subjectIconRes);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        try {
            // Entries in videoData that match the subject, chapter and boundSubchap with count
            // "0" give the lock icon a feedback-submit handler. If both checks match, this handler
            // replaces the one set above.
            JSONObject jsonObject = new JSONObject(SplashActivity.videoData);
            JSONArray jsonArray = jsonObject.getJSONArray("result");

            for (int i = 0; i < jsonArray.length(); i++) {
                currentEntry = jsonArray.getJSONObject(i);

                String fname = currentEntry.getString("subname");
                if (fname.equals(HomeFragment.subjectName)) {
                    String chptr = currentEntry.getString("title");
                    if (chptr.equals(ChapterAdapter.lastSearch)) {
                        String subcda = currentEntry.getString("subchap");
                        if (subcda.equals(boundSubchap)) {
                            if (currentEntry.getString("count").equals("0")) {
                                videoViewHolder.lockIcon.setOnClickListener(
                                        new FeedbackSubmitListener(this, videoViewHolder)
                                );
                            } else if (currentEntry.getString("count").equals("1")) {
                            }
                        }
                    }
                }
            }
        } catch (Exception error) {
            // Unlike the first scan, a failure here is reported with a toast, on every bind that
            // hits it.
            Toast.makeText(context, "Error1231=" + error, Toast.LENGTH_SHORT).show();
        }
        // Row taps go to VideoActivateListener whatever lock state was decided above.
        videoViewHolder.itemView.setOnClickListener(new VideoActivateListener(this, videoViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent but not attached (false), because RecyclerView attaches the view
        // itself; passing parent still lets the XML layout params apply.
        View v = inflater.inflate(R.layout.items, parent, false);
        VideoViewHolder holder = new VideoViewHolder(v);
        return holder;
    }

    /**
     * Holds the four views of an items row so binding does not look them up again; lockIcon also
     * serves as the feedback button once a row is unlocked.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, lockIcon;
        public TextView titleView, durationView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.videoname);
            durationView = (TextView) itemView.findViewById(R.id.duration);
            lockIcon = (ImageView) itemView.findViewById(R.id.lock);
            thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }

    @Override
    public Filter getFilter() {
        return titleFilter;
    }

    /**
     * Fetches the earn-chapter data again by POST with lang "hi". The raw reply replaces
     * SplashActivity.earnChapData and the "getearnchap" preference, and rows are rebound so their
     * lock icons reflect it.
     */
    public void loadEarnChapters() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://videos.example/learn/earnchap.php",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String result = (String) response;
                        try {
                            SplashActivity.earnChapData = result;
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("getearnchap", result);
                            editor.apply();
                            self.notifyDataSetChanged();
                        } catch (Exception ignored) {

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(context, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("lang", "hi");
                return params;
            }
        };
        RequestQueue requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
        requestQueue.getCache().initialize();
        requestQueue.add(stringRequest);
        // This immediate refresh rebinds rows from the existing earnChapData; the refresh in the
        // response callback is the one that applies the new data.
        self.notifyDataSetChanged();
    }

    /**
     * Posts phone, video name, feedback text and rating. The reply text is checked for
     * "successfully", then "Not", then "Error", and a reply matching none of them shows nothing.
     * For example, a reply containing both "Not" and "Error" shows only the not-registered
     * message.
     */
    public void submitFeedback() {
        StringRequest stringRequest;
        RequestQueue requestQueue;
        Cache cache;
        try {
            stringRequest = new StringRequest
                    (Request.Method.POST, "https://videos.example/learn/feedbck.php", new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            String result = (String) response;
                            // progressDialog must be non-null by the time a reply arrives, since
                            // this path dismisses it before any check.
                            progressDialog.dismiss();
                            try {
                                if (result.contains("successfully")) {
                                    Toast.makeText(context, "Feedback Submitted Your feedback is precious for us", Toast.LENGTH_SHORT).show();
                                } else if (result.contains("Not")) {
                                    Toast.makeText(context, "You are not Register with us", Toast.LENGTH_SHORT).show();
                                } else if (result.contains("Error")) {
                                    Toast.makeText(context, "There is error Please wait for sometime", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e2) {
                                Toast.makeText(context, "reg2342 => " + e2, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(context, "hello" + error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("phone", MainActivity.mobileNumber);
                    params.put("namevideo", feedbackVideoName);
                    params.put("feedbck", feedbackText);
                    params.put("rate", feedbackRating);
                    return params;
                }
            };
            requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
            cache = requestQueue.getCache();
        } catch (Exception e) {
            Toast.makeText(context, "err => " + e, Toast.LENGTH_SHORT).show();
            return;
        }
        DiskBasedCache diskCache = (DiskBasedCache) cache;
        try {
            // Errors from initializing the cache or adding the request appear as a toast. A
            // failure while building the request has already returned above without sending
            // anything.
            diskCache.initialize();
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            Toast.makeText(context, "err => " + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans every entry of SplashActivity.videoData and copies its "sn", "subchap" and "videolink"
     * into the static arrays at the entry's own index. For an entry matching the subject,
     * ChapterAdapter.lastSearch and selectedSubchapter, it records that entry's serial and link
     * and starts HomeActivity.
     */
    public void loadChapters() {
        try {
            JSONObject jsonObject = new JSONObject(SplashActivity.videoData);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            serialNumbers = new String[jsonArray.length()];
            subchapters = new String[jsonArray.length()];
            videoLinks = new String[jsonArray.length()];
            videoCount = jsonArray.length();

            // Arrays are filled for all entries, not only matching ones, so index i always refers
            // to the i-th entry of videoData.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                serialNumbers[i] = jsonObject2.getString("sn");
                subchapters[i] = jsonObject2.getString("subchap");
                videoLinks[i] = jsonObject2.getString("videolink");

                String fname = jsonObject2.getString("subname");

                if (fname.equals(HomeFragment.subjectName)) {
                    String chptr = jsonObject2.getString("title");
                    if (chptr.equals(ChapterAdapter.lastSearch)) {
                        String subcda = jsonObject2.getString("subchap");
                        if (subcda.equals(selectedSubchapter)) {
                            String vidd = jsonObject2.getString("videolink");
                            selectedSerial = jsonObject2.getString("sn");
                            selectedVideoLink = jsonObject2.getString("videolink");
                            selectedSubchapter = jsonObject2.getString("subchap");
                            // Started inside the loop, so each matching entry launches
                            // HomeActivity once, and the selected fields end up holding the last
                            // match.
                            Intent newintent = new Intent(context, HomeActivity.class);
                            context.startActivity(newintent);
                        }
                    }
                }
            }
        } catch (Exception error) {
            // A parse failure partway through leaves the arrays at full size but filled only up to
            // the failing entry, with the rest null.
            Toast.makeText(context, "Errortolook " + error, Toast.LENGTH_SHORT).show();
        }
    }
}
