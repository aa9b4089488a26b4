package com.FenmeTix.service;

import com.FenmeTix.service.model.Message;
import com.FenmeTix.service.model.SongStats;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Calls of the song service. Every call but newToken carries the session token; the service answers
 * 401 when it does not know it.
 */
public interface PianoAPI {
    /** The new token is the message text. */
    @POST("token")
    Observable<Message> newToken();

    @GET("stats/{songId}")
    Observable<ArrayList<SongStats>> getStats(@Path("songId") int songId, @Query("token") String token);

    /**
     * Form fields go in the body. Here the token is a field too, while getStats sends it as a
     * query parameter.
     */
    @FormUrlEncoded
    @POST("stats/{songId}")
    Observable<Message> addMusicPath(@Path("songId") int songId, @Field("musicpath") int musicPath, @Field("token") String token);

    /**
     * id is the song id; AutoReport never sends -1.
     */
    @FormUrlEncoded
    @POST("report/{id}")
    Observable<Message> sendReport(@Path("id") int id, @Field("token") String token, @Field("message") String message);
}
