package com.quamelix.wala.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quamelix.wala.R;

/**
 * The Home tab: the menu of the screens that have no tab of their own (History).
 */
public class MenuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        view.findViewById(R.id.btnHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces this menu in the host's container, as a bottom-bar tab does.
                getActivity().setTitle(R.string.history);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.contentContainer, new HistoryFragment()).commit();
            }
        });
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
