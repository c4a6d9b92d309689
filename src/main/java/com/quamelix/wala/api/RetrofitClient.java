package com.quamelix.wala.api;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the API: Gson for the bodies, RxJava 2 for Observable calls.
 */
public class RetrofitClient {

    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The API asks no credentials of the signed-in calls, so they go through the same client.
     */
    public static Retrofit getClientAuth(String baseUrl, Context context) {
        return getClient(baseUrl);
    }
}
