package com.quamelix.wala.application;

import android.app.Application;

import com.google.gson.Gson;
import com.quamelix.wala.Models.Donation;
import com.quamelix.wala.Models.News;
import com.quamelix.wala.Models.Tips;
import com.quamelix.wala.Models.User;
import com.quamelix.wala.Models.UserResponse;
import com.quamelix.wala.custom.MySharedPreference;

/**
 * The Application: reads the signed-in user and hands the picked event, tip or news item on to
 * the screen that shows it.
 */
public class MainApplication extends Application {

    private static MainApplication mInstance;
    private static Donation event;
    private static Tips tip;
    private static News news;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MainApplication getInstance() {
        return mInstance;
    }

    /**
     * The user inside the UserResponse stored under "user" at sign in or sign up, or null when
     * nobody is signed in.
     */
    public static User getCurrentUser() {
        String json = new MySharedPreference(mInstance).readStringData("user");
        UserResponse userResponse = new Gson().fromJson(json, UserResponse.class);
        return userResponse == null ? null : userResponse.getUser();
    }

    public static Donation getEvent() {
        return event;
    }

    public static void setEvent(Donation event) {
        MainApplication.event = event;
    }

    public static Tips getTip() {
        return tip;
    }

    public static void setTip(Tips tip) {
        MainApplication.tip = tip;
    }

    public static News getNews() {
        return news;
    }

    public static void setNews(News news) {
        MainApplication.news = news;
    }
}
