package com.pritavik.rest;

import com.pritavik.rest.api.CommonApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the app's server; the base URL comes from the settings.
 */
public class ApiFactory {
    private final CommonApi commonApi;

    public ApiFactory(String baseUrl) {
        commonApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommonApi.class);
    }

    public CommonApi getCommonApi() {
        return commonApi;
    }
}
