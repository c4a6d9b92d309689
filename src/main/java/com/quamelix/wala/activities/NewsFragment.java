/*
 * Shows a list of news items, first from a JSON copy of the last good server reply kept in shared
 * preferences, then refreshed from the network. When the view is created, and again on each
 * resume, the cached list is read. If that list has items, they are shown at once and the spinner
 * is hidden; a fetch is started either way. A successful fetch replaces the list, rewrites the
 * cache and installs a new adapter wrapped in a fade-in adapter, while a failed fetch hides the
 * spinner and shows a toast. The host activity must implement the list listener, which is passed
 * to every adapter built.
 */
package com.quamelix.wala.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quamelix.wala.Adapters.NewsListAdapter;
import com.quamelix.wala.Models.News;
import com.quamelix.wala.Models.NewsResponse;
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

public class NewsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "news";
    RecyclerView newsListRecyclerView;
    ProgressBar progressBar;
    private String mParam1;
    private String mParam2;
    private OnListFragmentInteractionListener mListener;
    /**
     * Created in onViewCreated; initializedata and the fetch callback both read through it, so
     * neither may run before the view exists.
     */
    MySharedPreference mySharedPreference;
    /**
     * Never mutated in place: each cache read or successful fetch assigns a new list, and a new
     * adapter is built around it.
     */
    private List<News> newsList = new ArrayList<>();
    private NewsListAdapter mAdapter;

    public NewsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewsFragment.
     */
    public static NewsFragment newInstance(String param1, String param2) {
        // Parameters go into the arguments Bundle, which the system keeps when it recreates the
        // fragment through the empty constructor; onCreate reads them back.
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the plain constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    // Reads the cached news list from shared preferences; empty list if nothing usable is stored.
    public List<News> initializedata() {
        Gson gson = new Gson();
        NewsResponse newsResponse;
        List<News> mylist;
        // Gson returns null for a null input, in which case the getNews call below throws and the
        // catch turns that into an empty list.
        newsResponse = gson.fromJson(mySharedPreference.readStringData(TAG), NewsResponse.class);

        try {
            Log.e(TAG, "Here1");
            if (newsResponse.getNews() != null) {
                Log.e(TAG, "Here2");
                mylist = newsResponse.getNews();
            } else {
                Log.e(TAG, "Here3");
                mylist = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mylist = new ArrayList<>();
        }

        return mylist;
    }


    public void getNewData() {
        Log.e(TAG, "getNewData");
        // The authenticated service is obtained afresh from the current activity on every fetch.
        ApiService apiService = ApiUtils.getAuthApiService(getActivity());

        Call<NewsResponse> call = apiService.getNews();
        // Retrofit on Android delivers both callbacks on the main thread, so they touch the views
        // directly.
        call.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, @NonNull Response<NewsResponse> response) {
                // A non-2xx status and a 2xx reply whose news list is null both go to onFailure,
                // wrapped in an HttpException, so the cache and the screen keep their previous
                // contents.
                if (response.isSuccessful() && response.body().getNews() != null) {
                    newsList = response.body().getNews();
                    // Only replies that contain a list are cached, so the next initializedata call
                    // reads the most recent good one.
                    mySharedPreference.writeStringdata(TAG, response.body().toJSONString());

                    // The spinner is hidden and the list shown on a successful reply that holds a list.
                    progressBar.setVisibility(View.GONE);
                    newsListRecyclerView.setVisibility(View.VISIBLE);

                    Log.e(TAG, "getNewData-" + Integer.toString(newsList.size()));
                    // A new adapter is made for each reply instead of updating the old one; it is
                    // notified before being attached.
                    mAdapter = new NewsListAdapter(newsList, mListener, getActivity());
                    mAdapter.notifyDataSetChanged();

                    // A starting alpha of 0.0f makes each item fade in from fully transparent.
                    AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(mAdapter,0.0f);

                    newsListRecyclerView.setItemAnimator(new SlideInUpAnimator());
                    newsListRecyclerView.setAdapter(alphaInAnimationAdapter);

                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                // What is on screen stays; the progress bar, shown when there was no cache, goes.
                Log.e("Events Error: ", t.toString());
                progressBar.setVisibility(View.GONE);
                // The toast takes its context from the progress bar rather than from the activity.
                Toast.makeText(progressBar.getContext(), R.string.error_loading, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_donation, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display, onViewCreated and then onResume both run this cache-then-fetch
        // sequence, so two fetches are queued.
        newsList = initializedata();
        // With an empty cache the spinner stays visible until the fetch answers, and if it fails,
        // the list stays hidden.
        if (newsList.size() < 1) {
            Log.e("donation", "Here2");
            getNewData();
        } else {

            progressBar.setVisibility(View.GONE);
            newsListRecyclerView.setVisibility(View.VISIBLE);


            mAdapter = new NewsListAdapter(newsList, mListener, getActivity());
            mAdapter.notifyDataSetChanged();

            AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(mAdapter,0.0f);

            newsListRecyclerView.setItemAnimator(new SlideInUpAnimator());
            newsListRecyclerView.setAdapter(alphaInAnimationAdapter);

            // Fetches even when cached items are shown, so the reply replaces them once it
            // arrives.
            getNewData();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ids are looked up in the fragment_donation layout that onCreateView inflates.
        newsListRecyclerView = (RecyclerView) view.findViewById(R.id.donation_list);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        newsListRecyclerView.setLayoutManager(mLayoutManager);
        // Must be constructed before the initializedata call just below, which reads the cache
        // through it.
        mySharedPreference = new MySharedPreference(getActivity());

        newsList = initializedata();
        if (newsList.size() < 1) {
            Log.e(TAG, "Here1");
            getNewData();
        } else {

            progressBar.setVisibility(View.GONE);
            newsListRecyclerView.setVisibility(View.VISIBLE);


            mAdapter = new NewsListAdapter(newsList, mListener, getActivity());
            mAdapter.notifyDataSetChanged();
            AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(mAdapter,0.0f);

            newsListRecyclerView.setItemAnimator(new SlideInUpAnimator());
            newsListRecyclerView.setAdapter(alphaInAnimationAdapter);

            getNewData();
        }

    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host activity that does not implement the interface makes attachment throw, so
        // mListener is set from here until onDetach.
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
        // Cleared so the fragment holds no reference to the departing activity; an adapter built
        // by a reply arriving after this gets null.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Must be implemented by the activity hosting this fragment; it is handed
     * to the news list adapter.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(News item);
    }

}
