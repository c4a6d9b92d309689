/*
 * Shows a list of News items through TextListAdapter, which gets the list, and passes each News
 * given to onItemClick on to the NewsFragment listener set in the constructor.
 */
package com.quamelix.wala.Adapters;

import android.content.Context;

import com.quamelix.wala.Models.News;
import com.quamelix.wala.activities.NewsFragment;

import java.util.List;

public class NewsListAdapter extends TextListAdapter<News> {
    private NewsFragment.OnListFragmentInteractionListener mListener;

    public NewsListAdapter(List<News> newsList, NewsFragment.OnListFragmentInteractionListener listener, Context cont) {
        super(newsList);
        mListener = listener;
    }

    @Override
    protected void onItemClick(News news) {
        // With a null listener, the item is ignored and nothing throws.
        if (null != mListener) {
            mListener.onListFragmentInteraction(news);
        }
    }
}
