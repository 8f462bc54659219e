/*
 * Shows a three-slide onboarding pager before sending the user to LoginOTP. The slides come from
 * LayoutPagerAdapter, and a row of dot images marks the current page. One button moves forward,
 * and on the last slide it stores "INIT_OK" under the preference key and opens LoginOTP. onCreate
 * and onResume both check that key, so once it is stored this screen forwards straight to
 * LoginOTP. Page changes rebuild the dots and switch the button text.
 */
package com.bralalix.programmingvideos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class FirstScreen extends AppCompatActivity {

    public ViewPager viewPager;
    public LayoutPagerAdapter pagerAdapter;
    public LinearLayout linearLayout;
    public Button button;
    /**
     * The length of this array sets the page count, the number of dots and which page counts as
     * last.
     */
    public int[] slidelayouts ={
            R.layout.first_slide,
            R.layout.second_slide,
            R.layout.third_style
    };
    public ImageView[] dots;

    public int backPressCount = 0;

    @Override
    public void onBackPressed() {

        backPressCount++;
        if (backPressCount == 1) {
            // finishAffinity closes this activity and those below it in the same task, so Back
            // leaves the app's flow. The counter logic means every press does this.
            finishAffinity();
            backPressCount = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.my_preference),MODE_PRIVATE);
        String getKey = sharedPreferences.getString(getString(R.string.my_preference_key),"null");
        // Any stored value other than the literal "null" counts as set. finish() does not end
        // onCreate, so the rest of it still runs.
        if (!getKey.equals("null")) {
            startActivity(new Intent(FirstScreen.this, LoginOTP.class));
            finish();
        }

        try {
            Window w = getWindow();
            // The status bar is made translucent before the layout is set. A failure only shows a
            // toast.
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setContentView(R.layout.activity_first_screen);
        } catch (Exception e) {
            Toast.makeText(FirstScreen.this, "error : "+ e, Toast.LENGTH_SHORT).show();
        }

        viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new LayoutPagerAdapter(slidelayouts, this);
        viewPager.setAdapter(pagerAdapter);


        linearLayout = findViewById(R.id.dots_layout);
        button = findViewById(R.id.bnnext);
        button.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // For example, on the second page (index 1) current becomes 2, which is below 3, so
               // the pager moves on. On the last page (index 2) current is 3, so the flag is
               // stored instead.
               int current = viewPager.getCurrentItem() + 1;
               if (current < slidelayouts.length) {
                   viewPager.setCurrentItem(current);
               } else {
                   SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.my_preference),MODE_PRIVATE);
                   SharedPreferences.Editor editor = sharedPreferences.edit();
                   editor.putString(getString(R.string.my_preference_key), "INIT_OK");
                   // commit writes at once, so the flag is saved before LoginOTP starts and this
                   // screen finishes.
                   editor.commit();
                   startActivity(new Intent(FirstScreen.this, LoginOTP.class));
                   finish();
               }
           }
       });
        // The page listener is added below and fires only on later page changes, so the first
        // page's dots are drawn here.
        updateDots(0);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshDots(FirstScreen.this, position);
                // The last page shows "START", because a click there stores the flag and leaves.
                if (position == slidelayouts.length - 1) {
                    button.setText("START");
                } else {
                    button.setText("NEXT");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Add the listener to the pager's listener list
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the onCreate check each time the activity comes to the front.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.my_preference),MODE_PRIVATE);
        String getKey = sharedPreferences.getString(getString(R.string.my_preference_key),"null");
        if (!getKey.equals("null")) {
            startActivity(new Intent(FirstScreen.this, LoginOTP.class));
            finish();
        }
    }

    public static void refreshDots(FirstScreen screen, int position) {
        screen.updateDots(position);
    }

    /**
     * Skips all work until linearLayout has been found. Each call removes the old dots and makes a
     * new array with one ImageView per slide. Only the one at index current gets the active
     * drawable, with 4 px side margins. For example, current 1 gives default, active, default.
     */
    public final void updateDots(int current) {
        if (linearLayout != null) {

            linearLayout.removeAllViews();

            dots = new ImageView[slidelayouts.length];
            for (int i = 0; i < slidelayouts.length; i++) {
                dots[i] = new ImageView(this);

                if (i == current) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.active));
                } else {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.default_dots));
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(4,0,4,0);

                linearLayout.addView(dots[i], params);
            }
        }

    }
}
