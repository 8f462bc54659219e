/*
 * Activity that inflates share_activity and places a ShareFragment in its container view.
 */
package com.bralalix.programmingvideos;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralalix.programmingvideos.ui.main.ShareFragment;

public class share extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        // Only on first creation. After a configuration change the fragment manager restores the
        // existing fragment, and replacing it again would create a fresh instance.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, new ShareFragment());
            transaction.commit();
        }
    }
}
