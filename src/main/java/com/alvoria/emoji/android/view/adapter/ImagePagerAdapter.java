/*
 * A pager adapter creates one ImageDetailFragment per ImageModel and passes the value from
 * getHashCode as its URL. getCount reports 0 for a null list. FragmentStatePagerAdapter keeps
 * fragments only for nearby pages and saves the state of the rest.
 */
package com.alvoria.emoji.android.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alvoria.emoji.android.bean.ImageModel;
import com.alvoria.emoji.android.view.fragment.ImageDetailFragment;

import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    public List<ImageModel> images ;

    public ImagePagerAdapter(FragmentManager fm, List<ImageModel> images) {
        super(fm);
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Fragment getItem(int position) {
        String url = images.get(position).getHashCode();
        return ImageDetailFragment.newInstance(url);
    }
}
