/*
 * Fragment that shows workshop details from three JSON strings cached in static SplashActivity
 * fields, each holding a "result" array. workshopData fills the header card and sets the static
 * courseTitle. workshopData2 fills four parallel lists that feed a WebCardAdapter.
 * workshopPaidData is read only when the pay button is clicked. If it holds a successful record
 * for courseTitle, a message is shown. Otherwise pay2 is started with courseTitle passed through
 * HomeFragment.subjectName. showMessageDialog is the common way to show a one-button notice.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Webinar extends Fragment {
    public View rootView;
    public RecyclerView dataList;
    public ImageView bookButton;
    public Button payButton;
    public TextView titleCard1, subtitleCard1, subtitleCard2, subtitleCard3;
    /**
     * Static, so it outlives this fragment; the pay click reads it and copies it into
     * HomeFragment.subjectName.
     */
    public static String courseTitle;
    /**
     * Set to 1 when a successful payment record matching courseTitle is found; pay2 opens only
     * while it is 0.
     */
    public int paidFlag = 0;

    /**
     * Four parallel lists: index i of each holds one field of the i-th workshop in workshopData2.
     */
    public List<String> titles = new ArrayList<String>();
    public List<String> subtitles1 = new ArrayList<String>();
    public List<String> subtitles2 = new ArrayList<String>();
    public List<String> prices = new ArrayList<String>();

    /**
     * Shows msg under title in the custom error layout. The dialog is not cancelable, so only the
     * OK button closes it.
     */
    public final void showMessageDialog(String msg, String title) {

        // The content view found inside rootView is passed only as the inflation parent;
        // attachToRoot is false, so the view is added to the screen only through the dialog.
        final ViewGroup viewGroup = rootView.findViewById(android.R.id.content);
        //then we will inflate the custom alert dialog xml that we created
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.my_dailog_error, viewGroup, false);

        //Now we need an AlertDialog.Builder object
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);
        builder.setCancelable(false);

        TextView messageText = dialogView.findViewById(R.id.message);
        TextView titleText = dialogView.findViewById(R.id.title);
        messageText.setText(msg);
        titleText.setText(title);
        Button buttonOk = dialogView.findViewById(R.id.buttonOk);

        final AlertDialog alertDialog = builder.create();

        buttonOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_webinar,
                container, false);
        bookButton = (ImageView) rootView.findViewById(R.id.book);
        payButton = (Button)  rootView.findViewById(R.id.pay);

        try {
            JSONObject jsonObject = new JSONObject(SplashActivity.workshopData);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            // Each pass writes into the same card views and into courseTitle, so the last array
            // entry is what is shown and what the pay button uses. If parsing fails part-way, the
            // card keeps the values set before the failure.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);


                titleCard1 = (TextView) rootView.findViewById(R.id.titlecard1);
                courseTitle = jsonObject1.getString("title");
                titleCard1.setText(courseTitle);


                subtitleCard1 = (TextView) rootView.findViewById(R.id.subtitletextcard1);
                String subTitle1 = jsonObject1.getString("sub1");
                subtitleCard1.setText(subTitle1);

                subtitleCard2 = (TextView) rootView.findViewById(R.id.subtitletextcard2);
                String subTitle2 = jsonObject1.getString("sub2");
                subtitleCard2.setText(subTitle2);

                subtitleCard3 = (TextView) rootView.findViewById(R.id.subtitletextcard3);
                String subTitle3 = jsonObject1.getString("sub3");
                subtitleCard3.setText(subTitle3);

            }

        }catch (Exception e){

        }

        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(),webview2.class);
                startActivity(intent);
            }
        });

        dataList = (RecyclerView) rootView.findViewById(R.id.data);
        try {
            JSONObject jsonObject = new JSONObject(SplashActivity.workshopData2);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            // The lists are instance fields, so clearing them stops a second onCreateView on the
            // same fragment from appending duplicate rows.
            titles.clear();
            subtitles1.clear();
            subtitles2.clear();
            prices.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                titles.add(jsonObject1.getString("title"));
                subtitles1.add(jsonObject1.getString("sub1"));
                subtitles2.add(jsonObject1.getString("sub2"));
                // Every workshop's price is the fixed text "Free", whatever the JSON holds.
                prices.add("Free");
            }

            WebCardAdapter adapter = new WebCardAdapter(getContext(), titles,subtitles1,subtitles2,prices);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            dataList.setLayoutManager(layoutManager);
            dataList.setAdapter(adapter);

        }catch (Exception e){
            // Any failure, such as missing data or a missing key, leaves the list without an
            // adapter and shows this notice instead.
            showMessageDialog("No Webinar!!! ", "ATTENTION");
        }


        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject = new JSONObject(SplashActivity.workshopPaidData);
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // A payment counts only if its course equals courseTitle exactly and its
                        // status is exactly "success".
                        if (jsonObject1.getString("course").equals(courseTitle)) {
                            if(jsonObject1.getString("status").equals("success")){
                                showMessageDialog("Already paid for this workshop", "ATTENTION");
                                paidFlag =1;
                            }
                        }
                    }
                    if(paidFlag==0){
                        Intent intent = new Intent(getActivity(), pay2.class);
                        // subjectName is set before startActivity so the pay screen sees the
                        // selected course.
                        HomeFragment.subjectName = courseTitle;
                        startActivity(intent);
                    }
                }catch (Exception e){
                    // If workshopPaidData cannot be parsed, the click goes straight to the pay
                    // screen, just as when no matching payment is found.
                    Intent intent = new Intent(getActivity(), pay2.class);
                    HomeFragment.subjectName = courseTitle;
                    startActivity(intent);
                }
            }
        });

        return rootView;
    }
}
