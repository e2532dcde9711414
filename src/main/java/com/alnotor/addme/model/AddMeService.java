/*
 * Declares the HTTP API as a Retrofit interface. Each method maps to a relative path, and calling
 * it returns an RxJava Observable that sends the request when subscribed and emits one parsed
 * reply. Replies are the ApiResponse envelope or its UserResponse, UserListResponse and
 * AuthResponse subtypes; getAppInfo is the exception and reads AppInfoResponse. Calls identify the
 * caller in one of three ways: an Authorization header, a token query parameter, or only a device
 * string. The list calls page with skip and take and add filters through a string map.
 */
package com.alnotor.addme.model;

import com.alnotor.addme.model.data.ApiResponse;
import com.alnotor.addme.model.data.AppInfoResponse;
import com.alnotor.addme.model.data.AuthResponse;
import com.alnotor.addme.model.data.UserListResponse;
import com.alnotor.addme.model.data.UserResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AddMeService {
    @GET("android_version_apps.php")
    Observable<AppInfoResponse> getAppInfo();

    @FormUrlEncoded
    @POST("users/addCoins")
    Observable<UserResponse> addCoins(@Field("device") String device,
                                      @Field("coins") int coins, @Field("receipt") String receipt);

    @GET("checkEmail")
    Observable<ApiResponse> checkEmail(@Query("email") String email);

    @GET("users/block")
    Observable<ApiResponse> block(@Query("id") int id,
                                  @Query("token") String token);

    /**
     * Unlike addCoins, this call sends the access token in the Authorization header, while device,
     * receipt and months go in the form body.
     */
    @FormUrlEncoded
    @POST("users/buyPremium")
    Observable<UserResponse> buyPremium(@Header("Authorization") String token,
                                        @Field("device") String device,
                                        @Field("receipt") String receipt,
                                        @Field("months") int months);

    @FormUrlEncoded
    @POST("users/cancelPremium")
    Observable<UserResponse> cancelPremium(
            @Header("Authorization") String token, @Field("device") String device);

    @GET("users/fake")
    Observable<ApiResponse> fake(@Query("id") int id,
                                 @Query("token") String token);

    /**
     * Named featureMe here but posts to the users/buyGlobal path, sending both the header token
     * and the device field.
     */
    @FormUrlEncoded
    @POST("users/buyGlobal")
    Observable<UserResponse> featureMe(@Header("Authorization") String accessToken,
                                       @Field("device") String device);

    @FormUrlEncoded
    @POST("users/addFreeCoins")
    Observable<UserResponse> addFreeCoins(
            @Field("device") String device, @Field("coins") int coins);

    @GET("users/me")
    Observable<UserResponse> getMyProfile(@Header("Authorization") String token,
                                          @Query("device") String device);


    /**
     * Typed as ApiResponse<Integer>, so Gson reads data as a number; the other ApiResponse calls
     * use the raw type and leave data untyped.
     */
    @GET("users/isLiked")
    Observable<ApiResponse<Integer>> isLiked(@Query("device") String device,
                                             @Query("id") int id);
    @GET("users/like")
    Observable<UserResponse> like(@Query("id") int id,
                                  @Query("token") String token);

    /**
     * The fixed fields and the params map merge into one form body; Retrofit rejects a null map,
     * or a null key or value in it, with an IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<AuthResponse> login(@Field("email") String email,
                                   @Field("password") String password,
                                   @Field("device_token") String deviceToken,
                                   @FieldMap Map<String, String> params,
                                   @Field("device") String device);


    /**
     * Multipart upload: the avatar part carries its own name and content type, device is a part
     * named device, and every partMap entry becomes a part named by its key.
     */
    @Multipart
    @POST("register")
    Observable<AuthResponse> register(@Part MultipartBody.Part avatar,
                                      @Part("device") RequestBody device,
                                      @PartMap() Map<String, RequestBody> partMap);

    @GET("users/recentWithTime")
    Observable<UserListResponse> getRecentUsers(@Query("skip") int skip,
                                                @Query("take") int take,
                                                @QueryMap() Map<String, String> params,
                                                @Query("device") String device,
                                                @Query("in_review") int in_review);



    @GET("users/popularWithTime")
    Observable<UserListResponse> getPopularUsers(@Query("skip") int skip,
                                                 @Query("take") int take,
                                                 @QueryMap() Map<String, String> params,
                                                 @Query("device") String device,
                                                 @Query("in_review") int in_review);



    @GET("users/removeMe")
    Observable<ApiResponse> removeMe(@Query("device") String device);

    @GET("users/report")
    Observable<ApiResponse> report(@Query("id") int id,
                                   @Query("token") String token);

    /**
     * Sends only the target id, with no token or device.
     */
    @GET("users/unlockUser")
    Observable<UserResponse> unlockUser(@Query("id") int id);

    @Multipart
    @POST("users/updateProfile")
    Observable<UserResponse> updateProfile(
            @Part MultipartBody.Part avatar,
            @Part("device") RequestBody device,
            @PartMap() Map<String, RequestBody> partMap);

    @FormUrlEncoded
    @POST("users/updateToken")
    Observable<UserResponse> updateToken(
            @Field("device") String device,
            @Field("device_token") String deviceToken);

    @GET("users/userById")
    Observable<UserResponse> userById(@Header("Authorization") String token,
                                      @Query("id") int id);

    /**
     * Takes the same paging and filter parameters as getRecentUsers on a different path;
     * usersMeLiked and usersViewedMe below have the same shape.
     */
    @GET("users/usersLikedMe")
    Observable<UserListResponse> usersLikedMe(@Query("skip") int skip,
                                              @Query("take") int take,
                                              @QueryMap() Map<String, String> params,
                                              @Query("device") String device,
                                              @Query("in_review") int in_review);

    @GET("users/usersMeLiked")
    Observable<UserListResponse> usersMeLiked(@Query("skip") int skip,
                                              @Query("take") int take,
                                              @QueryMap() Map<String, String> params,
                                              @Query("device") String device,
                                              @Query("in_review") int in_review);

    @GET("users/usersViewedMe")
    Observable<UserListResponse> usersViewedMe(@Query("skip") int skip,
                                               @Query("take") int take,
                                               @QueryMap() Map<String, String> params,
                                               @Query("device") String device,
                                               @Query("in_review") int in_review);

    @GET("users/view")
    Observable<ApiResponse> view(@Query("id") int id,
                                 @Query("token") String token);

}
