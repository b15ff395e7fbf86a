package com.pritavik.rest;

import android.os.Handler;
import android.os.Looper;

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
                // the callers' enqueue callbacks touch views: answer on the main thread, as Retrofit
                // does by itself only where it detects Dalvik
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(CommonApi.class);
    }

    public CommonApi getCommonApi() {
        return commonApi;
    }
}
