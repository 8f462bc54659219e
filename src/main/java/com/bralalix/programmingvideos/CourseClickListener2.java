/*
 * Handles a tap on a course card by choosing which screen to open for the tapped name. The title
 * text becomes the chosen subject in both HomeFragment and the adapter, and is then looked up in
 * the subject records parsed from SplashActivity.checkedData. A "counter" of "1" opens ComingSoon,
 * while "0" opens Programminf for ordinary subjects. MSBTE and the listed universities reach
 * Univeristy after the loop. Any parse failure is shown as a toast.
 */
package com.bralalix.programmingvideos;

import android.content.Intent;
import android.view.View;

import android.widget.Toast;
import com.bralalix.programmingvideos.ui.home.HomeFragment;


import org.json.JSONArray;
import org.json.JSONObject;

public class CourseClickListener2 implements View.OnClickListener
{
    public final CourseListAdapter.CourseViewHolder holder;
    public final CourseListAdapter owner;

    public CourseClickListener2(final CourseListAdapter owner, final CourseListAdapter.CourseViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        // Both copies are set before the lookup because the comparisons below and the screens
        // opened next read this name.
        HomeFragment.subjectName = owner.categoryName = holder.titleView.getText().toString();
        try {
            final JSONArray jsonArray = new JSONObject(SplashActivity.checkedData).getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject key = jsonArray.getJSONObject(i);
                // Every record with the same subname is visited, since the loop stops early only
                // for coming soon or a university name.
                if (key.getString("subname").equals(this.owner.categoryName)) {
                    if (key.getString("counter").equals("1")) {
                        final Intent intent = new Intent(this.owner.context, (Class)ComingSoon.class);
                        this.owner.context.startActivity(intent);
                        return; // coming soon opens ComingSoon only, also for a university, as the home cards do
                    }
                    else if (key.getString("counter").equals("0")) {
                        if (this.owner.categoryName.matches("MSBTE|.* University")) break; // opened as Univeristy below
                        // For example, a record with subname "Java" and counter "0" opens
                        // Programminf here, and the loop keeps scanning the rest.
                        final Intent intent2 = new Intent(this.owner.context, (Class)Programminf.class);
                        this.owner.getCategoryIcon();
                        this.owner.context.startActivity(intent2);
                    }
                }
            }
            // Runs for every name that reaches this point, including ordinary subjects already
            // opened inside the loop.
            this.owner.getCategoryIcon();
            // Each branch opens the same Univeristy screen, chosen by exact, case-sensitive
            // equality with the listed names.
            if (this.owner.categoryName.equals("MSBTE")) {
                final Intent intent3 = new Intent(this.owner.context, (Class)Univeristy.class);
                this.owner.context.startActivity(intent3);
            }
            else if (this.owner.categoryName.equals("Pune University")) {
                final Intent intent4 = new Intent(this.owner.context, (Class)Univeristy.class);
                this.owner.context.startActivity(intent4);
            }
            else if (this.owner.categoryName.equals("Mumbai University")) {
                final Intent intent5 = new Intent(this.owner.context, (Class)Univeristy.class);
                this.owner.context.startActivity(intent5);
            }
            else if (this.owner.categoryName.equals("Amravati University")) {
                final Intent intent6 = new Intent(this.owner.context, (Class)Univeristy.class);
                this.owner.context.startActivity(intent6);
            }
            else if (this.owner.categoryName.equals("Aurangabad University")) {
                final Intent intent7 = new Intent(this.owner.context, (Class)Univeristy.class);
                this.owner.context.startActivity(intent7);
            }
            else if (this.owner.categoryName.equals("Solapur University")) {
                final Intent intent8 = new Intent(this.owner.context, (Class)Univeristy.class);
                this.owner.context.startActivity(intent8);
            }
            else if (this.owner.categoryName.equals("Kohlapur University")) {
                final Intent intent9 = new Intent(this.owner.context, (Class)Univeristy.class);
                this.owner.context.startActivity(intent9);
            }
        }
        catch (Exception ex) {
            // The exception text is shown as it is, and no screen is opened after the step that
            // failed.
            Toast.makeText(this.owner.context, "Error=" + ex, Toast.LENGTH_SHORT).show();
        }
    }
}
