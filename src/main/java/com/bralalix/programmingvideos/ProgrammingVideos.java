/*
 * Shows the sub-chapter videos of one chapter of the current subject as a one-column list, and
 * keeps the shared earn-chapter data and the user's credit current by posting two requests.
 * onCreate parses SplashActivity.videoData and keeps the rows whose subname equals
 * HomeFragment.subjectName and whose title equals ChapterAdapter.lastSearch. It builds
 * VideoListAdapter2 from parallel lists taken from those rows. The refresh button, onResume and
 * RefreshListener (on swipe) all send the earn-chapter and user-detail posts through the
 * VolleySingleton queue; the replies land in SplashActivity.earnChapData, the "getearnchap"
 * preference, the static credit and MainActivity.savedToken. The toolbar SearchView filters the
 * adapter when a query is submitted.
 */
package com.bralalix.programmingvideos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bralalix.programmingvideos.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are public so that RefreshListener and VideoLoader can reach this activity's views and
 * state, such as swipeRefresh.
 */
public class ProgrammingVideos extends AppCompatActivity {
    // Declaring Your View and Variables

    public List<Integer> thumbnailIds = new ArrayList<>();
    public List<Integer> statusIconIds = new ArrayList<>();
    List<String> verifyCodeIds = new ArrayList<>();
    public ImageButton backButton;
    /**
     * Set to the activity itself in the constructor so that anonymous listeners and Volley
     * callbacks can pass it without writing ProgrammingVideos.this; the activity has no base
     * context yet at construction, so it is only used later.
     */
    public Context context;
    public List<String> durations = new ArrayList<>();
    public VideoListAdapter2 chapterAdapter;
    public RecyclerView recyclerView;
    public TextView courseNameView;
    public BottomNavigationView bottomNavView;
    public Button refreshButton;
    public TextView vidLabel;
    public TextView progLabel;
    public AdView adView;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout backgroundLayout;
    /**
     * Opened in onCreate from the private "mypref" file; phone is its "mobile" entry, or null when
     * none is stored, and it is both sent with the user-detail post and matched against each row
     * of the reply.
     */
    public SharedPreferences prefs;
    public String phone ;
    /**
     * Static, so it outlives this activity; it is set only when a user-detail row's phone equals
     * ours and stays unchanged when no row matches or parsing fails.
     */
    public static String credit;
    public ProgrammingVideos() {
        context= this;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programming_videos);
        adView = findViewById(R.id.ad_view1);

        MobileAds.initialize(this, "");

