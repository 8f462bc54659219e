package com.bralalix.programmingvideos;

import android.app.Activity;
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
import androidx.navigation.NavController;
import androidx.navigation.ui.c;
import androidx.navigation.ui.d;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * Hosts the toolbar, drawer and bottom navigation over one NavController, and stores the saved
 * "mobile" value in a static field.
 */
public class MainActivity extends androidx.appcompat.app.h {
    public SharedPreferences preferences ;
    public c appBarConfiguration;
    /**
     * These fields are static, so they outlive this activity and each onCreate overwrites
     * mobileNumber. It is null when "mypref" has no "mobile" entry.
     */
    public static String savedToken, savedName,  mobileNumber, savedEmail;

    public ImageButton searchButton ;
    @Override
    public boolean G() {
        NavController navController = android.support.v4.media.a.z(this, R.id.nav_host_fragment);
        c appBarConfiguration = this.appBarConfiguration;
        androidx.customview.widget.e openableLayout = appBarConfiguration.b;
        androidx.navigation.j currentDestination = navController.d();
        boolean handled = false;
        // When the check passes, a() is called on openableLayout and that alone counts as handled,
        // with no change to the back stack.
        if (openableLayout != null && currentDestination != null && android.support.v4.media.a.V(currentDestination, appBarConfiguration.a)) {
            openableLayout.a();
            handled = true;
        } else {
            if (navController.e() == 1) {
                // Only this destination is on the back stack: rebuild the task stack towards the parent
                androidx.navigation.j destination = navController.d();
                int destId = destination.l;
                androidx.navigation.k parent = destination.k;
                // Climbs the parent chain while each parent's s equals the id just left. If the
                // chain runs out, handled stays false and the fallback listener is tried.
                while (true) {
                    if (parent == null) {
                        break;
                    } else if (parent.s != destId) {
                        Bundle args = new Bundle();
                        Activity activity = navController.b_3;
                        // An intent carrying data is attached whole. When the graph matches it,
                        // its arguments are also copied, so the rebuilt stack keeps them.
                        if (activity != null && activity.getIntent() != null && navController.b_3.getIntent().getData() != null) {
                            args.putParcelable("android-support-nav:controller:deepLinkIntent", navController.b_3.getIntent());
                            androidx.navigation.i request = new androidx.navigation.i(navController.b_3.getIntent());
                            androidx.navigation.j.a currentMatch = navController.d.j(request);
                            if (currentMatch != null) {
                                args.putAll(currentMatch.j.c(currentMatch.k));
                            }
                        }

                        Intent intent;
                        Context context = navController.a_4;
                        // An Activity context relaunches its own class. Any other context uses the
                        // package launch intent, or an empty Intent when the package manager
                        // returns none.
                        if (context instanceof Activity) {
                            intent = new Intent(context, context.getClass());
                        } else {
                            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                            if (intent == null) {
                                intent = new Intent();
                            }
                        }
                        intent.addFlags(268468224);
                        androidx.navigation.k graph = navController.d;
                        // Checked before the search, because the search needs the graph as its
                        // root.
                        if (graph == null) {
                            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                        }


                        androidx.navigation.j node = null;
                        int destid = parent.l;
                        // Breadth-first search by id from the graph root, expanding nested graphs
                        // as it goes. It stops at the first match, so a duplicated id resolves to
                        // the one found earliest in breadth order.
                        Deque<androidx.navigation.j> mRoots = new ArrayDeque<>();
                        mRoots.add(graph);
                        while (!mRoots.isEmpty() && node == null) {
                            androidx.navigation.j node2 = mRoots.poll();
                            if (node2.l == destid) {
                                node = node2;
                            } else if (node2 instanceof androidx.navigation.k) {
                                androidx.navigation.k graphNode = (androidx.navigation.k)node2;
                                Iterator iterator = new androidx.navigation.k.a(graphNode);
                                while (iterator.hasNext()) {
                                    mRoots.add((androidx.navigation.j)iterator.next());
                                }
                            }
                        }


                        // An id missing from the graph fails loudly instead of building an intent
                        // with no target.
                        if (node == null) {
                            final String dest = androidx.navigation.j.i(context, destid);
                            throw new IllegalArgumentException("Navigation destination " + dest + " cannot be found in the navigation graph " + graph);
                        }

                        intent.putExtra("android-support-nav:controller:deepLinkIds", node.e());
                        intent.putExtra("android-support-nav:controller:deepLinkExtras", args);
                        // Guards against node.e() having given null ids.
                        if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                            throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                        }

                        androidx.core.app.n taskStackBuilder = new androidx.core.app.n(context);
                        taskStackBuilder.c(new Intent(intent));

                        // Runs after c() has filled j, so every intent in the stack carries the
                        // original intent.
                        for(int i = 0; i < taskStackBuilder.j.size(); ++i) {
                            Intent intentInStack = taskStackBuilder.j.get(i);
                            intentInStack.putExtra("android-support-nav:controller:deepLinkIntent", intent);
                        }

                        taskStackBuilder.f();
                        // The hosting activity is finished after f(). Setting handled stops
                        // super.G() from also running.
                        if (navController.b_3 != null) {
                            navController.b_3.finish();
                        }
                        handled = true;
                        break;
                    } else {
                        // This parent's s matched, so move one level up and compare against this
                        // parent's id next.
                        destId = parent.l;
                        parent = parent.k;
                    }
                }
            } else {
                handled = navController.h();
            }
            // The fallback listener is consulted only when nothing above handled the event.
            if (!handled) {
                c.c_2 fallbackOnNavigateUpListener = appBarConfiguration.c;
                if (fallbackOnNavigateUpListener != null) {
                    handled = fallbackOnNavigateUpListener.a();
                }
            }
        }
        if (handled) {
            return true;
        }
        return super.G();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences =getSharedPreferences("mypref", Context.MODE_PRIVATE);
        mobileNumber =preferences.getString("mobile",null);

