/*
 * Shows donation events in a RecyclerView, serving a cached copy first and then refreshing from
 * the network. initializedata parses the JSON stored under the key "events" in MySharedPreference
 * into a list. getNewData asks ApiService for events asynchronously, stores the reply as JSON, and
 * swaps in a new adapter. onViewCreated must run before either, because it binds the views and
 * creates the preference store both use. The host activity must implement
 * OnListFragmentInteractionListener, which receives row taps through the adapter.
 */
package com.quamelix.wala.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.quamelix.wala.Adapters.DonationListAdapter;
import com.quamelix.wala.Models.Donation;
import com.quamelix.wala.Models.DonationResponse;
import com.quamelix.wala.R;
import com.quamelix.wala.api.ApiService;
import com.quamelix.wala.api.ApiUtils;
import com.quamelix.wala.custom.MySharedPreference;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link DonationFragment.OnListFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link DonationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DonationFragment extends Fragment {
    /**
     * Bundle key for the first factory argument; onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Also serves as the preference key for the cached events reply.
     */
    private static final String TAG = "events";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach; each adapter keeps the reference it was built with,
     * so clearing this field affects only adapters built afterwards.
     */
    private OnListFragmentInteractionListener mListener;

    RecyclerView eventListRecyclerView;
    /**
     * Starts as an empty list so the size checks never meet null; it is replaced wholesale by
     * cached or fetched lists.
     */
    private List<Donation> eventList = new ArrayList<>();
    private DonationListAdapter mAdapter;
    Boolean verticlScroll;

    TextView newRequests;
    List<String> options = new ArrayList<>();
    MySharedPreference mySharedPreference;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    FirebaseDatabase mDatabase1;


    /**
     * Returns the cached events, or an empty list when the stored reply has no events. If the
     * stored string parses to null, the getEvents call throws inside the try and the catch returns
     * an empty list too, so callers can test size without a null check.
     */
    public List<Donation> initializedata() {
        Gson gson = new Gson();
        DonationResponse eventsResponse = gson.fromJson(mySharedPreference.readStringData(TAG), DonationResponse.class);
        List<Donation> mlist;
        try {
            Log.e("donation", "Here1");
            if (eventsResponse.getEvents() != null) {
                Log.e("donation", "Here2");
                mlist = eventsResponse.getEvents();
            } else {
                Log.e("donation", "Here3");
                mlist = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mlist = new ArrayList<>();
        }
        return mlist;
    }

    /**
     * The callback runs later and touches progressBar and the RecyclerView, so this relies on
     * onViewCreated having bound them.
     */
    public void getNewData() {
        Log.e("donation", "getNewData");
        ApiService mApiService = ApiUtils.getAuthApiService(getActivity());

        mApiService.getEvents().enqueue(new Callback<DonationResponse>() {
            @Override
            public void onResponse(Call<DonationResponse> call, @NonNull Response<DonationResponse> response) {
                // The && checks isSuccessful before reading the body. A successful reply with no
                // events list is sent to onFailure wrapped in an HttpException, so both cases
                // share one error path.
                if (response.isSuccessful() && response.body().getEvents() != null) {
                    eventList = response.body().getEvents();
                    // Re-serializing the whole reply keeps the cache in the DonationResponse shape
                    // that initializedata parses.
                    mySharedPreference.writeStringdata(TAG, response.body().toJSONString());

                    progressBar.setVisibility(View.GONE);
                    eventListRecyclerView.setVisibility(View.VISIBLE);
                    Log.e("donation", "getNewData-" + Integer.toString(eventList.size()));
                    // A new adapter is built for each fresh list instead of updating the old one.
                    // Setting its animated wrapper replaces whatever the cache showed.
                    mAdapter = new DonationListAdapter(eventList, mListener, getActivity());
                    mAdapter.notifyDataSetChanged();
                    AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(mAdapter, 0);
                    eventListRecyclerView.setItemAnimator(new SlideInUpAnimator());
                    eventListRecyclerView.setAdapter(alphaAdapter);
                } else {
                    onFailure(call, new HttpException(response));
                }

            }

            @Override
            public void onFailure(Call<DonationResponse> call, Throwable t) {
                // Hides the spinner and shows a short toast; the list already on screen, cached or
                // empty, stays as it is.
                Log.e("Events Error: ", t.toString());
                progressBar.setVisibility(View.GONE);
                Toast.makeText(progressBar.getContext(), R.string.error_loading, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so any inputs must
     * come from the arguments bundle.
     */
    public DonationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DonationFragment.
     */
    public static DonationFragment newInstance(String param1, String param2) {
        // Arguments go into a bundle rather than fields so they survive recreation; onCreate reads
        // them back.
        DonationFragment fragment = new DonationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was made with the plain constructor, leaving both
        // params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_donation, container, false);

        return v;
    }

    /**
     * Runs after onViewCreated, so the views and mySharedPreference are already set. Cached events
     * are shown at once, and fresh ones are always requested. With an empty cache the progress bar
     * stays as it is until the reply or a failure arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        eventList = initializedata();
        if (eventList.size() < 1) {
            Log.e("donation", "Here2");
            getNewData();
        } else {
            progressBar.setVisibility(View.GONE);
            eventListRecyclerView.setVisibility(View.VISIBLE);
            // Same display steps as in onViewCreated and in the network callback: a fresh adapter,
            // its animated wrapper, and the slide-in animator.
            mAdapter = new DonationListAdapter(eventList, mListener, getActivity());
            mAdapter.notifyDataSetChanged();
            AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(mAdapter, 0);
            eventListRecyclerView.setItemAnimator(new SlideInUpAnimator());
            eventListRecyclerView.setAdapter(alphaAdapter);
            getNewData();
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound here before initializedata and getNewData run below, because both
        // display paths touch them.
        eventListRecyclerView = view.findViewById(R.id.donation_list);
        progressBar = view.findViewById(R.id.progress_bar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        eventListRecyclerView.setLayoutManager(linearLayoutManager);

        // Must be created before initializedata on the next line, which reads from it.
        mySharedPreference = new MySharedPreference(getActivity());
        eventList = initializedata();

        // With an empty cache only the network call runs, and the progress bar stays until it
        // answers. Otherwise the cached list is shown first and a refresh follows.
        if (eventList.size() < 1) {
            Log.e("donation", "Here1");
            getNewData();
        } else {
            progressBar.setVisibility(View.GONE);
            eventListRecyclerView.setVisibility(View.VISIBLE);
            mAdapter = new DonationListAdapter(eventList, mListener, getActivity());
            mAdapter.notifyDataSetChanged();
            AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(mAdapter, 0);
            eventListRecyclerView.setItemAnimator(new SlideInUpAnimator());
            eventListRecyclerView.setAdapter(alphaAdapter);
            getNewData();
        }
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at once when the host lacks the listener interface, so a fragment that attaches
        // successfully has a non-null listener to pass to its adapters.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds the activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Receives the Donation whose row was tapped.
         */
        void onListFragmentInteraction(Donation item);
    }
}
