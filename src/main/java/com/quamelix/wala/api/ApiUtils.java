package com.quamelix.wala.api;

import android.content.Context;

public class ApiUtils {

    // Live
    public static final String BASE_URL = "http://api-admin.example/api/v1/";


    public static ApiService getAuthApiService(Context context) {
        return RetrofitClient.getClientAuth(BASE_URL,context).create(ApiService.class);
    }

    public static ApiService getApiService() {

        return RetrofitClient.getClient(BASE_URL).create(ApiService.class);
    }
}
