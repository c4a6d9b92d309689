/*
 * Fills the Campaign tab with the campaign_text string, shown in the single TextView that forms
 * the root of fragment_text.
 */
package com.quamelix.wala.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamelix.wala.R;

/**
 * The Campaign tab: the campaign's text.
 */
public class AppFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This cast depends on fragment_text keeping a TextView as its root, because inflate
        // returns that root view.
        TextView view = (TextView) inflater.inflate(R.layout.fragment_text, container, false);
        view.setText(R.string.campaign_text);
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
