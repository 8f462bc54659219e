/*
 * A fragment that shows news items from the reply cached in SplashActivity.newsData. The "result"
 * array is split into parallel lists of "head" and "body" strings, which are handed to an
 * OfferAdapter shown in a vertical LinearLayoutManager list.
 */
package com.bralalix.programmingvideos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class news extends Fragment
{
    public List<String> bodies;
    public JSONObject currentObject;
    public List<String> headings;
    public RecyclerView recyclerView;
    public View rootView;

    public news() {
        this.headings = new ArrayList<String>();
        this.bodies = new ArrayList<String>();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_news, viewGroup, false);
        this.recyclerView = this.rootView.findViewById(R.id.mycourses);
        try {
            final JSONArray jsonArray = new JSONObject(SplashActivity.newsData).getJSONArray("result");
            // Cleared first because the same fragment object can build its view more than once,
            // and the lists would otherwise gather duplicate items.
            this.headings.clear();
            this.bodies.clear();
            for (int i = 0; i < jsonArray.length(); ++i) {
                this.currentObject = jsonArray.getJSONObject(i);
                this.headings.add(this.currentObject.getString("head"));
                this.bodies.add(this.currentObject.getString("body"));
            }
            // The adapter is set only after every record has been read, so a failure partway
            // leaves no adapter at all.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            this.recyclerView.setAdapter(new OfferAdapter(this.getContext(), this.headings, this.bodies));
        }
        catch (Exception ex) {}
        return this.rootView;
    }
}
