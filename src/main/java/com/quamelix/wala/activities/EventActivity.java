/*
 * Detail screen for one donation event. It uses the donation_list_item row layout as its entire
 * content and fills it from the Donation held in MainApplication. The event image is loaded with
 * Picasso.
 */
package com.quamelix.wala.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamelix.wala.Models.Donation;
import com.quamelix.wala.R;
import com.quamelix.wala.application.MainApplication;
import com.squareup.picasso.Picasso;

/**
 * Shows the event that Main2Activity stored in MainApplication before starting this screen.
 */
public class EventActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.donation_list_item);
        // The event comes from a static field and not from the intent, so setEvent must be called
        // before this screen starts.
        Donation event = MainApplication.getEvent();
        setTitle(event.getTitle());
        ((TextView) findViewById(R.id.dEvent)).setText(event.getTitle());
        ((TextView) findViewById(R.id.dVenue)).setText(event.getLocation());
        ((TextView) findViewById(R.id.dDate)).setText(event.getStart_date());
        ((TextView) findViewById(R.id.dTime)).setText(event.getStart_time());
        // Picasso loads the image off the main thread and sets it into the view when it arrives.
        Picasso.with(this).load(event.getImage_url()).into((ImageView) findViewById(R.id.dImage));
    }
}
