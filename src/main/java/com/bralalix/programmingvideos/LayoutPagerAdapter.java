/*
 * ViewPager adapter that shows one page per layout resource ID in the given array. It inflates
 * each page when the pager asks for that position and removes the view when the pager drops it.
 */
package com.bralalix.programmingvideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class LayoutPagerAdapter extends PagerAdapter {
    public int[] layoutIds;
    public LayoutInflater inflater;

    public LayoutPagerAdapter(int[] layoutIds, Context context) {
        this.layoutIds = layoutIds;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.layoutIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Inflated with attachToRoot false and then added by hand, so the returned object is the
        // page view itself, which isViewFromObject compares by identity.
        View inflate = this.inflater.inflate(this.layoutIds[position], viewGroup, false);
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
