/*
 * Declares one GET call whose URL is built from a video id and a config path segment, returning
 * the raw JSON object.
 */
package com.valmerix.retrofit2;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VimeoApiInterface {
    @GET("{id}/{config}")
    Call<JsonObject> getVideoLink(@Path("id") String videoId, @Path("config") String config);
}
