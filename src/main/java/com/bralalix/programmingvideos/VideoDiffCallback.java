/*
 * Tells RecyclerView's DiffUtil how two lists of ExoPlayer downloads differ. Rows are matched by
 * their request id, and a matched row is left alone only when its state is unchanged and it is not
 * downloading.
 */
package com.bralalix.programmingvideos;

import androidx.recyclerview.widget.DiffUtil;

import com.google.android.exoplayer2.offline.Download;

import java.util.List;

/**
 * Compares two snapshots of the tracked downloads by download id and state.
 */
public class VideoDiffCallback extends DiffUtil.Callback {
    public final List<Download> newList;
    public final List<Download> oldList;

    public VideoDiffCallback(List<Download> newList, List<Download> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil asks about no positions in it and the item
        // checks below never read it.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The ids are compared with equals, so two separate Download objects for the same request
        // count as one row.
        return oldList.get(oldItemPosition).request.id.equals(newList.get(newItemPosition).request.id);
    }

    /**
     * The progress of a running download changes inside the same record without a new record
     * being issued, so a downloading row always counts as changed and is redrawn.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Download oldDownload = oldList.get(oldItemPosition);
        Download newDownload = newList.get(newItemPosition);
        return oldDownload.state == newDownload.state && newDownload.state != Download.STATE_DOWNLOADING;
    }
}
