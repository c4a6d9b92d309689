/*
 * Shows a list of FAQ items through TextListAdapter, which gets the list, and passes each FAQ
 * given to onItemClick on to the FAQFragment listener set in the constructor.
 */
package com.quamelix.wala.Adapters;

import android.content.Context;

import com.quamelix.wala.Models.FAQ;
import com.quamelix.wala.activities.FAQFragment;

import java.util.List;

public class FAQListAdapter extends TextListAdapter<FAQ> {
    private FAQFragment.OnListFragmentInteractionListener mListener;

    public FAQListAdapter(List<FAQ> faqList, FAQFragment.OnListFragmentInteractionListener listener, Context cont) {
        super(faqList);
        mListener = listener;
    }

    @Override
    protected void onItemClick(FAQ faq) {
        // With a null listener, the FAQ is ignored and nothing throws.
        if (null != mListener) {
            mListener.onListFragmentInteraction(faq);
        }
    }
}
