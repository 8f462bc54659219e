/*
 * Builds a one-column chapter list for the subject picked in HomeFragment and the category picked
 * in UniversityAdapter, reading chapter JSON that SplashActivity already holds as strings.
 * onCreate wires the back button and header, chooses the header background from the subject name,
 * and fills the parallel Title, Query and Label lists. It hands those lists to ChapterAdapter,
 * then writes chapter and video counts from SplashActivity.videoCount and queues a status request
 * on the shared Volley queue. Those static fields must be set before this activity starts, because
 * a null subjectName throws outside any try. The search box filters through the adapter, so it
 * acts only once onCreate has built one.
 */
package com.bralalix.programmingvideos;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UniversityChapter extends AppCompatActivity {
    public Context context = this;


    /**
     * Title, Query and Label are filled together, so entry i of each comes from the same matching
     * record and ChapterAdapter receives them in that order.
     */
    public List<String> Title = new ArrayList<String>();
    public List<String> Duration = new ArrayList<String>();
    public List<Integer> image = new ArrayList<Integer>();
    public List<String> Query = new ArrayList<String>();
    public List<String> Label = new ArrayList<String>();

    public RecyclerView recyclerView;
    public ChapterAdapter chapterAdapter;
    public BottomNavigationView bottomNav;
    public TextView paidText, paidText2;
    public View separatorView;
    public ImageButton backButton;
    public RelativeLayout headerLayout;
    public AdView adView;
    public String courseName;
    public String status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_chapter);
        Toolbar toolbar = (Toolbar) findViewById(R.id.actiobar);
        setSupportActionBar(toolbar);
        backButton = findViewById(R.id.BackButton);
        headerLayout = findViewById(R.id.bck);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.datalist);
        adView = findViewById(R.id.ad_view1);

        // The ads SDK is initialized before the first banner request is built and loaded into
        // ad_view1.
        MobileAds.initialize(this, "");
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);

        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header opens the ExoPlayer activity with a bare intent, carrying no
                // extras about the chosen chapter.
                Intent i=new Intent(UniversityChapter.this,ExoPlayer.class);
                startActivity(i);
            }
        });

        // Each check is an exact, case-sensitive equals on HomeFragment.subjectName and the checks
        // are independent, so at most one matches. For example "Java" sets R.drawable.java, while
        // "java" or "Advanced Java" skip this one; a name not listed keeps the layout's own
        // background.
        if(HomeFragment.subjectName.equals("C Programming")){
            headerLayout.setBackgroundResource(R.drawable.cprog);
        }
        if(HomeFragment.subjectName.equals("Cpp Programming")){
            headerLayout.setBackgroundResource(R.drawable.cpp);
        }
        if(HomeFragment.subjectName.equals("Java")){
            headerLayout.setBackgroundResource(R.drawable.java);
        }
        if(HomeFragment.subjectName.equals("Data Structure")){
            headerLayout.setBackgroundResource(R.drawable.datas);
        }
        if(HomeFragment.subjectName.equals("Python")){
            headerLayout.setBackgroundResource(R.drawable.python);
        }
        if(HomeFragment.subjectName.equals("Android")){
            headerLayout.setBackgroundResource(R.drawable.android);
        }
        if(HomeFragment.subjectName.equals("Kotlin")){
            headerLayout.setBackgroundResource(R.drawable.kot);
        }
        if(HomeFragment.subjectName.equals("R Language")){
            headerLayout.setBackgroundResource(R.drawable.r_lang);
        }

        if(HomeFragment.subjectName.equals("Advanced Java")){
            headerLayout.setBackgroundResource(R.drawable.ajava);
        }
        if(HomeFragment.subjectName.equals("C#")){
            headerLayout.setBackgroundResource(R.drawable.csh);
        }

        if(HomeFragment.subjectName.equals("Spring")){
            headerLayout.setBackgroundResource(R.drawable.spring);
        }

        if(HomeFragment.subjectName.equals("Selenium")){
            headerLayout.setBackgroundResource(R.drawable.selenium);
        }

        if(HomeFragment.subjectName.equals("Django")){
            headerLayout.setBackgroundResource(R.drawable.django);
        }

        if(HomeFragment.subjectName.equals("Flask")){
            headerLayout.setBackgroundResource(R.drawable.flask);
        }


        if(HomeFragment.subjectName.equals("HTML and CSS")){
            headerLayout.setBackgroundResource(R.drawable.htmlncss);
        }


        if(HomeFragment.subjectName.equals("Bootstrap")){
            headerLayout.setBackgroundResource(R.drawable.bootstrap);
        }

        if(HomeFragment.subjectName.equals("JS and JQuery")){
            headerLayout.setBackgroundResource(R.drawable.jsnjq);
        }
        if(HomeFragment.subjectName.equals("AngularJs")){
            headerLayout.setBackgroundResource(R.drawable.angular_js);
        }
        if(HomeFragment.subjectName.equals("PHP")){
            headerLayout.setBackgroundResource(R.drawable.php);
        }

        if(HomeFragment.subjectName.equals("Node.js")){
            headerLayout.setBackgroundResource(R.drawable.nodejs);
        }

        if(HomeFragment.subjectName.equals("React")){
            headerLayout.setBackgroundResource(R.drawable.react);
        }

        if(HomeFragment.subjectName.equals("Wordpress")){
            headerLayout.setBackgroundResource(R.drawable.wordpr);
        }

        if(HomeFragment.subjectName.equals("Joomlal")){
            headerLayout.setBackgroundResource(R.drawable.joomla);
        }
        if(HomeFragment.subjectName.equals("Magento")){
            headerLayout.setBackgroundResource(R.drawable.magento);
        }

        if(HomeFragment.subjectName.equals("Drupal")){
            headerLayout.setBackgroundResource(R.drawable.drupal);
        }

        if(HomeFragment.subjectName.equals("ASP.NET")){
            headerLayout.setBackgroundResource(R.drawable.asp);
        }

        if(HomeFragment.subjectName.equals("Laravel")){
            headerLayout.setBackgroundResource(R.drawable.laravel);
        }

        if(HomeFragment.subjectName.equals("CodeIgniter")){
            headerLayout.setBackgroundResource(R.drawable.codeigniter);
        }


        if(HomeFragment.subjectName.equals("MySQL")){
            headerLayout.setBackgroundResource(R.drawable.mysql);
        }

        if(HomeFragment.subjectName.equals("MongoDB")){
            headerLayout.setBackgroundResource(R.drawable.mongodb);
        }

        if(HomeFragment.subjectName.equals("Oracle")){
            headerLayout.setBackgroundResource(R.drawable.oracle);
        }

        if(HomeFragment.subjectName.equals("PostgreSQL")){
            headerLayout.setBackgroundResource(R.drawable.postger);
        }

        if(HomeFragment.subjectName.equals("NoSQL")){
            headerLayout.setBackgroundResource(R.drawable.nosql);
        }
        if(HomeFragment.subjectName.equals("Hadoop")){
            headerLayout.setBackgroundResource(R.drawable.hadoop);
        }
        if(HomeFragment.subjectName.equals("Machine Learning")){
            headerLayout.setBackgroundResource(R.drawable.ml);
        }

        if(HomeFragment.subjectName.equals("Artifical Intelligence")){
            headerLayout.setBackgroundResource(R.drawable.ai);
        }
        if(HomeFragment.subjectName.equals("Virtual Reality")){
            headerLayout.setBackgroundResource(R.drawable.vr);
        }

        if(HomeFragment.subjectName.equals("BlockChain")){
            headerLayout.setBackgroundResource(R.drawable.blockchain);
        }

        if(HomeFragment.subjectName.equals("DevOps")){
            headerLayout.setBackgroundResource(R.drawable.dev);
        }

        if(HomeFragment.subjectName.equals("Arduino")){
            headerLayout.setBackgroundResource(R.drawable.ar);
        }

        if(HomeFragment.subjectName.equals("Rasberrypi")){
            headerLayout.setBackgroundResource(R.drawable.ras);
        }

        if(HomeFragment.subjectName.equals("Salesforce")){
            headerLayout.setBackgroundResource(R.drawable.sales);
        }

        if(HomeFragment.subjectName.equals("SAP")){
            headerLayout.setBackgroundResource(R.drawable.sap);
        }

        if(HomeFragment.subjectName.equals("AWS")){
            headerLayout.setBackgroundResource(R.drawable.aws);
        }
        if(HomeFragment.subjectName.equals("Digital Marketing")){
            headerLayout.setBackgroundResource(R.drawable.dm);
        }
        if(HomeFragment.subjectName.equals("Content Writing")){
            headerLayout.setBackgroundResource(R.drawable.cw);
        }
        // University and board names follow the same rule and must match the spelling listed here
        // exactly; for example "Aurangabhad University" selects R.drawable.matra.
        if(HomeFragment.subjectName.equals("MSBTE")){
            headerLayout.setBackgroundResource(R.drawable.msbte);
        }

        if(HomeFragment.subjectName.equals("Pune University")){
            headerLayout.setBackgroundResource(R.drawable.pune);
        }
        if(HomeFragment.subjectName.equals("Mumbai University")){
            headerLayout.setBackgroundResource(R.drawable.mumbai);
        }
        if(HomeFragment.subjectName.equals("Amravati University")){
            headerLayout.setBackgroundResource(R.drawable.amravati);
        }
        if(HomeFragment.subjectName.equals("Aurangabhad University")){
            headerLayout.setBackgroundResource(R.drawable.matra);
        }
        if(HomeFragment.subjectName.equals("Solapur University")){
            headerLayout.setBackgroundResource(R.drawable.solapur);
        }
        if(HomeFragment.subjectName.equals("Kohlapur University")){
            headerLayout.setBackgroundResource(R.drawable.kolhapur);
        }



        try {
            // Expects an object whose "result" array holds one record per chapter; a parse error,
            // or a record lacking subname or namesub, jumps to the outer catch, so the adapter
            // below is never created and only a toast is shown.
            JSONObject jsonObject2 = new JSONObject(SplashActivity.allChapterData);
            JSONArray schoolList = jsonObject2.getJSONArray("result");
            ArrayList<List> bbb=new ArrayList<List>();
            final JSONArray jArr1 =schoolList;
            for (int i = 0; i < schoolList.length();i++)
            {
                JSONObject jObj1 = jArr1.getJSONObject(i);

                // Both filters must hold; with subject "Java" and category "Pune University", only
                // records whose subname is "Java" and whose namesub is "Pune University" are kept.
                if(jObj1.getString("subname").equals(HomeFragment.subjectName) && jObj1.getString("namesub").equals(UniversityAdapter.selectedCategory)) {

                    // A record lacking video or program still keeps the title already added, so
                    // after such a failure the three lists can differ in length.
                    try {
                        Title.add(jObj1.getString("title"));
                        Query.add(jObj1.getString("video"));
                        Label.add(jObj1.getString("program"));
                    } catch (Exception e) {
                        Toast.makeText(context, "Error=" + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }

            }


            // The adapter is created even when nothing matched, giving an empty list that the
            // search box can still filter.
            chapterAdapter = new ChapterAdapter(this, Title, image, Query, Label);
            // Span count 1 with orientation 1 (RecyclerView.VERTICAL) and no reversal gives a
            // single vertical column.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1, 1, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(chapterAdapter);

        } catch (Exception e) {
            Toast.makeText(context, "Error="+e.toString(), Toast.LENGTH_SHORT).show();
        }

        try {
            // First count pass: records are matched on CourseListAdapter.categoryName, and chapter
            // goes to vdcnt, video to prgcnt. If several records match, the last one's values
            // stay; a missing buy, buybottom, discount or gst field throws before the TextViews
            // are set and ends the loop.
            JSONObject jsonObject2 = new JSONObject(SplashActivity.videoCount);
            JSONArray schoolList = jsonObject2.getJSONArray("result");
            for (int i = 0; i < schoolList.length();i++)
            {

                JSONObject jObj1 = schoolList.getJSONObject(i);
                if(jObj1.getString("subname").equals(CourseListAdapter.categoryName))
                {

                    String chapter = jObj1.getString("chapter");
                    String video = jObj1.getString("video");
                    String buy = jObj1.getString("buy");
                    String buyBottom = jObj1.getString("buybottom");
                    String discount = jObj1.getString("discount");
                    String gst = jObj1.getString("gst");

                    TextView vdcnt=(TextView)findViewById(R.id.vdcnt);
                    vdcnt.setText(chapter);

                    TextView prgcnt=(TextView)findViewById(R.id.prgcnt);
                    prgcnt.setText(video);
                }
            }

        } catch (Exception e) {

            Toast.makeText(context, "Error "+e, Toast.LENGTH_SHORT).show();
        }

        try {
            // Second pass matches on HomeFragment.subjectName instead; it runs after the first, so
            // when both find a record these values overwrite the ones set above.
            JSONObject jsonObject2 = new JSONObject(SplashActivity.videoCount);
            JSONArray schoolList = jsonObject2.getJSONArray("result");
            for (int i = 0; i < schoolList.length();i++)
            {

                JSONObject jObj1 = schoolList.getJSONObject(i);
                if(jObj1.getString("subname").equals(HomeFragment.subjectName))
                {
                    String chapter = jObj1.getString("chapter");
                    String video = jObj1.getString("video");
                    String buy = jObj1.getString("buy");
                    String buyBottom = jObj1.getString("buybottom");
                    String discount = jObj1.getString("discount");


                    TextView vdcnt=(TextView)findViewById(R.id.vdcnt);
                    vdcnt.setText(chapter);

                    TextView prgcnt=(TextView)findViewById(R.id.prgcnt);
                    prgcnt.setText(video);
                }
            }

        } catch (Exception e) {
            Toast.makeText(context, "Error "+e, Toast.LENGTH_SHORT).show();
        }

        bottomNav = findViewById(R.id.bottom_nav_view);
        paidText = findViewById(R.id.afterpaid);
        paidText2 = findViewById(R.id.afterpaid2);
        separatorView = findViewById(R.id.view);

        // Taken from the category selected in UniversityAdapter just before the request below,
        // which is given this activity.
        status = UniversityAdapter.selectedCategory;
        try {
            // Method code 1 is Volley's POST; any failure while building or queueing the request
            // is caught and shown as an "err =>" toast.
            final String REPORT_URL = "https://www.learnvideos.example/learn2/learn/report.php";
            // The response and error listeners each receive this activity, so their results are
            // delivered in its context.
            UniversityStatusRequest jsonObjectRequest = new UniversityStatusRequest(this, 1, REPORT_URL,
                    new ChapterResponseListener(this),
                    new ChapterErrorListener(this));

            // The queue comes from VolleySingleton and is shared, not owned by this activity; its
            // cache is initialized before the request is added.
            com.android.volley.RequestQueue requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
            requestQueue.getCache().initialize();
            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
            Toast.makeText(context, "err => " + e, Toast.LENGTH_SHORT).show();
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
                // chapterAdapter stays null if chapter parsing threw before the adapter was
                // created, so a submit then does nothing.
                if (chapterAdapter != null) {
                    chapterAdapter.filter.filter(query);
                }
                // Returning false leaves the SearchView's default submit handling in place after
                // filtering.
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
