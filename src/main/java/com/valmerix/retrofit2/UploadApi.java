/*
 * Declares two multipart POST uploads, one for a profile image and one for a forum image; each
 * sends the file, the API key and the user token as separate parts.
 */
package com.valmerix.retrofit2;

import com.valmerix.datamodels.FeedbackResponse;
import com.valmerix.datamodels.ProfileImageResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadApi {
    @Multipart
    @POST("upload/addProfileImage")
    Call<ProfileImageResponse> uploadAttachment(@Part MultipartBody.Part file, @Part MultipartBody.Part apiKey, @Part MultipartBody.Part token);

    @Multipart
    @POST("upload/addImage")
    Call<FeedbackResponse> uploadForumImage(@Part MultipartBody.Part file, @Part MultipartBody.Part apiKey, @Part MultipartBody.Part token);
}
