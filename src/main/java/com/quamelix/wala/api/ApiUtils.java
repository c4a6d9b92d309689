package com.quamelix.wala.api;

import android.content.Context;

public class ApiUtils {

    // Live, unless the system property wala.api.url points the app at another server
    public static final String BASE_URL = System.getProperty("wala.api.url", "http://api-admin.example/api/v1/");


    public static ApiService getAuthApiService(Context context) {
        return RetrofitClient.getClientAuth(BASE_URL,context).create(ApiService.class);
    }

    public static ApiService getApiService() {

        return RetrofitClient.getClient(BASE_URL).create(ApiService.class);
    }
}
