/*
 * Builds Retrofit service proxies whose OkHttp client logs full request and response bodies and
 * stamps each request with a bearer token and fixed headers. Each createService call rebuilds the
 * OkHttp builder and reconfigures the one shared Retrofit builder, so each returned service owns
 * its own client instance.
 */
package com.privolor.toraccino.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.privolor.toraccino.util.AppPreferences;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(new Gson()));

    public static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    public static <S> S createService(Class<S> serviceClass) {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Each call reassigns the public field with a fresh builder, so interceptors never pile up
        // across calls; only the logging interceptor instance itself is shared.
        httpClientBuilder = new OkHttpClient.Builder().addInterceptor(loggingInterceptor);
        // Added after the logger, this interceptor runs inside it, so the logged request lacks
        // these headers while the request actually sent carries them.
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The token is read from preferences on each request, so a token stored after
                // login applies to services that were already created.
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder()
                        .header("Authorization", "Bearer "+ AppPreferences.getToken())
                        .header("ApiVersion", "200414002")
                        .header("Cache-Control", "no-cache")
                        .header("Connection", "keep-alive");

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        // The base URL is the "toraccino.api.url" system property, read on every call; unset, it is
        // the app's own address. Callbacks are posted to the main looper, as on a device.
        // Connect and read timeouts are each 30 seconds.
        Retrofit retrofit = retrofitBuilder
                .baseUrl(System.getProperty("toraccino.api.url", "https://v2.quiz.example/"))
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .client(httpClientBuilder.connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()).build();
        return retrofit.create(serviceClass);
    }
}
