/*
 * Shows a list of Tips items through TextListAdapter, which gets the list, and passes each tip
 * given to onItemClick on to the HealthTipsFragment listener set in the constructor.
 */
package com.quamelix.wala.Adapters;

import android.content.Context;

import com.quamelix.wala.Models.Tips;
import com.quamelix.wala.activities.HealthTipsFragment;

import java.util.List;

public class TipListAdapter extends TextListAdapter<Tips> {
    private HealthTipsFragment.OnListFragmentInteractionListener mListener;

    public TipListAdapter(List<Tips> tipList, HealthTipsFragment.OnListFragmentInteractionListener listener, Context cont) {
        super(tipList);
        mListener = listener;
    }

    @Override
    protected void onItemClick(Tips tip) {
        // With a null listener, the tip is ignored and nothing throws.
        if (null != mListener) {
            mListener.onListFragmentInteraction(tip);
        }
    }
}
