package com.quamelix.wala.activities;

import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Not shown by any screen yet; Main2Activity implements its listener.
 */
public class ContactFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
