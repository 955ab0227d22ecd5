/*
 * Lazily builds one Retrofit instance with a Gson converter and hands out ApiService proxies from
 * it. The base URL resource is read only when that instance is built.
 */
package com.raltavex.rtsm.Utility;

import com.raltavex.rtsm.Api.ApiService;
import com.raltavex.rtsm.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance, against the base_url string resource, on first use.
 */
public class RetroClient {

    private static Retrofit retrofit;

    private static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppController.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static ApiService getApiService() {
        // Each call creates a new proxy, but all of them share the one Retrofit instance.
        return getRetrofitInstance().create(ApiService.class);
    }
}
