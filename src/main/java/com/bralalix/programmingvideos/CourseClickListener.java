/*
 * Handles a tap on a subject card. It records the tapped title as the current subject in two
 * static fields, looks that title up in the cached JSON held in SplashActivity.checkedData, and
 * starts the matching screen. A counter of "1" opens ComingSoon and returns at once. A counter of
 * "0" opens Programminf. MSBTE and the listed university names open Univeristy after the loop. Any
 * JSON failure or failure to start an activity ends in an error toast.
 */
package com.bralalix.programmingvideos;

import android.content.Intent;
import android.view.View;

import android.widget.Toast;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseClickListener implements View.OnClickListener {
    public final SubjectAdapter adapter;
    public final SubjectAdapter.SubjectViewHolder holder;

    public CourseClickListener(SubjectAdapter SubjectAdapter, SubjectAdapter.SubjectViewHolder holder) {

        this.adapter = SubjectAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The lookup below compares each subname against this exact visible text, so a difference
        // in case or spacing means no entry matches.
        HomeFragment.subjectName = SubjectAdapter.currentSubject = holder.titleView.getText().toString();
        try {
            HomeFragment.subjectIconRes = adapter.resolveIconForSubject();
            JSONObject content2 = new JSONObject(SplashActivity.checkedData);
            // getJSONArray throws if the cached text has no "result" array; that lands in the
            // catch and shows the error toast.
            JSONArray sfsfv2=content2.getJSONArray("result");
            ArrayList<String> myStringArray2 = new ArrayList<String>();

            // The loop does not stop at the first match, so every entry with the same subname and
            // counter "0" starts its own Programminf activity.
            for (int j=0; j<sfsfv2.length(); j++){
                JSONObject subjectEntry=sfsfv2.getJSONObject(j);

                 if(subjectEntry.getString("subname").equals(SubjectAdapter.currentSubject)){
                    if(subjectEntry.getString("counter").equals("1")){
                        Intent intent = new Intent(adapter.context, ComingSoon.class);
                        adapter.context.startActivity(intent);
                        return; // coming soon opens ComingSoon only, also for a university, as the home cards do
                    }else if(subjectEntry.getString("counter").equals("0")){
                        // String.matches needs the whole name to fit the pattern, so "MSBTE" and
                        // any name ending in " University" (e.g. "Pune University") leave the loop
                        // here. The chain below routes them instead of Programminf.
                        if (SubjectAdapter.currentSubject.matches("MSBTE|.* University")) break; // opened as Univeristy below
                        Intent intent1 = new Intent(adapter.context, Programminf.class);
                        adapter.context.startActivity(intent1);
                    }
                }

            }
            // Reached whenever no entry returned early, including when no entry matches the
            // subject at all. Only these seven exact names start Univeristy, and each must equal
            // the subname text character for character.
            if (SubjectAdapter.currentSubject.equals("MSBTE")) {

                Intent intent = new Intent(adapter.context, Univeristy.class);
                adapter.context.startActivity(intent);

        }
            else if (SubjectAdapter.currentSubject.equals("Pune University")){
               Intent intent = new Intent(adapter.context, Univeristy.class);
                adapter.context.startActivity(intent);

            }
            else if (SubjectAdapter.currentSubject.equals("Mumbai University")){
                Intent intent = new Intent(adapter.context, Univeristy.class);
                adapter.context.startActivity(intent);

            }
            else if (SubjectAdapter.currentSubject.equals("Amravati University")){
                Intent intent = new Intent(adapter.context, Univeristy.class);
                adapter.context.startActivity(intent);

            }
            else if (SubjectAdapter.currentSubject.equals("Aurangabad University")){
                Intent intent = new Intent(adapter.context, Univeristy.class);
                adapter.context.startActivity(intent);

            }
            else if (SubjectAdapter.currentSubject.equals("Solapur University")){
                Intent intent = new Intent(adapter.context, Univeristy.class);
                adapter.context.startActivity(intent);

            }else if (SubjectAdapter.currentSubject.equals("Kohlapur University")){
                Intent intent = new Intent(adapter.context, Univeristy.class);
                adapter.context.startActivity(intent);

            }

        }
        catch (Exception e){
            // Covers a missing key or a non-string value in an entry, as well as failures to start
            // an activity.
            Toast.makeText(adapter.context, "Error=" + e, Toast.LENGTH_SHORT).show();
        }
    }

}
