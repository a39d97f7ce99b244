/*
 * Supplies the two pages of the à la carte pager: position 0 is the lunch fragment and position 1
 * the dinner fragment, each created new when the pager asks for it.
 */
package com.example.user.alatiffy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.user.alatiffy.fragment.AlacarteDinnerFragment;
import com.example.user.alatiffy.fragment.AlacarteLunchFragment;

public class AdapterForAlacarteMenu  extends FragmentPagerAdapter {
    int mNumOfTabs;
    String pageType;
    public AdapterForAlacarteMenu(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }
    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null.
        Fragment fragment=null;
        switch (position) {
            case 0:
                //Main View
                fragment = new AlacarteLunchFragment();
                break;
            case 1:
                fragment = new AlacarteDinnerFragment();
                break;

        }
        return fragment;
    }
    @Override
    public int getCount() {
        // Always two pages; the tab count passed to the constructor does not change this.
        return 2;
    }
}
