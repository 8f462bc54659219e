/*
 * Shows one subject's chapter list. onCreate resolves the subject name from HomeFragment, falling
 * back to CourseListAdapter when it is null, and sets a matching background image. It then keeps
 * only that subject's rows from SplashActivity's chapter JSON and hands their titles, video URLs
 * and program URLs to a ChapterAdapter in a RecyclerView. A second JSON string from SplashActivity
 * supplies the chapter and video counts shown in two text views, and a POST request is then queued
 * on the shared Volley queue. Each stage has its own try block, so a failure shows a toast and the
 * later stages still run, while the menu's search box filters the adapter only if onCreate managed
 * to build it.
 */
package com.bralalix.programmingvideos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.DiskBasedCache;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Programminf extends AppCompatActivity {

    /**
     * Copied from HomeFragment.subjectName just before the report request is built, so it is null
     * until onCreate reaches that step.
     */
    public String subjectName;
    /**
     * The activity itself; it serves as the Context for toasts and for the Volley singleton.
     */
    public Context context = this;
    /**
     * Filled in step with videoUrls and programUrls, one entry per matching chapter row, so index
     * i in each list describes the same chapter.
     */
    public List<String> titles = new ArrayList<>();
    public List<Integer> imageIds = new ArrayList<>();
    public List<String> videoUrls = new ArrayList<>();
    public List<String> programUrls = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Stays null if chapter parsing fails before it is built, which is why the search listener
     * checks it.
     */
    public ChapterAdapter adapter;
    List<String> t = new ArrayList<>();
    public AdView mAdView;
    public RelativeLayout backgroundLayout;
    public View mainView;
    public BottomNavigationView bottomNavigationView;
    public ImageButton backButton;

    /**
     * Order matters here: the layout must be set before any findViewById, and the subject name
     * must be resolved before the background chain and both JSON filters, since all of them
     * compare against HomeFragment.subjectName.
     */
    @SuppressLint("SetTextI18n ")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programminf);

        Toolbar toolbar = findViewById(R.id.actiobar);
        setSupportActionBar(toolbar);

        backButton = findViewById(R.id.BackButton);
        backgroundLayout = findViewById(R.id.bck);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); // Close the current activity
            }
        });

        recyclerView = findViewById(R.id.datalist);
        mAdView = findViewById(R.id.ad_view1);
        MobileAds.initialize(Programminf.this, "");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The category chosen in CourseListAdapter is used only when HomeFragment has not set a
        // name, and it is written back into the static field, where it stays after this activity.
        // The comparisons below assume the resulting name is non-null.
        if (HomeFragment.subjectName == null) {
            HomeFragment.subjectName = CourseListAdapter.categoryName;
        }

        // Each test is an independent if with no else, so every comparison runs. equals is exact
        // and case-sensitive, so "Java" matches only its own branch and not "Advanced Java". A
        // name with no branch, or with an empty branch, keeps the layout's own background.
        if (HomeFragment.subjectName.equals("C Programming")) {
            backgroundLayout.setBackgroundResource(R.drawable.cprog);
        }
        if (HomeFragment.subjectName.equals("Cpp Programming")) {
            backgroundLayout.setBackgroundResource(R.drawable.cpp);
        }
        if (HomeFragment.subjectName.equals("Java")) {
            backgroundLayout.setBackgroundResource(R.drawable.java);
        }
        if (HomeFragment.subjectName.equals("Data Structure")) {
            backgroundLayout.setBackgroundResource(R.drawable.datas);
        }
        if (HomeFragment.subjectName.equals("Python")) {
            backgroundLayout.setBackgroundResource(R.drawable.python);
        }
        if (HomeFragment.subjectName.equals("Android")) {
            backgroundLayout.setBackgroundResource(R.drawable.android);
        }
        if (HomeFragment.subjectName.equals("Kotlin")) {
            backgroundLayout.setBackgroundResource(R.drawable.kot);
        }
        if (HomeFragment.subjectName.equals("R Language")) {
            backgroundLayout.setBackgroundResource(R.drawable.r_lang);
        }
        if (HomeFragment.subjectName.equals("Advanced Java")) {
            backgroundLayout.setBackgroundResource(R.drawable.ajava);
        }
        if (HomeFragment.subjectName.equals("C#")) {
            backgroundLayout.setBackgroundResource(R.drawable.csh);
        }
        if (HomeFragment.subjectName.equals("Spring")) {
            backgroundLayout.setBackgroundResource(R.drawable.spring);
        }
        if (HomeFragment.subjectName.equals("Hibernate")) {
            // no background image for this subject
        }
        if (HomeFragment.subjectName.equals("Selenium")) {
            backgroundLayout.setBackgroundResource(R.drawable.selenium);
        }
        if (HomeFragment.subjectName.equals("Django")) {
            backgroundLayout.setBackgroundResource(R.drawable.django);
        }
        if (HomeFragment.subjectName.equals("Flask")) {
            backgroundLayout.setBackgroundResource(R.drawable.flask);
        }
        if (HomeFragment.subjectName.equals("CherryPy")) {
            // no background image for this subject
        }
        if (HomeFragment.subjectName.equals("HTML and CSS")) {
            backgroundLayout.setBackgroundResource(R.drawable.htmlncss);
        }
        if (HomeFragment.subjectName.equals("Bootstrap")) {
            backgroundLayout.setBackgroundResource(R.drawable.bootstrap);
        }
        if (HomeFragment.subjectName.equals("JS and JQuery")) {
            backgroundLayout.setBackgroundResource(R.drawable.jsnjq);
        }
        if (HomeFragment.subjectName.equals("AngularJs")) {
            backgroundLayout.setBackgroundResource(R.drawable.angular_js);
        }
        if (HomeFragment.subjectName.equals("Angular")) {
            // no background image for this subject
        }
        if (HomeFragment.subjectName.equals("PHP")) {
            backgroundLayout.setBackgroundResource(R.drawable.php);
        }
        if (HomeFragment.subjectName.equals("Node.js")) {
            backgroundLayout.setBackgroundResource(R.drawable.nodejs);
        }
        if (HomeFragment.subjectName.equals("React")) {
            backgroundLayout.setBackgroundResource(R.drawable.react);
        }
        if (HomeFragment.subjectName.equals("Wordpress")) {
            backgroundLayout.setBackgroundResource(R.drawable.wordpr);
        }
        if (HomeFragment.subjectName.equals("Joomlal")) {
            backgroundLayout.setBackgroundResource(R.drawable.joomla);
        }
        if (HomeFragment.subjectName.equals("Magento")) {
            backgroundLayout.setBackgroundResource(R.drawable.magento);
        }
        if (HomeFragment.subjectName.equals("Drupal")) {
            backgroundLayout.setBackgroundResource(R.drawable.drupal);
        }
        if (HomeFragment.subjectName.equals("ASP.NET")) {
            backgroundLayout.setBackgroundResource(R.drawable.asp);
        }
        if (HomeFragment.subjectName.equals("Laravel")) {
            backgroundLayout.setBackgroundResource(R.drawable.laravel);
        }
        if (HomeFragment.subjectName.equals("CodeIgniter")) {
            backgroundLayout.setBackgroundResource(R.drawable.codeigniter);
        }
        if (HomeFragment.subjectName.equals("CakePHP")) {
            // no background image for this subject
        }
        if (HomeFragment.subjectName.equals("MySQL")) {
            backgroundLayout.setBackgroundResource(R.drawable.mysql);
        }
        if (HomeFragment.subjectName.equals("MongoDB")) {
            backgroundLayout.setBackgroundResource(R.drawable.mongodb);
        }
        if (HomeFragment.subjectName.equals("Oracle")) {
            backgroundLayout.setBackgroundResource(R.drawable.oracle);
        }
        if (HomeFragment.subjectName.equals("PostgreSQL")) {
            backgroundLayout.setBackgroundResource(R.drawable.postger);
        }
        if (HomeFragment.subjectName.equals("NoSQL")) {
            backgroundLayout.setBackgroundResource(R.drawable.nosql);
        }
        if (HomeFragment.subjectName.equals("Hadoop")) {
            backgroundLayout.setBackgroundResource(R.drawable.hadoop);
        }
        if (HomeFragment.subjectName.equals("Machine Learning")) {
            backgroundLayout.setBackgroundResource(R.drawable.ml);
        }
        if (HomeFragment.subjectName.equals("Artifical Intelligence")) {
            backgroundLayout.setBackgroundResource(R.drawable.ai);
        }
        if (HomeFragment.subjectName.equals("Virtual Reality")) {
            backgroundLayout.setBackgroundResource(R.drawable.vr);
        }
        if (HomeFragment.subjectName.equals("BlockChain")) {
            backgroundLayout.setBackgroundResource(R.drawable.blockchain);
        }
        if (HomeFragment.subjectName.equals("DevOps")) {
            backgroundLayout.setBackgroundResource(R.drawable.dev);
        }
        if (HomeFragment.subjectName.equals("Arduino")) {
            backgroundLayout.setBackgroundResource(R.drawable.ar);
        }
        if (HomeFragment.subjectName.equals("Rasberrypi")) {
            backgroundLayout.setBackgroundResource(R.drawable.ras);
        }
        if (HomeFragment.subjectName.equals("RPA")) {
            // no background image for this subject
        }
        if (HomeFragment.subjectName.equals("Salesforce")) {
            backgroundLayout.setBackgroundResource(R.drawable.sales);
        }
        if (HomeFragment.subjectName.equals("SAP")) {
            backgroundLayout.setBackgroundResource(R.drawable.sap);
        }
        if (HomeFragment.subjectName.equals("AWS")) {
            backgroundLayout.setBackgroundResource(R.drawable.aws);
        }
        if (HomeFragment.subjectName.equals("Digital Marketing")) {
            backgroundLayout.setBackgroundResource(R.drawable.dm);
        }
        if (HomeFragment.subjectName.equals("Social Media")) {
            // no background image for this subject
        }
        if (HomeFragment.subjectName.equals("Content Writing")) {
            backgroundLayout.setBackgroundResource(R.drawable.cw);
        }
        if (HomeFragment.subjectName.equals("MSBTE")) {
            backgroundLayout.setBackgroundResource(R.drawable.msbte);
        }
        if (HomeFragment.subjectName.equals("Pune University")) {
            backgroundLayout.setBackgroundResource(R.drawable.pune);
        }
        if (HomeFragment.subjectName.equals("Mumbai University")) {
            backgroundLayout.setBackgroundResource(R.drawable.mumbai);
        }
        if (HomeFragment.subjectName.equals("Amravati University")) {
            backgroundLayout.setBackgroundResource(R.drawable.amravati);
        }
        if (HomeFragment.subjectName.equals("Aurangabhad University")) {
            backgroundLayout.setBackgroundResource(R.drawable.matra);
        }
        if (HomeFragment.subjectName.equals("Solapur University")) {
            backgroundLayout.setBackgroundResource(R.drawable.solapur);
        }
        if (HomeFragment.subjectName.equals("Kohlapur University")) {
            backgroundLayout.setBackgroundResource(R.drawable.kolhapur);
        }

        // Tapping anywhere on the background opens ExoPlayer with an intent that carries no
        // extras.
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Programminf.this, ExoPlayer.class);
                startActivity(intent);
            }
        });

        try {

            // Expects an object whose "result" array holds one object per chapter, with subname,
            // title, video and program strings. Rows for other subjects are skipped.
            String jsonArrayString = SplashActivity.allChapterData;
            JSONObject jsonObject = new JSONObject(jsonArrayString);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            List<JSONObject> resultList = new ArrayList<>();
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject innerObject = jsonArray.getJSONObject(index);

                // A row without subname throws here and ends the whole loop through the outer
                // catch, so the adapter is never built.
                String sub = innerObject.getString("subname");

                if (sub.equals(HomeFragment.subjectName)) {

                    try {
                        // All three values are read before any list changes, so a row missing one
                        // of them is dropped whole and the three lists keep the same length and
                        // order. For example, if the second of three matching rows lacks program,
                        // indexes 0 and 1 in every list hold rows one and three.
                        String title = innerObject.getString("title"), video = innerObject.getString("video"), program = innerObject.getString("program");
                        titles.add(title);
                        videoUrls.add(video);
                        programUrls.add(program);
                    } catch (Exception e) {
                        // A failure here affects only this row: the toast shows and the loop moves
                        // on to the next row.
                        Toast.makeText(context, "Error12345=" + e.toString(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            adapter = new ChapterAdapter(this, titles, imageIds, videoUrls, programUrls);
            // A grid with span count 1 and vertical orientation lays the chapters out as a
            // single-column list.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);


        } catch (Exception e) {
            // Reached when the chapter string cannot be parsed or a row lacks subname. The
            // RecyclerView is then left without an adapter, and search does nothing.
            Toast.makeText(context, "Error234=" + e.toString(), Toast.LENGTH_SHORT).show();
        }


        try {
            // A separate JSON string with one row per subject, holding counts and other values
            // under a "result" array.
            JSONObject jsonObject = new JSONObject(SplashActivity.videoCount);

            JSONArray jsonArray = jsonObject.getJSONArray("result");


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);

                String sub = object.getString("subname");

                // If several rows share the subject name, each one overwrites the two text views,
                // so the last match wins.
                if (sub.equals(HomeFragment.subjectName)){

                    String chapterCount = object.getString("chapter");
                    String videoCount = object.getString("video");
                    // getString throws when a key is absent, so a matching row without buy,
                    // buybottom or discount reaches the catch before either count is set, and no
                    // later rows are read.
                    String buy = object.getString("buy");
                    String buybottom = object.getString("buybottom");
                    String discount = object.getString("discount");



                    // The chapter count goes into the view with id vdcnt and the video count into
                    // prgcnt.
                    TextView chapter = findViewById(R.id.vdcnt);
                    chapter.setText(chapterCount);

                    TextView video = findViewById(R.id.prgcnt);
                    video.setText(videoCount);

                }

            }

        }catch (Exception e){
            Toast.makeText(Programminf.this, "Error23456 " + e,Toast.LENGTH_SHORT).show();
        }




        bottomNavigationView = findViewById(R.id.bottom_nav_view);
        mainView = findViewById(R.id.view);

        try {
            // Reports the visit (phone, course and the subject shown) each time this activity is
            // created. The response and any error are dropped.
            subjectName = HomeFragment.subjectName;
            // The request and both listeners are constructed with this activity. subjectName is
            // assigned first, so it already holds the current subject when they are built.
            StringRequest stringRequest = new ProgramminfRequest(this, Request.Method.POST, "https://www.app-backend.example/videos/report.php",
                    new ProgramminfResponseListener(this), new ProgramminfErrorListener(this));

            // Uses the queue from VolleySingleton, so this request shares its cache with other
            // requests made through it.
            RequestQueue requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
            // The cast assumes the queue uses Volley's DiskBasedCache. Any other cache type throws
            // ClassCastException, the catch shows a toast, and the request is never queued.
            DiskBasedCache cache = (DiskBasedCache) requestQueue.getCache();

            // initialize() reads the cache directory's entries into memory. It is called here on
            // the main thread, before the request is added to the queue.
            cache.initialize();
            requestQueue.add(stringRequest);

        } catch (Exception e) {
            Toast.makeText(context, "err => " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates main_menu and wires up its search item. The cast of getActionView assumes the item
     * declares an androidx SearchView as its action view.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Perform filtering when search query is submitted
                if (adapter != null) {
                    // Filtering runs only on submit, because onQueryTextChange below does nothing
                    // and typing alone leaves the list unchanged. The null check covers the case
                    // where chapter parsing failed before the adapter was created.
                    adapter.getFilter().filter(query);
                }
                // Returning false lets the SearchView also carry out its default submit action
                // after the filter starts.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only delegates to the superclass. Nothing is reloaded on resume, so the lists, counts and
     * background stay as onCreate left them.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
