/*
 * Shows one row per entry in names, together with the department at the same position and a shared
 * subject icon. Rows are inflated from the university layout into UniversityHolder, which caches
 * the three views. Each bound row gets a ChapterOpenClickListener that receives this adapter and
 * that holder. Both lists are used as given, with no copy, so later changes to them show up on
 * rows bound after the change.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.List;

public class UniversityAdapter extends RecyclerView.Adapter {
    public List<String> names;
    public List<String>departments;
    public LayoutInflater inflater;
    public Context context;
    public static String selectedCategory;
    public UniversityAdapter(Context context, List<String> courseList, List<Integer> imagesList,List<String>department) {
        this.names=courseList;

        this.departments=department;
        this.inflater = LayoutInflater.from(context);
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // The count comes from names alone: with 4 names but 3 departments, binding position 3
        // throws IndexOutOfBoundsException.
        return names.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.university, parent, false);
        return new UniversityHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UniversityHolder uniHolder= (UniversityHolder) holder;
        uniHolder.m4.setText(names.get(position));
        // Every row shows the same icon, read from HomeFragment.subjectIconRes at bind time, so a
        // change there appears only on rows bound afterwards.
        uniHolder.imageView4.setImageResource(HomeFragment.subjectIconRes);

        uniHolder.dept4.setText(departments.get(position));
        // A new listener is set on every bind, replacing the one from the row the holder showed
        // before it was recycled.
        uniHolder.itemView.setOnClickListener(new ChapterOpenClickListener(this, uniHolder));
    }

    public class UniversityHolder extends RecyclerView.ViewHolder {
        public TextView m4,dept4;
        public ImageView imageView4;
        public UniversityHolder(View itemView) {
            super(itemView);
            m4=itemView.findViewById(R.id.m4);

            dept4=itemView.findViewById(R.id.dept4);
            imageView4=itemView.findViewById(R.id.imageView4);
        }
    }
}
