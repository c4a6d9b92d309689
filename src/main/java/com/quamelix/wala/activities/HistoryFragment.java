package com.quamelix.wala.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quamelix.wala.Adapters.HistoryListAdapter;
import com.quamelix.wala.Models.History;
import com.quamelix.wala.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link HistoryFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link HistoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HistoryFragment extends Fragment {
    /**
     * Shows a fixed list of past events built in code, with no network or cache.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView historyListView;
    private List<History> historyList = new ArrayList<>();
    private HistoryListAdapter mAdapter;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public HistoryFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HistoryFragment.
     */
    public static HistoryFragment newInstance(String param1, String param2) {
        HistoryFragment fragment = new HistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * historyList is a field of the fragment instance, so it is emptied before the 16 entries are
     * added each time the view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history, container,
                false);
     historyListView = (RecyclerView) view.findViewById(R.id.history_list);
        historyList.clear();
        // Entries are added newest first, and the adapter receives them in insertion order, so new
        // entries belong at the top. The date is display text only and is never parsed.
        History mHistory1 = new History("Save-A-Life","MTN Head Office","2nd January, 2017");
        historyList.add(mHistory1);
        History mHistory2 = new History("Adom Give Blood","Adom FM","19th October, 2016");
        historyList.add(mHistory2);
        History mHistory3 = new History("37 Blood Give Away","37 Military Hospital","22nd March, 2016");
        historyList.add(mHistory3);
        History mHistory4 = new History("Save-A-Life","MTN Head Office","1st July, 2015");
        historyList.add(mHistory4);
        History mHistory5 = new History("Save-A-Life","MTN Head Office","24th February, 2015");
        historyList.add(mHistory5);
        History mHistory6 = new History("Safe Blood Foundation","Ridge Avenue","28th August, 2014");
        historyList.add(mHistory6);
        History mHistory7 = new History("UG Blood LinkUp","University of Ghana","10th May, 2014");
        historyList.add(mHistory7);
        History mHistory8 = new History("37 Blood Give Away","37 Military Hospital","7th November, 2013");
        historyList.add(mHistory8);
        History mHistory9 = new History("Save-A-Life","MTN Head Office","3rd July, 2013");
        historyList.add(mHistory9);
        History mHistory10 = new History("UG Blood LinkUp","University of Ghana","23rd January, 2013");
        historyList.add(mHistory10);
        History mHistory11 = new History("Save-A-Life","MTN Head Office","21st November, 2012");
        historyList.add(mHistory11);
        History mHistory12 = new History("Mall Day Blood Donation","Accra Mall","22nd April, 2012");
        historyList.add(mHistory12);
        History mHistory13 = new History("UG Blood LinkUp","University of Ghana","5th December, 2011");
        historyList.add(mHistory13);
        History mHistory14 = new History("Mall Day Blood Donation","Accra Mall","18th June, 2011");
        historyList.add(mHistory14);
        History mHistory15 = new History("Save-A-Life","MTN Head Office","14th October, 2010");
        historyList.add(mHistory15);
        History mHistory16 = new History("37 Blood Give Away","37 Military Hospital","2nd March, 2010");
        historyList.add(mHistory16);
        mAdapter = new HistoryListAdapter(historyList);
        mAdapter.notifyDataSetChanged();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        historyListView.setLayoutManager(mLayoutManager);
        // A starting alpha of 0 makes rows fade in from fully transparent.
        AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(mAdapter, .0f);
        historyListView.setItemAnimator(new SlideInUpAnimator());
        historyListView.setAdapter(alphaInAnimationAdapter);

        return view;
    }

    /**
     * Forwards only while attached. After onDetach, mListener is null and the call is dropped.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time if the host does not implement the interface, instead of failing
        // later on the first interaction.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
