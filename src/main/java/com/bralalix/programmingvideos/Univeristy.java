/*
 * Shows the titles and subtitles for the university named in HomeFragment.subjectName. onCreate
 * sets up the toolbar and a banner ad, then picks a header background by exact name match. It
 * filters the JSON string SplashActivity.uniData down to entries whose subname equals that name,
 * and hands the title and subtitle lists to UniversityAdapter in a one-column grid. It also parses
 * SplashActivity.videoCount for the same name and reports any failure there in a toast.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Univeristy extends AppCompatActivity {
    public CardView universityCard;
    public UniversityAdapter adapter;
    public RecyclerView recyclerView;
    public TextView titleText;
    public ImageButton backButton;
    public Context context = this;
    /**
     * Title and subtitle lists are parallel: index i in each describes the same entry, so they
     * must grow together.
     */
    public List<String> allTitleNames = new ArrayList<>();
    public List<Integer> allId = new ArrayList<>();
    public List<String> allsubTitleNames = new ArrayList<>();

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_univeristy);
        Toolbar toolbar =  findViewById(R.id.actiobar);
        setSupportActionBar(toolbar);

        adView = findViewById(R.id.ad_view1);
        MobileAds.initialize(this, "");
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads the banner with a default AdRequest, without waiting for the content below.
        adView.loadAd(adRequest);

        this.universityCard = findViewById(R.id.demovdieo);
        this.recyclerView = findViewById(R.id.datalist);
        this.backButton =  findViewById(R.id.BackButton);
        this.backButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar button simply closes this screen.
                Univeristy.this.finish();
            }
        });
        // Exact, case-sensitive comparisons. A name that matches none of these leaves the card
        // with the background set in the layout.
        if (HomeFragment.subjectName.equals("MSBTE")) {
            universityCard.setBackgroundResource(R.drawable.msb);
        } else if (HomeFragment.subjectName.equals("Pune University")) {
            universityCard.setBackgroundResource(R.drawable.puu);
        } else if (HomeFragment.subjectName.equals("Mumbai University")) {
            universityCard.setBackgroundResource(R.drawable.muu);
        } else if (HomeFragment.subjectName.equals("Amravati University")) {
            universityCard.setBackgroundResource(R.drawable.amuu);
        } else if (HomeFragment.subjectName.equals("Aurangabad University")) {
            universityCard.setBackgroundResource(R.drawable.mmu);
        } else if (HomeFragment.subjectName.equals("Solapur University")) {
            universityCard.setBackgroundResource(R.drawable.su);
        } else if (HomeFragment.subjectName.equals("Kohlapur University")) {
            universityCard.setBackgroundResource(R.drawable.ku);
        }
        this.titleText = findViewById(R.id.CName);
        // The header shows the same name that drives the filter below.
        this.titleText.setText(HomeFragment.subjectName);
        try {
            // The whole list setup sits in one try. If parsing throws, for example on malformed
            // JSON, the empty catch leaves the RecyclerView without an adapter.
            JSONArray response5 = new JSONObject(SplashActivity.uniData).getJSONArray("result");
            for (int i = 0; i < response5.length(); i++) {
                JSONObject poruterHistory = response5.getJSONObject(i);
                // An entry is kept only when its subname equals the current name exactly. A
                // subname of "MSBTE" matches only when subjectName is "MSBTE".
                if (poruterHistory.getString("subname").equals(HomeFragment.subjectName)) {
                    try {
                        // subtitle is read before either add, and title is read inside the first
                        // add. If either field is missing, getString throws before anything is
                        // appended, so the two lists never differ in length.
                        String subtitle = poruterHistory.getString("subtitle");
                        allTitleNames.add(poruterHistory.getString("title"));
                        allsubTitleNames.add(subtitle);
                    } catch (Exception e) {
                        // A bad entry produces a toast, and the loop moves on to the next one.
                        Toast makeText = Toast.makeText(this, "Error 1=" + e.toString(), Toast.LENGTH_SHORT);
                        makeText.show();
                    }
                }
            }
            adapter = new UniversityAdapter(this, allTitleNames, allId, allsubTitleNames);
            // A span count of 1 in the vertical direction makes the grid a single-column list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
        }

        try {
            JSONArray response5 = new JSONObject(SplashActivity.videoCount).getJSONArray("result");
            for (int i = 0; i < response5.length(); i++) {
                JSONObject poruterHistory = response5.getJSONObject(i);
                if (poruterHistory.getString("subname").equals(HomeFragment.subjectName)) {
                    poruterHistory.getString("buy");
                    poruterHistory.getString("buybottom");
                    poruterHistory.getString("discount");
                }
            }

        } catch (Exception e) {
            // Unlike the list block, a failure here is surfaced as a toast with the exception
            // text.
            Toast.makeText(context, "Error " + e.toString(), Toast.LENGTH_SHORT).show();

        }
    }
}
