/*
 * Pager for the report screen. It serves fragments and tab titles from two parallel lists that the
 * caller fills after construction.
 */
package com.ralrobex.sarthak;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the report screen. fragments and titles are parallel lists: the page at i has the tab
 * title at i.
 */
public final class ReportPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public ReportPagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the visible page reaches the resumed state; the other pages
        // stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so add a title with every fragment. Otherwise
        // getPageTitle asks titles for an index it does not have and throws.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
