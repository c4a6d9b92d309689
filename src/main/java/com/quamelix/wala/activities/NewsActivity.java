/*
 * Detail screen for one news item. The text_list_item row layout becomes the whole page, and its
 * title and description come from the News held in MainApplication.
 */
package com.quamelix.wala.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.quamelix.wala.Models.News;
import com.quamelix.wala.R;
import com.quamelix.wala.application.MainApplication;

/**
 * Shows the news item that Main2Activity stored in MainApplication before starting this screen.
 */
public class NewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_list_item);
        // Read from a static field, not from the intent, so setNews must run before this screen is
        // started.
        News news = MainApplication.getNews();
        setTitle(news.getTitle());
        ((TextView) findViewById(R.id.title)).setText(news.getTitle());
        ((TextView) findViewById(R.id.description)).setText(news.getDescription());
    }
}
