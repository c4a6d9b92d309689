/*
 * Gson model of one donation event. Each field is filled from the JSON key named in its
 * SerializedName, and a key missing from the reply leaves its field null.
 */
package com.quamelix.wala.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One donation event of the events reply.
 */
public class Donation {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("start_date")
    @Expose
    private String start_date;
    @SerializedName("start_time")
    @Expose
    private String start_time;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("image_url")
    @Expose
    private String image_url;

    public String getTitle() {
        return title;
    }

    /**
     * The date is returned exactly as the reply sent it, with no parsing, and EventActivity shows
     * it unchanged.
     */
    public String getStart_date() {
        return start_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getLocation() {
        return location;
    }

    public String getImage_url() {
        return image_url;
    }
}
