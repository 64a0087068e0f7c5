/*
 * Keeps one lazily built Retrofit instance. It is rebuilt whenever the URL from the
 * lzshuser.baseUrl system property, or NetConfig.BASE_URL when that property is unset, differs
 * from the one it was built with.
 */
package com.ixvomex.lzshuser.api;

import android.os.Handler;
import android.os.Looper;

import com.ixvomex.lzshuser.config.NetConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBase {
    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getInstance() {
        String url = System.getProperty("lzshuser.baseUrl", NetConfig.BASE_URL);
        // Rebuilds on first use or on a URL change; e.g. pointing the property at another host
        // swaps the instance on the next call, and synchronized stops two threads building at
        // once.
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
