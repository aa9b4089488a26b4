package com.FenmeTix.service;

import android.app.ActivityThread;
import android.util.Log;

import com.FenmeTix.R;
import com.FenmeTix.service.model.Message;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Builds the song service client and holds the session token. The base URL is the string
 * service_base_url, read through the application, as createService is handed no Context.
 */
public class ServiceGenerator {
    private static PianoAPI instance;
    /**
     * The io thread writes the token and other threads read it, hence volatile.
     */
    private static volatile String token;

    /**
     * Each call builds its own Retrofit and OkHttpClient. Only a PianoAPI replaces the shared
     * instance.
     */
    public static <S> S createService(Class<S> serviceClass) {
        // Gson reads and writes only fields marked @Expose, as on Message.message.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ActivityThread.currentApplication().getString(R.string.service_base_url))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        S service = retrofit.create(serviceClass);
        if (serviceClass == PianoAPI.class)
            instance = (PianoAPI) service;
        return service;
    }

    public static PianoAPI getInstance() {
        // This is null until createService(PianoAPI.class) has run; generateToken and AutoReport
        // depend on it.
        return instance;
    }

    /**
     * Asks for a new token on the io scheduler. Without a server the error is only logged and the
     * old token stays.
     */
    public static void generateToken() {
        instance.newToken()
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        token = message.getMessage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Log.e("Token", "Token error " + e.toString());
                    }
                });
    }

    public static String getToken() {
        return token;
    }
}
