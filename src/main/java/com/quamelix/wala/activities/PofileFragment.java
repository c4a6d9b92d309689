/*
 * Builds the Profile screen from the signed-in user stored in preferences. Six of the user's
 * fields are formatted into the profile_text string and shown in a single TextView.
 */
package com.quamelix.wala.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamelix.wala.Models.User;
import com.quamelix.wala.R;
import com.quamelix.wala.application.MainApplication;

/**
 * The Profile screen of the options menu: the stored user's details.
 */
public class PofileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_text, container, false);
        // Parsed again from the stored "user" reply each time the view is created, so the screen
        // shows the user as last saved.
        User user = MainApplication.getCurrentUser();
        // The six values fill profile_text's format arguments in this order: name, email, contact,
        // gender, blood type, location. Reordering them changes which placeholder each value
        // fills.
        view.setText(getString(R.string.profile_text, user.getName(), user.getEmail(), user.getContact(),
                user.getGender(), user.getBlood_type(), user.getLocation()));
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
