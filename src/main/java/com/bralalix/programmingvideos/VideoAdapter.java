/*
 * Lists the videos of one chapter, with search, lock icons and playback. The constructor keeps a
 * copy of the full title list; the filter rebuilds the shown titles from that copy, and binding
 * maps each shown title back to its original index to find its duration and icon. Binding also
 * picks what the lock icon does from UniversityVideo.paidStatus and the cached records in
 * SplashActivity.videoData. startMatchingVideo finds the record for subChapter in the current
 * subject and chapter and opens HomeActivity to play it.
 */
package com.bralalix.programmingvideos;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.Toast;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoAdapter extends RecyclerView.Adapter implements Filterable
{
    public Dialog dialog;
    public String feedback;
    public Filter filter;
    public Context context;
    public List<Integer> icons;
    public LayoutInflater inflater;
    /**
     * The list being shown; it is the caller's own list object, which the filter clears and
     * refills.
     */
    public List<String> titles;
    public List<String> durations;
    /**
     * Unfiltered titles in their first order; durations and icons are indexed by positions in this
     * list, not in titles.
     */
    public List<String> originalTitles;

    public ProgressDialog progressDialog;
    /**
     * subChapter is the name startMatchingVideo looks for; selectedName holds the title of the row
     * bound most recently.
     */
    public static String subChapter, selectedName;

    /**
     * Filled by startMatchingVideo from every video record in record order, not only from those of
     * the current chapter.
     */
    public static String[] subChapters;
    public static String[] serialNumbers;
    public static String[] videoLinks;
    public String videoName;

    public VideoAdapter(final Context context, final List<String> titles, final List<Integer> list, final List<String> durations, final List<Integer> icons) {
        this.filter = new Filter() {
            @Override
            public FilterResults performFiltering(final CharSequence charSequence) {
                // Android runs this on a background thread and publishResults on the UI thread, so
                // only publishResults touches titles.
                final ArrayList<String> list = new ArrayList<String>();
                // An empty query restores every original title.
                if (charSequence.toString().isEmpty()) {
                    list.addAll(VideoAdapter.this.originalTitles);
                }
                else {
                    for (final String s : VideoAdapter.this.originalTitles) {
                        // Case-insensitive substring match: the query "LOOP" keeps both "For loop"
                        // and "While Loop".
                        if (s.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            list.add(s);
                        }
                    }
                }
                final FilterResults filterResults = new FilterResults();
                filterResults.values = list;
                return filterResults;
            }

            @Override
            public void publishResults(final CharSequence charSequence, final FilterResults filterResults) {
                // Cleared and refilled in place rather than replaced, because titles is the list
                // the adapter counts and binds from.
                VideoAdapter.this.titles.clear();
                VideoAdapter.this.titles.addAll((Collection)filterResults.values);
                VideoAdapter.this.notifyDataSetChanged();
            }
        };
        this.titles = titles;
        this.durations = durations;
        this.icons = icons;
        this.inflater = LayoutInflater.from(context);
        // Copied before any filtering so it stays complete while titles is cleared and refilled.
        this.originalTitles = new ArrayList<String>(titles);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.titles.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final VideoViewHolder videoViewHolder = (VideoViewHolder)viewHolder;
        videoViewHolder.title.setText(this.titles.get(n));
        // indexOf returns the first equal title. With originals [A, B, C] and a filter leaving
        // [C], position 0 maps to index 2; two videos sharing a title both show the first one's
        // duration and icon.
        int index = this.originalTitles.indexOf(this.titles.get(n));
        videoViewHolder.duration.setText(this.durations.get(index));
        videoViewHolder.lockIcon.setImageResource((int)this.icons.get(index));
        videoViewHolder.thumbnail.setImageResource(HomeFragment.subjectIconRes);
        // Overwritten on every bind, so it names whichever row was bound last, not the one tapped.
        selectedName = videoViewHolder.title.getText().toString();

        videoViewHolder.itemView.setOnClickListener(new ChapterClickListener(this,videoViewHolder));

        // With paidStatus 0 the lock action depends on the record's "count"; with 1 every row gets
        // the feedback dialog; any other value sets no lock listener here.
        if (UniversityVideo.paidStatus == 0) {
            try {
                final JSONArray jsonArray = new JSONObject(SplashActivity.videoData).getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject key = jsonArray.getJSONObject(i);
                    // A record applies only when subject, chapter title and subchapter all match
                    // this row.
                    if (key.getString("subname").equals(HomeFragment.subjectName)) {
                        if(key.getString("title").equals(ChapterAdapter.lastSearch))
                        {
                            if(key.getString("subchap").equals(this.titles.get(n)))
                            {
                                // "0" opens feedback for this row, while "1" sends the user to
                                // payment.
                                if (key.getString("count").equals("0")) {
                                    videoViewHolder.lockIcon.setOnClickListener(new FeedbackOpenClickListener(this,videoViewHolder));
                                }
                                else if (key.getString("count").equals("1")) {
                                    videoViewHolder.lockIcon.setOnClickListener(new OpenPayNowListener(this));
                                }
                            }
                        }

                    }
                }
            }
            catch (Exception ex) {
                // A bad videoData string shows a toast during binding; the row keeps the text,
                // images and click listener already set above.
                Toast.makeText(VideoAdapter.this.context, "Error=" + ex, Toast.LENGTH_SHORT).show();
            }
        }
        else if (UniversityVideo.paidStatus == 1) {
            videoViewHolder.lockIcon.setOnClickListener(new FeedbackDialogListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return new VideoViewHolder(this.inflater.inflate(R.layout.items, viewGroup, false));
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    public void startMatchingVideo()
    {
        try {
            final JSONArray jsonArray = new JSONObject(SplashActivity.videoData).getJSONArray("result");
            // Sized to all records, so each index matches the record's position in the result
            // array.
            serialNumbers = new String[jsonArray.length()];
            subChapters = new String[jsonArray.length()];
            videoLinks = new String[jsonArray.length()];

            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject key = jsonArray.getJSONObject(i);
                serialNumbers[i]=key.getString("sn");
                subChapters[i]=key.getString("subchap");
                videoLinks[i]=key.getString("videolink");

                if (key.getString("subname").equals(HomeFragment.subjectName)) {
                    if(key.getString("title").equals(ChapterAdapter.lastSearch))
                    {
                        // When several records match, HomeActivity is started once for each of
                        // them.
                        if(key.getString("subchap").equals(subChapter))
                        {
                            String videoSerial = key.getString("sn");
                            String videoPath = key.getString("videolink");
                            String videoTitle = key.getString("subchap");
                            // HomeActivity plays the video that VideoListAdapter2's statics name.
                            VideoListAdapter2.selectedVideoLink = videoPath;
                            VideoListAdapter2.selectedSubchapter = videoTitle;

                            Intent intent = new Intent(context, HomeActivity.class);
                            context.startActivity(intent);
                        }
                    }

                }
            }
        }
        catch (Exception ex) {
            // An error ends the scan at the failing record; screens already opened stay open.
            Toast.makeText(context, "Errortolook " + ex, Toast.LENGTH_SHORT).show();
        }
    }
    public static class VideoViewHolder extends RecyclerView.ViewHolder
    {
        public TextView duration;
        public ImageView lockIcon;
        public TextView title;
        public ImageView thumbnail;

        public VideoViewHolder(final View view) {
            super(view);
            this.title = view.findViewById(R.id.videoname);
            this.duration = view.findViewById(R.id.duration);
            this.lockIcon = view.findViewById(R.id.lock);
            this.thumbnail = view.findViewById(R.id.imageView);
        }
    }
}
