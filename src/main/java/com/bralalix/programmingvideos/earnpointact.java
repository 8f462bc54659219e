/*
 * Lets a user earn points by watching a rewarded ad or sharing a referral message, and lists
 * purchasable courses below. onCreate starts loading a rewarded ad with RewardAdListener as its
 * callback and wires the back, watch and share buttons. It then parses the cached
 * SplashActivity.pointsData JSON into parallel titles and prices lists that feed a PointsAdapter.
 * The watch button shows the ad only once it is loaded; otherwise it requests another load.
 */
package com.bralalix.programmingvideos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class earnpointact extends androidx.appcompat.app.AppCompatActivity {

    public Button watchButton, shareButton;
    public RecyclerView courseList;
    public String label;
    public ProgressDialog progressDialog;
    public String credit;
    /**
     * The activity itself, used as the context for the layout manager and the adapter.
     */
    public Context context = this;

    public ImageView backButton;

    public RewardedVideoAd rewardedAd;
    public String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public JSONObject currentCourse;
    /**
     * titles and prices are filled in step, so index i in both refers to the same course.
     */
    public List<String> titles = new ArrayList<>();
    public List<String> prices = new ArrayList<>();

    @Override
    public void onBackPressed()
    {
        this.finish();
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnpointact);

        Toolbar mToolbar = findViewById(R.id.actiobar);
        setSupportActionBar(mToolbar);

        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);

        RewardAdListener adLoadListener = new RewardAdListener(this);
        rewardedAd.setRewardedVideoAdListener(adLoadListener);

        AdRequest request = new AdRequest.Builder().build();
        // Loading begins at creation. Load and reward events are delivered to RewardAdListener.
        rewardedAd.loadAd(adUnitId, request);

        backButton = (ImageView)findViewById(R.id.BackButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        watchButton=(Button)findViewById(R.id.watch);
        shareButton=(Button)findViewById(R.id.share);

        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // If no ad is loaded yet, the press only starts a new load, and the user has to
                // press again once it is ready.
                if(rewardedAd.isLoaded())
                {
                    rewardedAd.show();
                }
                else
                {
                    AdRequest request = new AdRequest.Builder().build();
                    rewardedAd.loadAd(adUnitId,request);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareSub = "My application name";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                // The referral code at the end of the message is MainActivity.savedName, appended
                // as it is.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "\nHey, have you checked out CodeLearn yet?\u00a0It has many different online courses. It is very useful for engineering students.\n\n\n\n Get instantly free courses on downloading the CodeLearn app! It helps you save real money and learn free. \n\n\n\n No kidding, I've already started learning through this app!\u00a0\n\n\n\nClick here & install CodeLearn -\u00a0\n\nhttps://play.google.com/store/apps/details?id=com.bralalix.programmingvideos\n\nReferral Code : "+MainActivity.savedName);

                startActivity(Intent.createChooser(sharingIntent, "choose one"));
            }
        });

        courseList=(RecyclerView) findViewById(R.id.mycourses);

        try {
            // pointsData must be a JSON object with a "result" array whose entries hold "title"
            // and "sub1" strings.
            JSONObject jsonObject = new JSONObject(SplashActivity.pointsData);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                currentCourse = jsonArray.getJSONObject(i);
                titles.add(currentCourse.getString("title"));
                // The price text joins "Buy @ ", the character with code 8377, a space and the
                // sub1 value. For example, sub1 "199" ends the text with " 199".
                prices.add("Buy @ " + ((char) 8377)+" "+currentCourse.getString("sub1"));
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            courseList.setLayoutManager(layoutManager);
            PointsAdapter adapter = new PointsAdapter(context, titles,prices);
            courseList.setAdapter(adapter);
        }
        catch (Exception e)
        {

        }
    }
}
