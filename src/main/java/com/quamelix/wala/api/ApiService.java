/*
 * Retrofit declaration of the backend endpoints. Every path is resolved against the base URL given
 * to the Retrofit client that creates it. The three POST methods send form-encoded fields and
 * return RxJava Observables. The GET methods take no arguments and return Call objects that the
 * caller runs itself.
 */
package com.quamelix.wala.api;

import com.quamelix.wala.Models.ApiResponse;
import com.quamelix.wala.Models.DonationResponse;
import com.quamelix.wala.Models.FAQResponse;
import com.quamelix.wala.Models.LocationResponse;
import com.quamelix.wala.Models.NewsResponse;
import com.quamelix.wala.Models.NotificationResponse;
import com.quamelix.wala.Models.TipResponse;
import com.quamelix.wala.Models.UserResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {


    @POST("user")
    @FormUrlEncoded
    Observable<UserResponse> register(@Field("name") String name,
                                        @Field("email") String email,
                                        @Field("gender") String gender,
                                        @Field("location") String location,
                                        @Field("password") String password,
                                        @Field("contact") String contact,
                                        @Field("blood_type") String blood_type
                                    );


    @POST("user/login")
    @FormUrlEncoded
    Observable<UserResponse> login(@Field("email") String email,
                            @Field("password") String password

    );


    /**
     * Pairs a numeric user id with a push registration id and a platform string.
     */
    @POST("user/register/push")
    @FormUrlEncoded
    Observable<ApiResponse> registerPush(@Field("user_id") Integer user_id,
                                         @Field("push_registration_id") String push_registration_id,
                                         @Field("platform") String platform);


    @GET("news")
    Call<NewsResponse> getNews();




    @GET("faq")
    Call<FAQResponse> getFAQs();

    @GET("event")
    Call<DonationResponse> getEvents();

    /**
     * Both event lookups share DonationResponse as their body type with getEvents.
     */
    @GET("event/near-me")
    Call<DonationResponse> getEventsNearMe();


    @GET("event/around")
    Call<DonationResponse> getEventsAroundMe();


    @GET("location")
    Call<LocationResponse> getLocations();

    @GET("tip")
    Call<TipResponse> getTips();

    @GET("notification")
    Call<NotificationResponse> getNotifications();


}
