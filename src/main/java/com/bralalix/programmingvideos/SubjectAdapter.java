/*
 * Shows a searchable list of course items as RecyclerView rows, each with a title and an icon, and
 * attaches a CourseClickListener to every bound row. The adapter keeps two lists: items, which is
 * what the rows display, and allItems, a snapshot taken at construction that the filter searches.
 * A filter request builds a new matching list on the Filter's worker thread, then publishResults
 * copies it into items on the UI thread and redraws. resolveIconForSubject is separate from the
 * list: it maps the shared HomeFragment.subjectName to an icon resource and writes it back into
 * HomeFragment.subjectIconRes.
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

public class SubjectAdapter extends RecyclerView.Adapter implements Filterable{

    public Context context;
    /**
     * The displayed list; it is the same object the constructor received, so filtering clears and
     * refills the caller's list in place.
     */
    public ArrayList<CourseItem> items;
    /**
     * Snapshot copied once in the constructor and never changed afterwards; entries added to the
     * caller's list later are not in it and disappear at the next filter.
     */
    public ArrayList<CourseItem> allItems;

    /**
     * A single Filter instance, so every getFilter call returns the same object.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList<CourseItem> filteredList = new ArrayList<>();

            // An empty constraint restores the full snapshot; the constraint must not be null,
            // since toString is called on it.
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allItems);
            } else {
                for (CourseItem c : allItems) {
                    // Case-insensitive substring match: constraint "VA" becomes "va", and a title
                    // "Java" lowered to "java" contains it and is kept, while "Python" is dropped.
                    if (c.title.toString().toLowerCase().contains(constraint.toString().toLowerCase()))
                    {
                        filteredList.add(c);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            // The matches go into a fresh list, so the worker thread never touches items while the
            // RecyclerView may be reading it.
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing and refilling items keeps the same list reference, which the caller also
            // holds, rather than swapping in the filtered list.
            items.clear();
            items.addAll((ArrayList<CourseItem>) results.values);
            // The whole list is redrawn, because the filter does not track which rows changed.
            notifyDataSetChanged();
        }
    };

    public SubjectAdapter(Context context, ArrayList<CourseItem> links) {
        this.items = links;
        // Taking a copy here means clearing items during a filter cannot also empty the source the
        // filter searches.
        allItems = new ArrayList<>(links);
        this.context = context;
    }

    @Override
    public int getItemCount() {
      // The count follows the filtered list, not allItems, so it drops to zero when nothing
      // matches.
      return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        SubjectViewHolder holder = (SubjectViewHolder) viewHolder;

        holder.titleView.setText(items.get(position).title);

        // icon is passed to setImageResource, so it must hold a drawable or mipmap resource id.
        holder.iconView.setImageResource(items.get(position).icon);

        // A new listener is created on every bind and replaces the one left from the holder's
        // previous position when the row is recycled.
        holder.itemView.setOnClickListener(new CourseClickListener(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.singlerow, parent, false);
        RecyclerView.ViewHolder holder = new SubjectViewHolder(v);
        return holder;
    }

    /**
     * Looks up the icon and title views once, when the row is created, so binding only sets their
     * content.
     */
    public static class SubjectViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public ImageView iconView;

        public SubjectViewHolder(View itemView)
        {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.imagenew);
            titleView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public static String currentSubject;

    /**
     * Tests HomeFragment.subjectName against fixed names in order and stores the first match's
     * mipmap id in HomeFragment.subjectIconRes. Matching is exact and case-sensitive, and several
     * names share an icon: "Advanced Java" passes "Java" without matching and then gets
     * R.mipmap.javar, the same id "Java" gets. A null subjectName throws NullPointerException at
     * the first equals call.
     */
    public int resolveIconForSubject()
    {
        if(HomeFragment.subjectName.equals("C Programming")) {
            HomeFragment.subjectIconRes =  R.mipmap.cr;
        }
        else if(HomeFragment.subjectName.equals("Cpp Programming")) {
            HomeFragment.subjectIconRes =  R.mipmap.c_plusr;
        }
        else if(HomeFragment.subjectName.equals("Java")) {
            HomeFragment.subjectIconRes =  R.mipmap.javar;
        }
        else if(HomeFragment.subjectName.equals("Data Structure")) {
            HomeFragment.subjectIconRes =  R.mipmap.dsr;
        }
        else if(HomeFragment.subjectName.equals("Python")) {
            HomeFragment.subjectIconRes =  R.mipmap.python;
        }
        else if(HomeFragment.subjectName.equals("Android")) {
            HomeFragment.subjectIconRes =  R.mipmap.android;
        }
        else if(HomeFragment.subjectName.equals("Kotlin")) {
            HomeFragment.subjectIconRes =  R.mipmap.kotlin;
        }
        else if(HomeFragment.subjectName.equals("R Language")) {
            HomeFragment.subjectIconRes =  R.mipmap.r;
        }
        else if(HomeFragment.subjectName.equals("Advanced Java")) {
            HomeFragment.subjectIconRes =  R.mipmap.javar;
        }
        else if(HomeFragment.subjectName.equals("Hibernate")) {
            HomeFragment.subjectIconRes =  R.mipmap.hib;
        }
        else if(HomeFragment.subjectName.equals("Selenium")) {
            HomeFragment.subjectIconRes =  R.mipmap.sel;
        }
        else if(HomeFragment.subjectName.equals("Django")) {
            HomeFragment.subjectIconRes =  R.mipmap.django;
        }
        else if(HomeFragment.subjectName.equals("Flask")) {
            HomeFragment.subjectIconRes =  R.mipmap.flask;
        }
        else if(HomeFragment.subjectName.equals("CherryPy")) {
            HomeFragment.subjectIconRes =  R.mipmap.cherry;
        }
        else if(HomeFragment.subjectName.equals("HTML and CSS")) {
            HomeFragment.subjectIconRes =  R.mipmap.htmlr;
        }
        else if(HomeFragment.subjectName.equals("Bootstrap")) {
            HomeFragment.subjectIconRes =  R.mipmap.bootstrapr;
        }
        else if(HomeFragment.subjectName.equals("JS and JQuery")) {
            HomeFragment.subjectIconRes =  R.mipmap.javascriptr;
        }
        else if(HomeFragment.subjectName.equals("AngularJs")) {
            HomeFragment.subjectIconRes =  R.mipmap.angularjsr;
        }
        else if(HomeFragment.subjectName.equals("Angular")) {
            HomeFragment.subjectIconRes =  R.mipmap.ang;
        }
        else if(HomeFragment.subjectName.equals("PHP")) {
            HomeFragment.subjectIconRes =  R.mipmap.phpr;
        }
        else if(HomeFragment.subjectName.equals("Node.js")) {
            HomeFragment.subjectIconRes =  R.mipmap.node;
        }
        else if(HomeFragment.subjectName.equals("React")) {
            HomeFragment.subjectIconRes =  R.mipmap.react;
        }
        else if(HomeFragment.subjectName.equals("Wordpress")) {
            HomeFragment.subjectIconRes =  R.mipmap.word;
        }
        else if(HomeFragment.subjectName.equals("Joomlal")) {
            HomeFragment.subjectIconRes =  R.mipmap.jom;
        }
        else if(HomeFragment.subjectName.equals("Magento")) {
            HomeFragment.subjectIconRes =  R.mipmap.mag;
        }
        else if(HomeFragment.subjectName.equals("Drupal")) {
            HomeFragment.subjectIconRes =  R.mipmap.drup;
        }
        else if(HomeFragment.subjectName.equals("ASP.NET")) {
            HomeFragment.subjectIconRes =  R.mipmap.asp;
        }
        else if(HomeFragment.subjectName.equals("Laravel")) {
            HomeFragment.subjectIconRes =  R.mipmap.laravelr;
        }
        else if(HomeFragment.subjectName.equals("CodeIgniter")) {
            HomeFragment.subjectIconRes =  R.mipmap.code;
        }
        else if(HomeFragment.subjectName.equals("CakePHP")) {
            HomeFragment.subjectIconRes =  R.mipmap.cake;
        }
        else if(HomeFragment.subjectName.equals("MySQL")) {
            HomeFragment.subjectIconRes =  R.mipmap.mysql;
        }
        else if(HomeFragment.subjectName.equals("Hadoop")) {
            HomeFragment.subjectIconRes =  R.mipmap.hadoop;
        }
        else if(HomeFragment.subjectName.equals("Machine Learning")) {
            HomeFragment.subjectIconRes =  R.mipmap.ml;
        }
        else if(HomeFragment.subjectName.equals("Artifical Intelligence")) {
            HomeFragment.subjectIconRes =  R.mipmap.ai;
        }
        else if(HomeFragment.subjectName.equals("Virtual Reality")) {
            HomeFragment.subjectIconRes =  R.mipmap.vr;
        }
        else if(HomeFragment.subjectName.equals("BlockChain")) {
            HomeFragment.subjectIconRes =  R.mipmap.bc;
        }
        else if(HomeFragment.subjectName.equals("DevOps")) {
            HomeFragment.subjectIconRes =  R.mipmap.dev;
        }
        else if(HomeFragment.subjectName.equals("Arduino")) {
            HomeFragment.subjectIconRes =  R.mipmap.arduino;
        }
        else if(HomeFragment.subjectName.equals("Rasberrypi")) {
            HomeFragment.subjectIconRes =  R.mipmap.rasberry;
        }
        else if(HomeFragment.subjectName.equals("RPA")) {
            HomeFragment.subjectIconRes =  R.mipmap.rpa;
        }
        else if(HomeFragment.subjectName.equals("Salesforce")) {
            HomeFragment.subjectIconRes =  R.mipmap.sale;
        }
        else if(HomeFragment.subjectName.equals("SAP")) {
            HomeFragment.subjectIconRes =  R.mipmap.sap;
        }
        else if(HomeFragment.subjectName.equals("AWS")) {
            HomeFragment.subjectIconRes =  R.mipmap.aws;
        }
        else if(HomeFragment.subjectName.equals("Social Media")) {
            HomeFragment.subjectIconRes =  R.mipmap.social;
        }
        else if(HomeFragment.subjectName.equals("Digital Marketing")) {
            HomeFragment.subjectIconRes =  R.mipmap.dm;
        }
        else if(HomeFragment.subjectName.equals("Content Writing")) {
            HomeFragment.subjectIconRes =  R.mipmap.content;
        }
        // The static field is returned rather than a local, so a name with no match returns
        // whatever value an earlier call or other code left there.
        return HomeFragment.subjectIconRes;
    }
}
