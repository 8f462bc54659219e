/*
 * Sets up the main screen. It reads the stored mobile number, colours the status bar, and opens
 * the Search screen from the search button. The toolbar, drawer and bottom bar all share one
 * NavController. It then subscribes to the "learn" messaging topic and queues a user-details
 * request on the shared Volley queue. The static fields belong to the class, not the instance, so
 * they outlive each activity.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class MainActivity extends AppCompatActivity {
    public SharedPreferences preferences ;
    public AppBarConfiguration appBarConfiguration;
    /**
     * Of these, only mobileNumber is assigned in this class, once per onCreate.
     */
    public static String savedToken, savedName,  mobileNumber, savedEmail;

    public ImageButton searchButton ;
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Because appBarConfiguration has the drawer set as openable, Up on a top-level
        // destination opens the drawer, and elsewhere it pops the back stack. If the NavController
        // handles nothing, the activity's default behaviour is used.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences =getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Yields null when no "mobile" value has been saved yet.
        mobileNumber =preferences.getString("mobile",null);

        Window w=getWindow();
        // The translucent flag must be cleared and bar backgrounds enabled, or setStatusBarColor
        // has no visible effect.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.parseColor("#0055FF"));

        searchButton = findViewById(R.id.search) ;

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, Search.class) ;
                startActivity(intent);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // These destinations count as top-level, so the toolbar shows the drawer icon on them
        // instead of an Up arrow.
        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_slideshow,R.id.share,R.id.terms,R.id.cancel,R.id.privacy,R.id.call,R.id.faq,R.id.web, R.id.about);
        builder.setOpenableLayout(drawer);

        appBarConfiguration = builder.build();
        // Must run after setContentView, because the nav host fragment is found in that layout.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);


        NavigationUI.setupWithNavController(navigationView, navController);

        BottomNavigationView bottomNavigationView1= findViewById(R.id.bottom_nav_view);


        // Binding the same controller keeps the drawer, bottom bar and toolbar in step on the
        // current destination.
        NavigationUI.setupWithNavController(bottomNavigationView1, navController);


        // The completion listener is empty, so the subscription outcome is not acted on.
        FirebaseMessaging.getInstance().subscribeToTopic("learn").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });



        try {
            String url = "https://www.videos.example/learn2/learn/getAllUserDetail.php";
            // Both listeners receive this activity, which lets them work with it when the response
            // or error arrives.
            UserDetailsRequest passwordRequest = new UserDetailsRequest(this, 1, url, new UserDetailsListener(this), new UserDetailsErrorListener(this));
            VolleySingleton volleySingleton = VolleySingleton.getInstance(this);
            com.android.volley.RequestQueue requestQueue = volleySingleton.getRequestQueue();
            // The cast expects the queue's cache to be a DiskBasedCache. Any exception in this
            // block is caught and ignored, so the screen still opens without the request.
            com.android.volley.toolbox.DiskBasedCache cache = (com.android.volley.toolbox.DiskBasedCache) requestQueue.getCache();
            cache.initialize();
            requestQueue.add(passwordRequest);
        }catch (Exception exc){
        }
    }
}
