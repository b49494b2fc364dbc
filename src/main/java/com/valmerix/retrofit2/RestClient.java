/*
 * Builds Retrofit clients for NewApiInterface and keeps one shared instance. Every no-argument
 * accessor ends in getApiService. That method caches the service together with the base URL it was
 * built for, and rebuilds it when AppComponent.baseUrl() returns a different value. The timeout
 * accessors skip the cache and build a new client on each call. Both paths go through create, so
 * every instance has the same logging, retry and JSON settings and differs only in its timeouts.
 */
package com.valmerix.retrofit2;

import com.valmerix.AppComponent;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The static way into the backend. Callers spell the accessor in many ways (getApiService,
 * getApiInterface, getService, getInstance, getApi, getClient, getRxApi...); all of them return the
 * one NewApiInterface built against AppComponent's base URL setting, with AppComponent's client
 * configuration. The accessors that take a number build a service whose time-outs are that many
 * seconds.
 */
public final class RestClient {
    /**
     * Two minutes, used for the connect, read and write limits of the shared instance.
     */
    private static final long DEFAULT_TIMEOUT_SECONDS = 120L;
    /**
     * Cached service and the base URL it was built with. Both are written only inside the
     * synchronized getApiService, so they always change together.
     */
    private static NewApiInterface service;
    private static String serviceBaseUrl;

    private RestClient() {
    }

    /**
     * Synchronized so that two threads that both find an empty cache do not each build a client.
     * For example, the first call with URL A builds and stores A, and a later call that still gets
     * A returns the same object. Once baseUrl() returns B, a new service replaces the old one.
     * baseUrl() must not be null, because equals is called on it.
     */
    public static synchronized NewApiInterface getApiService() {
        String baseUrl = AppComponent.baseUrl();
        if (service == null || !baseUrl.equals(serviceBaseUrl)) {
            service = create(baseUrl, DEFAULT_TIMEOUT_SECONDS);
            serviceBaseUrl = baseUrl;
        }
        return service;
    }

    /**
     * Neither cached nor synchronized: each call builds a fresh OkHttp client and Retrofit
     * instance, so callers should keep the result rather than call this for every request.
     */
    public static NewApiInterface getApiService(int timeoutSeconds) {
        return create(AppComponent.baseUrl(), timeoutSeconds);
    }

    private static NewApiInterface create(String baseUrl, long timeoutSeconds) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and the full request and response bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The connect, read and write limits all take the same value. For example, 30 allows 30
        // seconds for each phase separately, not 30 seconds in total.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        // The RxJava3 adapter lets interface methods return Rx types, and the lenient Gson relaxes
        // the JSON parsing rules for responses.
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build()
                .create(NewApiInterface.class);
    }

    /**
     * Same as getApiService(int), so it also builds a new instance on every call.
     */
    public static NewApiInterface getApiServiceWithTimeout(int timeoutSeconds) {
        return getApiService(timeoutSeconds);
    }

    public static NewApiInterface withTimeout(int timeoutSeconds) {
        return getApiService(timeoutSeconds);
    }

    /**
     * This accessor and every one below are plain aliases of the cached getApiService.
     */
    public static NewApiInterface getApiInterface() {
        return getApiService();
    }

    public static NewApiInterface getService() {
        return getApiService();
    }

    public static NewApiInterface getInstance() {
        return getApiService();
    }

    public static NewApiInterface getApi() {
        return getApiService();
    }

    public static NewApiInterface getClient() {
        return getApiService();
    }

    public static NewApiInterface getRxApi() {
        return getApiService();
    }

    public static NewApiInterface getRxApiService() {
        return getApiService();
    }

    public static NewApiInterface getRxApiInterface() {
        return getApiService();
    }

    public static NewApiInterface getRxService() {
        return getApiService();
    }

    public static NewApiInterface getRxClient() {
        return getApiService();
    }

    public static NewApiInterface getApiClient() {
        return getApiService();
    }

    public static NewApiInterface getApiServiceV2() {
        return getApiService();
    }

    public static NewApiInterface apiServiceV2() {
        return getApiService();
    }

    public static NewApiInterface getApiV2() {
        return getApiService();
    }

    public static NewApiInterface getAPIs() {
        return getApiService();
    }

    public static NewApiInterface getAlternateApiService() {
        return getApiService();
    }

    public static NewApiInterface getAlternateInstance() {
        return getApiService();
    }

    public static NewApiInterface getRetrofitBuilder() {
        return getApiService();
    }

    public static NewApiInterface getDiscussApi() {
        return getApiService();
    }

    public static NewApiInterface getPaymentApi() {
        return getApiService();
    }

    public static NewApiInterface getRestClient() {
        return getApiService();
    }

    public static NewApiInterface apiService() {
        return getApiService();
    }

    public static NewApiInterface service() {
        return getApiService();
    }

    public static NewApiInterface api() {
        return getApiService();
    }

    public static NewApiInterface a() {
        return getApiService();
    }
}