        // When NetworkCheck reports no connection, a dialog with a single OK button that only
        // dismisses it is shown; setup below continues either way.
        if (!NetworkCheck.isConnected(context)) {
            ViewGroup viewGroup = findViewById(android.R.id.content);
            final View dialogView = LayoutInflater.from(this).inflate(R.layout.my_dailog_error, viewGroup, false);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            // Back presses and outside taps do not close the dialog, so buttonOk is the only way
            // to dismiss it.
            builder.setCancelable(false);
            final TextView Message = dialogView.findViewById(R.id.message);
            final TextView title = dialogView.findViewById(R.id.title);
            Message.setText("Check your internet connection");
            title.setText("Internet Problem");
            final Button buttonOk = dialogView.findViewById(R.id.buttonOk);
            // The dialog is created before the OK listener is attached so that the listener's
            // closure can dismiss it.
            final AlertDialog alertDialog = builder.create();
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Toolbar toolbar = findViewById(R.id.actiobar);
        setSupportActionBar(toolbar);
        prefs=getSharedPreferences("mypref", MODE_PRIVATE);
        phone = prefs.getString("mobile", null);

        bottomNavView = findViewById(R.id.bottom_nav_view);
        courseNameView =  findViewById(R.id.CName);
        backButton = findViewById(R.id.BackButton);
        vidLabel= (TextView)findViewById(R.id.vid);
        // Both labels copy static strings left by ChapterAdapter once, here, so a later change to
        // lastQuery or lastLabel is not shown until the activity is recreated.
        String  mytext = ChapterAdapter.lastQuery;
        vidLabel.setText(mytext);
        progLabel= (TextView)findViewById(R.id.prog);
        String  mytext1 = ChapterAdapter.lastLabel;
        progLabel.setText(mytext1);
        backgroundLayout = (RelativeLayout) findViewById(R.id.lay);
        refreshButton = findViewById(R.id.refresh);

        // Chooses the background by an exact, case-sensitive match on the subject name: one name
        // gets msbtebg, six others share unibg, and any other subject keeps the layout's own
        // background.
        if (HomeFragment.subjectName.equals("MSBTE")){
            backgroundLayout.setBackgroundResource(R.drawable.msbtebg);

        }
        else if (HomeFragment.subjectName.equals("Pune University")){
            backgroundLayout.setBackgroundResource(R.drawable.unibg);

        }
        else if (HomeFragment.subjectName.equals("Mumbai University")){
            backgroundLayout.setBackgroundResource(R.drawable.unibg);


        }
        else if (HomeFragment.subjectName.equals("Amravati University")){
            backgroundLayout.setBackgroundResource(R.drawable.unibg);

        }
        else if (HomeFragment.subjectName.equals("Aurangabad University")){
            backgroundLayout.setBackgroundResource(R.drawable.unibg);

        }
        else if (HomeFragment.subjectName.equals("Solapur University")){
            backgroundLayout.setBackgroundResource(R.drawable.unibg);

        }
        else if (HomeFragment.subjectName.equals("Kohlapur University")){
            backgroundLayout.setBackgroundResource(R.drawable.unibg);

        }

        swipeRefresh = findViewById(R.id.swippe);

        // RefreshListener reads swipeRefresh back through this activity, so the field must be
        // assigned, as on the line above, before the listener is set.
        swipeRefresh.setOnRefreshListener(new RefreshListener(ProgrammingVideos.this));
        // Sends the same two posts as onResume; the difference is that this earn-chapter callback
        // also repaints the list once the reply arrives.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringRequest jsonObjectRequest1 = new StringRequest(Request.Method.POST, "https://www.courses.example/learn2/learn/earnchap.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // The reply is held in memory and also persisted under
                                    // "getearnchap"; apply writes the preference asynchronously.
                                    SplashActivity.earnChapData = response;
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("getearnchap", response);
                                    editor.apply();
                                    // The rows show the lock states only once the reply is here.
                                    chapterAdapter.notifyDataSetChanged();


                                } catch (Exception e) {

                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
                    @Override
                    public Map<String, String> getParams() throws AuthFailureError {
                        HashMap<String, String> params = new HashMap<>();
                        // The earn-chapter post carries only lang set to "hi" and no user
                        // identifier.
                        params.put("lang", "hi");
                        return params;
                    }
                };
                RequestQueue requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
                // Clears every entry in the shared queue's cache, not only this URL's, before the
                // request is queued.
                requestQueue.getCache().clear();
                requestQueue.add(jsonObjectRequest1);
                try {
                    StringRequest profileReq = new StringRequest(Request.Method.POST, "https://www.courses.example/learn2/learn/getAllUserDetail.php",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        // Expects an object with a "result" array of user rows; a
                                        // non-JSON reply, a missing key or a row without phone or
                                        // credit throws, and the exception is swallowed, ending
                                        // the loop but keeping any credit already set by an
                                        // earlier row.
                                        JSONObject jo = new JSONObject(response);
                                        JSONArray jsonArray = jo.getJSONArray("result");
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject j = jsonArray.getJSONObject(i);
                                            String mobile = j.getString("phone");
                                            // equals returns false when phone is null, so with no
                                            // stored number nothing is set; if several rows share
                                            // the number, the last one wins.
                                            if (mobile.equals(phone)) {

                                                String ruppie = j.getString("credit");
                                                credit = ruppie;
                                                // Both statics hold the same credit string after a
                                                // match.
                                                MainActivity.savedToken = ruppie;


                                            }

                                        }
                                    } catch (Exception e) {

                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }) {
                        @Override
                        public Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("phone", phone);
                            return params;
                        }
                    };

                    RequestQueue profileQueue = VolleySingleton.getInstance(context).getRequestQueue();
                    profileQueue.getCache().clear();
                    profileQueue.add(profileReq);


                } catch (Exception e) {
                }


                // Runs right after queuing, before either reply, so it redraws with the data
                // present now; chapterAdapter is null only if onCreate failed before building it.
                if (chapterAdapter != null) {
                    chapterAdapter.notifyDataSetChanged();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Only rows that match both the current subject and the chapter title in
        // ChapterAdapter.lastSearch are kept; with three matching rows, for example,
        // chapterNameList, durations and thumbnailIds each get three entries in reply order.
        recyclerView = findViewById(R.id.ListView);
        try {
            JSONObject jsonObject = new JSONObject(SplashActivity.videoData);
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            List<String> chapterNameList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject subChapter = jsonArray.getJSONObject(i);


                if (subChapter.getString("subname").equals(HomeFragment.subjectName) && subChapter.getString("title").equals(ChapterAdapter.lastSearch)) {

                    chapterNameList.add(subChapter.getString("subchap"));
                    // count "0" gives the activated icon and "1" the earn icon; any other value
                    // adds no icon.
                    if ((subChapter.getString("count").equals("0"))) {

                        statusIconIds.add(R.drawable.activated);

                    } else if ((subChapter.getString("count").equals("1"))) {

                        statusIconIds.add(R.drawable.earn);
                    }

                    durations.add(subChapter.getString("duration"));

                    // Every row uses the same mipmap thumbnail.
                    thumbnailIds.add(R.mipmap.cr);

                    // The heading is set inside the loop, so it keeps its laid-out text when no
                    // row matches.
                    courseNameView.setText(ChapterAdapter.lastSearch);
                }
            }
            chapterAdapter = new VideoListAdapter2(ProgrammingVideos.this, chapterNameList, thumbnailIds,  durations, statusIconIds);
            int numberOfColumns = 1;
            // A GridLayoutManager with one column lays rows out like a vertical list; raising
            // numberOfColumns turns the list into a grid.
            GridLayoutManager layoutManager = new GridLayoutManager(this, numberOfColumns, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(chapterAdapter);
            chapterAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure, such as null or malformed videoData or a missing key, becomes a short
            // toast; if it happens before the adapter is built, chapterAdapter stays null, which
            // is why later code checks it.
            Toast.makeText(context, "Error=" + e, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Filtering happens only on submit, since onQueryTextChange filters nothing;
                // returning false leaves SearchView's default submit handling in place.
                if (chapterAdapter != null) {
                    chapterAdapter.titleFilter. filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);

    }
    /**
     * Runs after onCreate and on every return to this screen, posting the same two requests as the
     * refresh button; its earn-chapter callback only stores the reply and does not repaint the
     * list.
     */
    @Override
    public void onResume() {
        StringRequest jsonObjectRequest1 = new StringRequest(Request.Method.POST, "https://www.courses.example/learn2/learn/earnchap.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            SplashActivity.earnChapData = response;
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("getearnchap", response);
                            editor.apply();


                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("lang", "hi");
                return params;
            }
        };
        RequestQueue requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest1);
        try {
            StringRequest profileReq = new StringRequest(Request.Method.POST, "https://www.courses.example/learn2/learn/getAllUserDetail.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jo = new JSONObject(response);
                                JSONArray jsonArray = jo.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject j = jsonArray.getJSONObject(i);
                                    String mobile = j.getString("phone");
                                    if (mobile.equals(phone)) {

                                        String ruppie = j.getString("credit");
                                        credit = ruppie;
                                        MainActivity.savedToken = ruppie;


                                    }

                                }
                            } catch (Exception e) {

                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("phone", phone);
                    return params;
                }
            };

            RequestQueue profileQueue = VolleySingleton.getInstance(context).getRequestQueue();
            profileQueue.getCache().clear();
            profileQueue.add(profileReq);


        } catch (Exception e) {
        }


        // Repaints at once with the current data; Volley delivers the replies later on the main
        // thread.
        if (chapterAdapter != null) {
            chapterAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Wraps a ProgrammingVideos reference; RefreshListener builds one to hand the activity to
     * VideoErrorListener.
     */
    public static class VideoLoader {
        public final ProgrammingVideos outer;

        public VideoLoader(ProgrammingVideos outer) {
            this.outer = outer;
        }
    }
}