        Window w=getWindow();
        // Translucent status must be cleared and system-bar backgrounds enabled, or
        // setStatusBarColor has no visible effect.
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
        H(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        c.b builder = new c.b(
                R.id.nav_home, R.id.nav_slideshow,R.id.share,R.id.terms,R.id.cancel,R.id.privacy,R.id.call,R.id.faq,R.id.web, R.id.about);
        builder.b = drawer;

        appBarConfiguration = new c(builder.a, drawer, null, null);
        NavController navController = android.support.v4.media.a.z(this, R.id.nav_host_fragment);

        c appBarConfiguration1 = this.appBarConfiguration;
        navController.a(new androidx.navigation.ui.b(this, appBarConfiguration1));


        navigationView.setNavigationItemSelectedListener(new d(navController, navigationView));


        // The listeners hold the views only weakly, so registering them on navController does not
        // keep the views alive.
        final WeakReference<NavigationView> weakReference = new WeakReference<>(navigationView);
        navController.a(new androidx.navigation.ui.e(weakReference, navController));

        BottomNavigationView bottomNavigationView1= findViewById(R.id.bottom_nav_view);


        bottomNavigationView1.setOnNavigationItemSelectedListener(new androidx.navigation.ui.f(navController));
        final WeakReference<BottomNavigationView> weakReference1 = new WeakReference<>(bottomNavigationView1);
        navController.a(new androidx.navigation.ui.g(weakReference1, navController));


        com.google.firebase.messaging.a.a().b("learn").a(new com.google.android.gms.tasks.d<Void>() {
            @Override
            public void a(com.google.android.gms.tasks.h<Void> task) {
                task.g();
            }
        });



        // Any exception from building, casting or queueing the request is caught and dropped, so
        // onCreate finishes either way.
        try {
            String url = "https://www.videos.example/learn2/learn/getAllUserDetail.php";
            UserDetailsRequest passwordRequest = new UserDetailsRequest(this, 1, url, new UserDetailsListener(this), new UserDetailsErrorListener(this));
            VolleySingleton volleySingleton = VolleySingleton.getInstance(this);
            com.android.volley.n requestQueue = volleySingleton.getRequestQueue();
            com.android.volley.toolbox.d cache = (com.android.volley.toolbox.d) requestQueue.e;
            cache.a();
            requestQueue.a(passwordRequest);
        }catch (Exception exc){
        }
    }
}
