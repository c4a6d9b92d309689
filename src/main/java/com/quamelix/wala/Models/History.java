/*
 * A record of a past event's title, venue and date, set once in the constructor and read by
 * HistoryListAdapter.
 */
package com.quamelix.wala.Models;

/**
 * A past donation event, built in code by HistoryFragment.
 */
public class History {

    private String title;
    private String venue;
    private String date;

    public History(String title, String venue, String date) {
        this.title = title;
        this.venue = venue;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getVenue() {
        return venue;
    }

    public String getDate() {
        return date;
    }
}
