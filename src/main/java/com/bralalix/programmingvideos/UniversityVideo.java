/*
 * Shows the video list of the chapter chosen in ChapterAdapter, for the subject and category
 * picked earlier, with icons that depend on whether a purchase is recorded. onCreate scans
 * SplashActivity.paidData for a record with MainActivity.mobileNumber, the subject and status
 * "success". On a match it calls loadPaidVideos and hides the bottom bar; otherwise
 * loadLockedVideos marks each video locked or unlocked by its count field. Both loaders read
 * SplashActivity.videoData and pass a local title list plus the shared image, durations and lock
 * lists to VideoAdapter. The outcome is also kept in a static field, and price and discount come
 * from videoCount.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UniversityVideo extends AppCompatActivity {
    public List<String> Title = new ArrayList<String>();
    public List<Integer> image = new ArrayList<Integer>();
    /**
     * One icon per shown video, index-aligned with the titles, image and durations passed to
     * VideoAdapter.
     */
    public List<Integer> lock = new ArrayList<Integer>();
    public List<String> durations = new ArrayList<String>();
    public Context context = this;


    public VideoAdapter videoAdapter;
    public RecyclerView recyclerView;
    public TextView videoName, programName, afterPaidText, afterPaidText2;
    public Button paymentButton;
    public TextView courseName;
    public ImageButton backButton;
    public BottomNavigationView bottomNav;
    public SharedPreferences prefs;

    /**
     * Starts at 0 for each new instance and becomes 1 on the first matching purchase; it is read
     * only after the scan finishes.
     */
    public int paidFound;

    /**
     * Static, so it holds 1 or 0 from whichever instance ran onCreate most recently.
     */
    public static int paidStatus;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_video);
        Toolbar toolbar = (Toolbar) findViewById(R.id.actiobar);
        setSupportActionBar(toolbar);

        prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String mobileNumber = prefs.getString("mobile", null);

        bottomNav = findViewById(R.id.bottom_nav_view);
        courseName = findViewById(R.id.CName);
        backButton = findViewById(R.id.BackButton);
        videoName = findViewById(R.id.vid);
        // Header texts come from the static lastQuery and lastLabel values in ChapterAdapter.
        videoName.setText(ChapterAdapter.lastQuery);
        programName = findViewById(R.id.prog);
        programName.setText(ChapterAdapter.lastLabel);
        paymentButton=findViewById(R.id.paymentgateway);

        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(UniversityVideo.this, PayNow.class);
                startActivity(i);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.ListView);
        afterPaidText = findViewById(R.id.afterpaid);
        afterPaidText2 = findViewById(R.id.afterpaid2);
        try {
            JSONObject jsonObject2 = new JSONObject(SplashActivity.paidData);
            JSONArray schoolList = jsonObject2.getJSONArray("result");

            for (int i = 0; i < schoolList.length();i++)
            {

                JSONObject jObj1 = schoolList.getJSONObject(i);
                // All three must match; the phone is compared with MainActivity.mobileNumber, not
                // the value read from preferences above. Each matching record calls loadPaidVideos
                // again, appending to the shared lists and replacing the adapter.
                if (jObj1.getString("phone").equals(MainActivity.mobileNumber) &&
                        jObj1.getString("course").equals(HomeFragment.subjectName) &&
                        jObj1.getString("status").equals("success")) {
                    Log.e("Paid Status=>", "1");
                    loadPaidVideos();
                    paidStatus = 1;
                    UniversityVideo.this.paidFound = 1;
                    bottomNav.setVisibility(View.INVISIBLE);
                    afterPaidText.setVisibility(View.VISIBLE);
                    afterPaidText2.setVisibility(View.VISIBLE);
                }
            }
            // No matching purchase: show the locked list with the bottom bar visible and the share
            // texts hidden.
            if (paidFound == 0) {
                paidStatus = 0;
                Log.e("Paid Status=>", "0");
                loadLockedVideos();
                bottomNav.setVisibility(View.VISIBLE);
                afterPaidText2.setVisibility(View.INVISIBLE);
                afterPaidText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // A parse error or missing field takes the same locked path as having no purchase.
            loadLockedVideos();
            Log.e("Paid Status=>", "0");
            paidStatus = 0;
            bottomNav.setVisibility(View.VISIBLE);
            afterPaidText2.setVisibility(View.INVISIBLE);
            afterPaidText.setVisibility(View.INVISIBLE);
        }


        // Both texts open the same share chooser with a plain-text recommendation holding the
        // app's store link; any failure to start it is ignored.
        afterPaidText2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("android.intent.extra.SUBJECT", "My application name");
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.bralalix.programmingvideos" + "\n\n";
                    sendIntent.putExtra("android.intent.extra.TEXT", shareMessage);
                    UniversityVideo.this.startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception ex) {
                }
            }
        });
        afterPaidText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction("android.intent.action.SEND");
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("android.intent.extra.SUBJECT", "My application name");
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.bralalix.programmingvideos" + "\n\n";
                    sendIntent.putExtra("android.intent.extra.TEXT", shareMessage);
                    UniversityVideo.this.startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch (Exception ex) {
                }
            }
        });

        // Price is the buybottom field prefixed with the rupee sign and discount is shown as
        // stored; if several records match the subject, the last one's values stay.
        try {
            JSONObject jsonObject2 = new JSONObject(SplashActivity.videoCount);
            JSONArray schoolList = jsonObject2.getJSONArray("result");
            for (int i = 0; i < schoolList.length();i++)
            {

                JSONObject jObj1 = schoolList.getJSONObject(i);
                if(jObj1.getString("subname").equals(HomeFragment.subjectName))
                {
                    String buyBottom = jObj1.getString("buybottom");
                    String discount = jObj1.getString("discount");

                    TextView price=(TextView)findViewById(R.id.price1);
                    price.setText("\u20B9"+buyBottom);

                    TextView disc=(TextView)findViewById(R.id.discount);
                    disc.setText(discount);
                }
            }

        } catch (Exception e) {
            Toast.makeText(context, "Error "+e, Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Keeps videoData records whose subject, category and title equal HomeFragment.subjectName,
     * UniversityAdapter.selectedCategory and ChapterAdapter.lastSearch, giving each the feed icon.
     * The local Title list, not the field of that name, is what VideoAdapter receives.
     */
    public void loadPaidVideos() {

        try {
            Log.e("2 getpaidVideo", "getpaidVideo");
            JSONObject jsonObject2 = new JSONObject(SplashActivity.videoData);
            JSONArray schoolList = jsonObject2.getJSONArray("result");

            List<String> Title= new ArrayList<>();

            for (int i = 0; i < schoolList.length();i++)
            {
                JSONObject jObj1 = schoolList.getJSONObject(i);

                if(jObj1.getString("subname").equals(HomeFragment.subjectName) &&
                        jObj1.getString("namesub").equals(UniversityAdapter.selectedCategory) &&
                        jObj1.getString("title").equals(ChapterAdapter.lastSearch)) {

                    Title.add(jObj1.getString("subchap"));
                    lock.add(R.mipmap.feed);
                    durations.add(jObj1.getString("duration"));
                    image.add(R.mipmap.cr);
                    String courseName1 = HomeFragment.subjectName;
                    UniversityVideo.this.courseName.setText(courseName1);
                }
            }
            // Single vertical column, the same layout as the locked list.
            videoAdapter = new VideoAdapter(UniversityVideo.this, Title, image, durations, lock);
            GridLayoutManager layoutManager = new GridLayoutManager(UniversityVideo.this, 1, 1, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(videoAdapter);
        } catch (Exception e) {
            Toast.makeText(context, "Error=" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same filter as loadPaidVideos, but the icon comes from count: "0" adds unlock and "1" adds
     * lock. Any other value adds no icon, so lock can end up shorter than the title list.
     */
    public void loadLockedVideos() {

        try {
            JSONObject jsonObject2 = new JSONObject(SplashActivity.videoData);
            JSONArray schoolList = jsonObject2.getJSONArray("result");

            List<String> Title= new ArrayList<>();

            for (int i = 0; i < schoolList.length();i++)
            {
                JSONObject jObj1 = schoolList.getJSONObject(i);

                if(jObj1.getString("subname").equals(HomeFragment.subjectName) &&
                        jObj1.getString("namesub").equals(UniversityAdapter.selectedCategory) &&
                        jObj1.getString("title").equals(ChapterAdapter.lastSearch)) {

                    Title.add(jObj1.getString("subchap"));
                    if(jObj1.getString("count").equals("0")){
                        lock.add(R.drawable.unlock);
                    }
                    else if(jObj1.getString("count").equals("1")){
                        lock.add(R.drawable.lock);
                    }

                    durations.add(jObj1.getString("duration"));
                    image.add(R.mipmap.cr);
                    String courseName1 = HomeFragment.subjectName;
                    UniversityVideo.this.courseName.setText(courseName1);
                }
            }
            videoAdapter = new VideoAdapter(UniversityVideo.this, Title, image, durations, lock);
            GridLayoutManager layoutManager = new GridLayoutManager(UniversityVideo.this, 1, 1, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(videoAdapter);
        } catch (Exception e) {
            // Any parse error or missing field aborts the whole list, leaving videoAdapter as it
            // was.
            Toast.makeText(context, "Error123333333=" + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // videoAdapter stays null if both loaders failed before creating it, so a submit
                // then does nothing.
                if (videoAdapter != null) {
                    videoAdapter.filter.filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never filters; only a submitted query reaches the adapter.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
