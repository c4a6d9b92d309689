/*
 * Shows one health tip on its own screen by reusing the text_list_item layout, filling its title
 * and description from MainApplication's stored tip.
 */
package com.quamelix.wala.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.quamelix.wala.Models.Tips;
import com.quamelix.wala.R;
import com.quamelix.wala.application.MainApplication;

/**
 * Shows the tip that Main2Activity stored in MainApplication before starting this screen.
 */
public class TipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_list_item);
        // The tip comes from shared static state rather than intent extras, so setTip has to be
        // called before this screen starts.
        Tips tip = MainApplication.getTip();
        setTitle(tip.getTitle());
        ((TextView) findViewById(R.id.title)).setText(tip.getTitle());
        ((TextView) findViewById(R.id.description)).setText(tip.getDescription());
    }
}
