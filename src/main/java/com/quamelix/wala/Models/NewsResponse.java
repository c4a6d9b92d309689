package com.quamelix.wala.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the news reply: error, message and the JSON key "news".
 */
public class NewsResponse extends ApiResponse {

    @SerializedName("news")
    @Expose
    private List<News> news;

    public List<News> getNews() {
        return news;
    }
}
