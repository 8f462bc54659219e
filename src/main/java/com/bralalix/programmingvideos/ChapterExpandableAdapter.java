/*
 * Backs an expandable list in which each group is a title string and its children are the strings
 * mapped to that title in childItems. Counts and items are found in two steps: by position through
 * groups, then by group string through the map. Row views are inflated only when the list supplies
 * no recycled view, and are otherwise reused with just their text reset.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class ChapterExpandableAdapter extends BaseExpandableListAdapter {

    public Context context;
    public List<String> groups;
    /**
     * Keyed by the group strings in groups. Each group needs an entry here, because child lookups
     * call size() or get() directly on the mapped list.
     */
    public HashMap<String, List<String>> childItems;

    public ChapterExpandableAdapter(Context context, List<String> groups, HashMap<String, List<String>> childItems) {
        this.context = context;
        this.groups = groups;
        this.childItems = childItems;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Position maps to a group string, and the string maps to its child list. Duplicate group
        // strings therefore share one child list.
        return childItems.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int i) {
        return groups.get(i);
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return childItems.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(final int groupPosition) {
        // Ids are plain positions, so they change whenever groups is reordered; this matches
        // hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final String group = groups.get(groupPosition);
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflation happens only without a recycled view. A reused view keeps its layout, and
            // only its text and style are set below.
            convertView = inflater.inflate(R.layout.list_group, null);
        }
        TextView item = (TextView) convertView.findViewById(R.id.listTitle);
        item.setTypeface(null, Typeface.BOLD);
        item.setText(group);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String child = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, null);
        }
        final TextView item = (TextView) convertView.findViewById(R.id.expandedListItem);
        item.setText(child);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }
}
