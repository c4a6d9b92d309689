/*
 * Shows a list of health tips, first from a JSON copy cached in shared preferences and then from a
 * network request that refreshes both the list and that cache. onViewCreated binds the views and
 * the preference store, and both it and onResume load the cache: a non-empty cache is shown at
 * once while a refresh runs, and an empty one leaves the progress bar up until getNewData's
 * callback shows the fetched list or an error toast. The host must implement
 * OnListFragmentInteractionListener, and that listener is passed to each TipListAdapter built
 * here.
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

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.quamelix.wala.Adapters.TipListAdapter;
import com.quamelix.wala.Models.TipResponse;
import com.quamelix.wala.Models.Tips;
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
 * A fragment representing a list of Items.
 */
public class HealthTipsFragment extends Fragment {
    private static final String TAG = "tips";
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ProgressBar progressBar;
    MySharedPreference mySharedPreference;
    /**
     * Holds the list shown last, either the cached copy or the one from the latest successful
     * response; it starts empty so it is never null.
     */
    private List<Tips> tipsList = new ArrayList<>();
    private TipListAdapter mAdapter;
    RecyclerView tipsListRecyclerView;
    FirebaseDatabase mDatabase1;


    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach and cleared in onDetach; handed to every TipListAdapter this class creates.
     */
    private OnListFragmentInteractionListener mListener;

    public List<Tips> initializedata(){
        // Reads the cached tips from shared preferences
        List<Tips> tipsList;
        Gson gson = new Gson();
        // Reads the same "tips" key that getNewData writes with the response's JSON, so the cache
        // holds a whole TipResponse and not just its list.
        TipResponse mTipsList = gson.fromJson(mySharedPreference.readStringData("tips"), TipResponse.class);
        // An exception inside this block, such as a null TipResponse making getTips throw, ends in
        // an empty list, so callers can test size() without a null check.
        try{
            Log.e(TAG,"Here1");
            if (mTipsList.getTips()!= null ){
                Log.e(TAG,"Here2");
                tipsList = mTipsList.getTips();
            }else {
                Log.e(TAG,"Here3");
                tipsList = new ArrayList<>();
            }
        }catch (Exception e) {
            e.printStackTrace();
            tipsList = new ArrayList<>();
        }

        return tipsList;
    }

    /**
     * Fetches tips asynchronously. On success it replaces tipsList, rewrites the cache and shows
     * the list. A failure hides the progress bar and says so.
     */
    public void getNewData() {
        Log.e(TAG, "getNewData");
           // The call is queued rather than run here; Retrofit on Android delivers the callbacks
           // on the main thread, which the view changes below rely on.
           ApiService apiService = ApiUtils.getAuthApiService(getActivity());
            Call<TipResponse> tipsResponseCall = apiService.getTips();
            tipsResponseCall.enqueue(new Callback<TipResponse>() {
                @Override
                public void onResponse(Call<TipResponse> call, @NonNull Response<TipResponse> response) {
                    // isSuccessful is tested first so body() is read only for a 2xx response; a
                    // 2xx body whose tip list is null also takes the else branch.
                    if (response.isSuccessful() && response.body().getTips() != null) {
                        tipsList = response.body().getTips();
                        // Overwrites the cache with the full response so the next initializedata
                        // call, for example from onResume, can show these tips before any new
                        // request returns.
                        mySharedPreference.writeStringdata("tips", response.body().toJSONString());
                        progressBar.setVisibility(View.GONE);
                        tipsListRecyclerView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "getNewData-" + Integer.toString(tipsList.size()));
                        // A fresh adapter replaces any cached-list adapter set earlier;
                        // AlphaInAnimationAdapter with 0f fades each row in from full
                        // transparency, and SlideInUpAnimator animates item changes.
                        mAdapter = new TipListAdapter(tipsList, mListener, getActivity());
                        mAdapter.notifyDataSetChanged();
                        AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(mAdapter, .0f);
                        tipsListRecyclerView.setItemAnimator(new SlideInUpAnimator());
                        tipsListRecyclerView.setAdapter(alphaInAnimationAdapter);

                    } else {
                        // Wrapping the response in HttpException sends both an error status and a
                        // missing tip list down the same onFailure path.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<TipResponse> call, Throwable t) {
                    Log.e("Events Error: ", t.toString());
                    progressBar.setVisibility(View.GONE);
                    // The toast's context is taken from the progress bar's view rather than from
                    // getActivity().
                    Toast.makeText(progressBar.getContext(), R.string.error_loading, Toast.LENGTH_SHORT).show();

                }
            });

        }

  /**
   * Inflates fragment_donation; onViewCreated then looks up donation_list and progress_bar in this
   * layout.
   */
  @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflate the layout for this fragment
      View v = inflater.inflate(R.layout.fragment_donation, container,
              false);
      return v;
}

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the cache load done in onViewCreated; on the first display both run,
        // onViewCreated first, so two refresh requests are queued.
        tipsList = initializedata();
        if (tipsList.size() < 1) {
            Log.e("donation", "Here2");
            getNewData();
        }else {
            progressBar.setVisibility(View.GONE);
            tipsListRecyclerView.setVisibility(View.VISIBLE);
            mAdapter = new TipListAdapter(tipsList, mListener, getActivity());
            mAdapter.notifyDataSetChanged();
            AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(mAdapter, .0f);
            tipsListRecyclerView.setItemAnimator(new SlideInUpAnimator());
            tipsListRecyclerView.setAdapter(alphaInAnimationAdapter);
            getNewData();
        }
    }

      @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
          // Views and mySharedPreference are assigned here before initializedata and getNewData
          // run, since both use them, and onResume depends on this having happened first.
          tipsListRecyclerView = (RecyclerView) view.findViewById(R.id.donation_list);
          progressBar = (ProgressBar) view.findViewById(R.id.progress_bar) ;
          RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
          tipsListRecyclerView.setLayoutManager(mLayoutManager);
                mySharedPreference = new MySharedPreference(getActivity());

                tipsList = initializedata();
                if (tipsList.size() < 1) {
                    Log.e(TAG, "Here1");
                    getNewData();
                }else {
                    progressBar.setVisibility(View.GONE);
                    tipsListRecyclerView.setVisibility(View.VISIBLE);
                    mAdapter = new TipListAdapter(tipsList, mListener, getActivity());
                    mAdapter.notifyDataSetChanged();
                    AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(mAdapter, .0f);
                    tipsListRecyclerView.setItemAnimator(new SlideInUpAnimator());
                    tipsListRecyclerView.setAdapter(alphaInAnimationAdapter);
                    getNewData();
                }
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public HealthTipsFragment() {
    }

    /**
     * Stores param1 and param2 as fragment arguments, which are kept when the fragment manager
     * recreates the fragment; onCreate copies them back.
     */
    @SuppressWarnings("unused")
    public static HealthTipsFragment newInstance(String param1, String param2) {
        HealthTipsFragment fragment = new HealthTipsFragment();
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

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws unless the host implements OnListFragmentInteractionListener; Main2Activity does.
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
        // A getNewData callback that arrives after this point builds its adapter with a null
        // listener.
        mListener = null;
    }

    /**
     * Implemented by Main2Activity, which stores the tapped tip and opens TipActivity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(Tips item);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
