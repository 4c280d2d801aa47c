/*
 * Serves a fixed list of fragments and their titles to a ViewPager; both are indexed by the same
 * position, so titles needs at least as many entries as fragments. The list is held as passed, and
 * the page count follows its size.
 */
package com.lorvivik.eddictcontrol.gui.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Only the current page is resumed, so BaseFragment's onResume-driven lazy load runs when a page
 * is shown.
 */
public class MyLazyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final ArrayList<Fragment> fragments;

    public MyLazyFragmentPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        // With this behavior, pages not shown are held at most at STARTED, so only the visible
        // page reaches onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
