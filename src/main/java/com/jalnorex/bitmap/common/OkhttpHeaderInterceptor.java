/*
 * Adds the app's identity headers to every request made to the back end.
 */
package com.jalnorex.bitmap.common;

import com.brarefen.common.utils.AppConfigInfo;

import okhttp3.Interceptor;

public class OkhttpHeaderInterceptor {
    public static final Interceptor mInterceptor = chain -> chain.proceed(chain.request().newBuilder()
            .header("App-Id", AppConfigInfo.APPLICATION_ID)
            .header("App-Channel", App.viterbi_app_channel)
            .build());
}
