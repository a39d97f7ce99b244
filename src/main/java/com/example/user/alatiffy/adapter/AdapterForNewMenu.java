/*
 * Supplies the two pages of a tab pager: position 0 builds a FragmentForExecutiveMenu and position
 * 1 a FragmentForDeluxeMenu.
 */
package com.example.user.alatiffy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.user.alatiffy.fragment.FragmentForDeluxeMenu;
import com.example.user.alatiffy.fragment.FragmentForExecutiveMenu;

public class AdapterForNewMenu  extends FragmentPagerAdapter {
    int  mNumOfTabs;

    String pageType;

    public AdapterForNewMenu(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }
    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment=new FragmentForExecutiveMenu();

                break;
            case 1:
                fragment=new FragmentForDeluxeMenu();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two to match the two cases in getItem, so the pager never asks for a position
        // where getItem returns null.
        return 2;
    }
}
