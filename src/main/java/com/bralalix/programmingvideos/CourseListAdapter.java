/*
 * Shows a list of course items in a RecyclerView and narrows it by a search text. The adapter
 * keeps two lists: a full copy taken once in the constructor, and the displayed list that the
 * RecyclerView reads. The filter scans the full copy, refills the displayed list in place, then
 * tells the view to redraw. Each bound row gets a click listener built from this adapter and that
 * row's holder. A separate method maps the subject name held statically in HomeFragment to a
 * mipmap icon id, writing the result back into HomeFragment before returning it.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;

/**
 * Uses the raw RecyclerView.Adapter type, so each holder passed in is cast to CourseViewHolder;
 * only holders made by onCreateViewHolder here are expected.
 */
public class CourseListAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * The list the RecyclerView shows; it is the same list object the caller passed in, so
     * filtering changes the caller's list too.
     */
    public ArrayList<CourseItem> displayedItems;

    /**
     * A snapshot of every item taken at construction; filtering always reads from here, so rows
     * hidden by a search come back when the query is cleared, while items added to the caller's
     * list later are not in it.
     */
    public ArrayList<CourseItem> allItems;

    public static String categoryName;

    public Context context;

    /**
     * The list must be non-null; allItems is copied from it only here, so the full set is fixed
     * from this point.
     */
    public CourseListAdapter(Context context , ArrayList<CourseItem> courseList)
    {
        this.displayedItems=courseList;
        this.allItems=new ArrayList<>(courseList);
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so the row count follows the current filter result.
        return displayedItems.size();
    }

    /**
     * Reads title and image from the displayed list at this position; image goes to
     * setImageResource, so it must be a resource id.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CourseViewHolder) holder).titleView.setText(displayedItems.get(position).title);
        ((CourseViewHolder) holder).iconView.setImageResource(displayedItems.get(position).image);
        CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
        // A new listener is made on each bind because a recycled holder may now show a different
        // item.
        courseViewHolder.itemView.setOnClickListener(new CourseClickListener2(this,courseViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout's own size parameters apply.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item1,parent,false);
        return new CourseViewHolder(v);
    }

    @Override
    public Filter getFilter() {
        // Returns the one shared filter, so every caller filters the same displayed list.
        return searchFilter;
    }

    /**
     * Android runs performFiltering off the main thread and publishResults on the main thread, so
     * the scan touches no views and the list swap happens where the RecyclerView reads it.
     */
    public Filter searchFilter=new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<CourseItem> filtered=new ArrayList<>();
            // An empty query returns every item, which restores the full list after a search is
            // cleared.
            if(constraint.toString().isEmpty())
                filtered.addAll(allItems);
            else
                for(CourseItem item: allItems) {
                    // Case-insensitive substring match on the title: the query "JAVA" lowers to
                    // "java" and matches titles such as "Java" and "Advanced Java".
                    if(item.title.toString().toLowerCase().contains(constraint.toString().toLowerCase()))
                        filtered.add(item);
                    }
            FilterResults results=new FilterResults();
            // The result list is new on each run, so allItems is never changed by filtering.
            results.values=filtered;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills rather than reassigning, so displayedItems keeps pointing at the
            // same list object; notifyDataSetChanged then redraws every row.
            displayedItems.clear();
            displayedItems.addAll((ArrayList<CourseItem>)results.values);
            CourseListAdapter.this.notifyDataSetChanged();
        }
    };

    /**
     * Static, so it holds no adapter reference; it looks up its two views once, and binding only
     * sets their contents.
     */
    public static class CourseViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ImageView iconView;

        public CourseViewHolder(View v)
        {
            super(v);
            // The row layout must contain a TextView with id text and an ImageView with id
            // imagenew, or these casts fail.
            titleView=(TextView)v.findViewById(R.id.text);
            iconView=(ImageView)v.findViewById(R.id.imagenew);
        }
    }

    /**
     * Compares HomeFragment.subjectName against a fixed set of exact names, in order, and stores
     * the matching icon id in HomeFragment.subjectIconRes. Matching is case-sensitive and
     * whole-string, so "java" matches nothing. When no name matches, the field keeps its earlier
     * value and that value is returned. subjectName must be non-null before this is called.
     */
    public int getCategoryIcon(){

        if(HomeFragment.subjectName.equals("C Programming"))
        {
            HomeFragment.subjectIconRes = R.mipmap.cr;
        }
        else if(HomeFragment.subjectName.equals("Cpp Programming"))
        {
            HomeFragment.subjectIconRes = R.mipmap.c_plusr;
        }
        else if(HomeFragment.subjectName.equals("Java"))
        {
            HomeFragment.subjectIconRes = R.mipmap.javar;

        }
        else if(HomeFragment.subjectName.equals("Data Structure"))
        {
            HomeFragment.subjectIconRes = R.mipmap.dsr;
        }
        else if(HomeFragment.subjectName.equals("Python"))
        {
            HomeFragment.subjectIconRes = R.mipmap.python;
        }
        else if(HomeFragment.subjectName.equals("Android"))
        {
            HomeFragment.subjectIconRes = R.mipmap.android;
        }
        else if(HomeFragment.subjectName.equals("Kotlin"))
        {
            HomeFragment.subjectIconRes = R.mipmap.kotlin;
        }
        else if(HomeFragment.subjectName.equals("R Language"))
        {
            HomeFragment.subjectIconRes = R.mipmap.r;
        }
        else if(HomeFragment.subjectName.equals("Advanced Java"))
        {
            // Shares the same icon as "Java" above.
            HomeFragment.subjectIconRes = R.mipmap.javar;

        }
        else if(HomeFragment.subjectName.equals("Hibernate"))
        {
            HomeFragment.subjectIconRes = R.mipmap.hib;

        }
        else if(HomeFragment.subjectName.equals("Selenium"))
        {
            HomeFragment.subjectIconRes = R.mipmap.sel;

        }
        else if(HomeFragment.subjectName.equals("Django"))
        {
            HomeFragment.subjectIconRes = R.mipmap.django;

        }
        else if(HomeFragment.subjectName.equals("Flask"))
        {
            HomeFragment.subjectIconRes = R.mipmap.flask;

        }
        else if(HomeFragment.subjectName.equals("CherryPy"))
        {
            HomeFragment.subjectIconRes = R.mipmap.cherry;

        }
        else if(HomeFragment.subjectName.equals("HTML and CSS"))
        {
            HomeFragment.subjectIconRes = R.mipmap.htmlr;

        }
        else if(HomeFragment.subjectName.equals("Bootstrap"))
        {
            HomeFragment.subjectIconRes = R.mipmap.bootstrapr;

        }
        else if(HomeFragment.subjectName.equals("JS and JQuery"))
        {
            HomeFragment.subjectIconRes = R.mipmap.javascriptr;

        }
        else if(HomeFragment.subjectName.equals("AngularJs"))
        {
            HomeFragment.subjectIconRes = R.mipmap.angularjsr;

        }
        else if(HomeFragment.subjectName.equals("Angular"))
        {
            HomeFragment.subjectIconRes = R.mipmap.ang;

        }
        else if(HomeFragment.subjectName.equals("PHP"))
        {
            HomeFragment.subjectIconRes = R.mipmap.phpr;

        }
        else if(HomeFragment.subjectName.equals("Node.js"))
        {
            HomeFragment.subjectIconRes = R.mipmap.node;

        }
        else if(HomeFragment.subjectName.equals("React"))
        {
            HomeFragment.subjectIconRes = R.mipmap.react;

        }
        else if(HomeFragment.subjectName.equals("Wordpress"))
        {
            HomeFragment.subjectIconRes = R.mipmap.word;

        }
        else if(HomeFragment.subjectName.equals("Joomlal"))
        {
            HomeFragment.subjectIconRes = R.mipmap.jom;

        }
        else if(HomeFragment.subjectName.equals("Magento"))
        {
            HomeFragment.subjectIconRes = R.mipmap.mag;

        }
        else if(HomeFragment.subjectName.equals("Drupal"))
        {
            HomeFragment.subjectIconRes = R.mipmap.drup;

        }
        else if(HomeFragment.subjectName.equals("ASP.NET"))
        {
            HomeFragment.subjectIconRes = R.mipmap.asp;

        }
        else if(HomeFragment.subjectName.equals("Laravel"))
        {
            HomeFragment.subjectIconRes = R.mipmap.laravelr;

        }
        else if(HomeFragment.subjectName.equals("CodeIgniter"))
        {
            HomeFragment.subjectIconRes = R.mipmap.code;

        }
        else if(HomeFragment.subjectName.equals("CakePHP"))
        {
            HomeFragment.subjectIconRes = R.mipmap.cake;

        }
        else if(HomeFragment.subjectName.equals("MySQL"))
        {
            HomeFragment.subjectIconRes = R.mipmap.mysql;

        }
        else if(HomeFragment.subjectName.equals("Hadoop"))
        {
            HomeFragment.subjectIconRes = R.mipmap.hadoop;

        }
        else if(HomeFragment.subjectName.equals("Machine Learning"))
        {
            HomeFragment.subjectIconRes = R.mipmap.ml;

        }
        else if(HomeFragment.subjectName.equals("Artifical Intelligence"))
        {
            HomeFragment.subjectIconRes = R.mipmap.ai;
        }
        else if(HomeFragment.subjectName.equals("Virtual Reality"))
        {
            HomeFragment.subjectIconRes = R.mipmap.vr;
        }
        else if(HomeFragment.subjectName.equals("BlockChain"))
        {
            HomeFragment.subjectIconRes = R.mipmap.bc;

        }
        else if(HomeFragment.subjectName.equals("DevOps"))
        {
            HomeFragment.subjectIconRes = R.mipmap.dev;

        }
        else if(HomeFragment.subjectName.equals("Arduino"))
        {
            HomeFragment.subjectIconRes = R.mipmap.arduino;

        }
        else if(HomeFragment.subjectName.equals("Rasberrypi"))
        {
            HomeFragment.subjectIconRes = R.mipmap.rasberry;

        }
        else if(HomeFragment.subjectName.equals("RPA"))
        {
            HomeFragment.subjectIconRes = R.mipmap.rpa;

        }
        else if(HomeFragment.subjectName.equals("Salesforce"))
        {
            HomeFragment.subjectIconRes = R.mipmap.sale;

        }
        else if(HomeFragment.subjectName.equals("SAP"))
        {
            HomeFragment.subjectIconRes = R.mipmap.sap;

        }
        else if(HomeFragment.subjectName.equals("AWS"))
        {
            HomeFragment.subjectIconRes = R.mipmap.aws;
        }
        else if(HomeFragment.subjectName.equals("Social Media"))
        {
            HomeFragment.subjectIconRes = R.mipmap.social;
        }
        else if(HomeFragment.subjectName.equals("Digital Marketing"))
        {
            HomeFragment.subjectIconRes = R.mipmap.dm;
        }
        else if(HomeFragment.subjectName.equals("Content Writing"))
        {
            HomeFragment.subjectIconRes = R.mipmap.content;
        }
        else if(HomeFragment.subjectName.equals("MSBTE"))
        {
            HomeFragment.subjectIconRes = R.mipmap.msbte;
        }
        else if(HomeFragment.subjectName.equals("Pune University"))
        {
            HomeFragment.subjectIconRes = R.mipmap.pune;
        }
        else if(HomeFragment.subjectName.equals("Mumbai University"))
        {
            HomeFragment.subjectIconRes = R.mipmap.mumbai;
        }
        else if(HomeFragment.subjectName.equals("Amravati University"))
        {
            HomeFragment.subjectIconRes = R.mipmap.amravti;
        }
        else if(HomeFragment.subjectName.equals("Aurangabad University"))
        {
            HomeFragment.subjectIconRes = R.mipmap.marathwada;
        }
        else if(HomeFragment.subjectName.equals("Solapur University"))
        {
            HomeFragment.subjectIconRes = R.mipmap.sola;
        }
        else if(HomeFragment.subjectName.equals("Kohlapur University"))
        {
            HomeFragment.subjectIconRes = R.mipmap.kolha;
        }


        // Returns the static field, so the result is also what other code later reads from
        // HomeFragment.subjectIconRes.
        return HomeFragment.subjectIconRes;

    }
}
