/*
 * Shows the deluxe menu as a vertical scrolling list: onCreateView inflates the fragment layout,
 * then init connects the RecyclerView in it to a vertical LinearLayoutManager and to an
 * AdapterForDeluxeMenu built from the host activity.
 */
package com.example.user.alatiffy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.user.alatiffy.R;
import com.example.user.alatiffy.adapter.AdapterForDeluxeMenu;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentForDeluxeMenu extends Fragment {
    /**
     * Set by init. Stays null until onCreateView has run for this instance.
     */
    AdapterForDeluxeMenu adapterForDeluxeMenu;
    RecyclerView myMenuList;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public FragmentForDeluxeMenu() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment_for_deluxe_menu, container, false);

        // Must come after inflation, because init looks the list up inside the view that was just
        // inflated.
        init(view);

        return view;
    }

    /**
     * The view must contain a RecyclerView with id venue_list. Otherwise findViewById returns null
     * and the next call throws NullPointerException. getActivity() supplies the context for both
     * the layout manager and the adapter, so this runs while the fragment is attached.
     */
    public void init(View view){

        myMenuList = (RecyclerView) view.findViewById(R.id.venue_list);
        // Tells RecyclerView that adapter changes never resize the list itself, so it can skip a
        // full relayout on each change.
        myMenuList.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        myMenuList.setLayoutManager(llm);
        myMenuList.setLayoutManager(llm);

        adapterForDeluxeMenu = new AdapterForDeluxeMenu(getActivity());
        myMenuList.setAdapter(adapterForDeluxeMenu);
    }

}
