/*
 * Fragment form of the earn-points screen. It loads a rewarded ad with AdLoadFragmentListener as
 * its callback, wires the watch and share buttons, and lists courses from the cached
 * SplashActivity.pointsData JSON through a PointsAdapter. loadCredits separately posts the user's
 * phone number to a user-detail endpoint. When a returned row's phone matches
 * MainActivity.mobileNumber, it stores that row's credit both in this fragment and in
 * MainActivity.savedToken. The course list is rebuilt from the cache each time the view is
 * created, independent of loadCredits.
 */
package com.bralalix.programmingvideos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class earnpoints extends Fragment {

    public View rootView;
    public Button watchButton,shareButton;
    public RecyclerView courseList;
    public String credit;
    public ProgressDialog progressDialog;

    public RewardedVideoAd rewardedAd;
    public String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * These lists are fields, so they outlive a single view, and onCreateView clears them before
     * refilling.
     */
    public List<String> titles = new ArrayList<>();
    public List<String> prices = new ArrayList<>();
    public JSONObject currentCourse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_earnpoints, container, false);
        Context context = getContext();

        // Uses the fragment's current context for the ad instance. The listener is given this
        // fragment.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);

        AdLoadFragmentListener adLoadListener = new AdLoadFragmentListener(this);
        rewardedAd.setRewardedVideoAdListener(adLoadListener);

        AdRequest request = new AdRequest.Builder().build();
        rewardedAd.loadAd(adUnitId, request);

        watchButton=(Button)rootView.findViewById(R.id.watch);
        shareButton=(Button)rootView.findViewById(R.id.share);

        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Without a loaded ad the press only requests a new load, so a second press is
                // needed to show it.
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

        courseList=(RecyclerView)rootView.findViewById(R.id.mycourses);

        try {
            JSONObject jsonObject = new JSONObject(SplashActivity.pointsData);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            // Cleared because the fields survive view recreation; otherwise a fragment whose view
            // is created again would list every course twice.
            titles.clear();
            prices.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                currentCourse = jsonArray.getJSONObject(i);
                titles.add(currentCourse.getString("title"));
                // For example, sub1 "199" gives "Buy @ ", the character with code 8377, then "
                // 199".
                prices.add("Buy @ " + ((char) 8377)+" "+currentCourse.getString("sub1"));

            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            courseList.setLayoutManager(layoutManager);
            PointsAdapter adapter = new PointsAdapter(getContext(), titles,prices);
            courseList.setAdapter(adapter);

        }
        catch (Exception e)
        {

        }
        return rootView;
    }

    /**
     * Builds a POST request, then gets the shared request queue and its cache. Any exception while
     * doing so returns before anything is sent. Otherwise it initializes the cache and then queues
     * the request.
     */
    public void loadCredits(){
        StringRequest stringRequest;
        com.android.volley.RequestQueue requestQueue;
        com.android.volley.Cache cache;
        try {
            // 1 = POST
            stringRequest = new StringRequest(1, "https://learnapp.example/api/getAllUserDetail.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String result)
                {
                    String response = (String) result;
                    try
                    {
                        // The reply is a JSON object whose "result" array holds user rows. Every
                        // row is scanned, so if several rows match the phone number, the last
                        // one's credit wins.
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for(int j=0;j<jsonArray.length();j++)
                        {
                            JSONObject currentObject =  jsonArray.getJSONObject(j);

                            String mob = currentObject.getString("phone");

                            // A null MainActivity.mobileNumber simply never matches here.
                            if(mob.equals(MainActivity.mobileNumber))
                            {
                                credit=currentObject.getString("credit");
                                // Also written to the static MainActivity.savedToken, which
                                // outlives this fragment.
                                MainActivity.savedToken=credit;
                            }

                        }
                    }
                    catch (Exception e) {

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The fragment may be detached when the reply arrives, so the toast is shown
                    // only while getContext() is non-null.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {


                    //Creating parameters
                    Map<String, String> params = new HashMap<String, String>();

                    //Adding parameters
                    params.put("phone",MainActivity.mobileNumber);

                    //returning parameters
                    return params;
                }
            };
            // Any exception from getting the queue or its cache ends the method before anything is
            // queued.
            requestQueue = VolleySingleton.getInstance(getContext()).getRequestQueue();

            cache = requestQueue.getCache();
        }
        catch (Exception e)
        {
            return;
        }

        // The queue's cache is treated as a DiskBasedCache and initialized before the request is
        // added.
        com.android.volley.toolbox.DiskBasedCache diskCache = (com.android.volley.toolbox.DiskBasedCache) cache;
        try {
            // If initialize throws, the add is skipped and the exception is swallowed, so no
            // request is sent.
            diskCache.initialize();
            requestQueue.add(stringRequest);
        }
        catch (Exception e)
        {

        }
    }
}
