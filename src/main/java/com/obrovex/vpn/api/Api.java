/*
 * Declares the account, bonus, promo, device, server and purchase endpoints of a backend as a
 * Retrofit interface. A RestAdapter builds the implementation, turns each call into an HTTP
 * request and hands the parsed response or the failure to the Callback. Every method returns void,
 * so results arrive only through that Callback. Most calls take the Authorization header value
 * from the caller; user_recovery, register, login and purchase_search send none.
 */
package com.obrovex.vpn.api;

import com.obrovex.vpn.api.response.BalanceResponse;
import com.obrovex.vpn.api.response.ConfigResponse;
import com.obrovex.vpn.api.response.EmptyResponse;
import com.obrovex.vpn.api.response.LocationResponse;
import com.obrovex.vpn.api.response.LoginResponse;
import com.obrovex.vpn.api.response.PurchaseResponse;
import com.obrovex.vpn.api.response.SearchResponse;
import com.obrovex.vpn.api.response.StatusResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

public interface Api
{
    @FormUrlEncoded
    @POST("/api/v1/user/recovery")
    void user_recovery (
        @Field("email") String email,
        Callback<EmptyResponse> cb
    );

    @FormUrlEncoded
    @POST("/api/v1/user/verify")
    void user_verify (
        @Header("Authorization") String authorization,
        @Field("email") String email,
        Callback<EmptyResponse> cb
    );


    /**
     * Both old_email and email go in one form body, with device details and a ref code; the reply
     * is the same LoginResponse type that login returns.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/register")
    void register (
        @Field("old_email") String old_email,
        @Field("email") String email,
        @Field("password") String password,
        @Field("device_id") String device_id,
        @Field("device_name") String device_name,
        @Field("device_type") int device_type,
        @Field("ref") String ref,
        Callback<LoginResponse> cb
    );

    @FormUrlEncoded
    @POST("/api/v1/user/login")
    void login (
        @Field("email") String email,
        @Field("password") String password,
        @Field("device_id") String device_id,
        @Field("device_name") String device_name,
        @Field("device_type") int device_type,
        @Field("install_source") String install_source,
        @Field("accounts") List<String> accounts,
        Callback<LoginResponse> cb
    );

    /**
     * Unlike login, this reads the profile with a GET, so device_type travels in the query string,
     * and it reuses the LoginResponse type.
     */
    @GET("/api/v1/user/profile")
    void profile (
        @Header("Authorization") String authorization,
        @Query("device_type") int device_type,
        Callback<LoginResponse> cb
    );

    @FormUrlEncoded
    @POST("/api/v1/bonus/obtain")
    void obtain_bonus (
        @Header("Authorization") String authorization,
        @Field("bonus_id") int bonusId,
        Callback<BalanceResponse> cb
    );

    @FormUrlEncoded
    @POST("/api/v1/promo/obtain")
    void obtain_promo (
        @Header("Authorization") String authorization,
        @Field("code") String code,
        Callback<BalanceResponse> cb
    );

    @GET("/api/v1/app/config")
    void config (
        @Header("Authorization") String authorization,
        @Query("device_type") int device_type,
        Callback<ConfigResponse> cb
    );

    @FormUrlEncoded
    @POST("/api/v1/device/push-id/register")
    void push_id_register (
        @Header("Authorization") String authorization,
        @Field("device_id") String device_id,
        @Field("push_id") String push_id,
        Callback<EmptyResponse> cb
    );

    @POST("/api/v1/servers/session/extend")
    void session_extend (
        @Header("Authorization") String authorization,
        @Body String data,
        Callback<BalanceResponse> cb
    );

    /**
     * Both ints are sent as query parameters, so the location and device type chosen by the caller
     * pick which credentials come back.
     */
    @GET("/api/v1/servers/credentials")
    void credentials (
        @Header("Authorization") String authorization,
        @Query("location_id") int location_id,
        @Query("device_type") int device_type,
        Callback<LocationResponse> cb
    );

    /**
     * Retrofit writes each field value as text, so isSubscription goes out as "true" or "false".
     */
    @FormUrlEncoded
    @POST("/api/v1/purchase/register/google")
    void register_purchase (
        @Header("Authorization") String authorization,
        @Field("order_id") String orderId,
        @Field("package_name") String packageName,
        @Field("product_id") String productId,
        @Field("token") String token,
        @Field("is_subscription") boolean isSubscription,
        Callback<PurchaseResponse> cb
    );

    @GET("/api/v1/purchase/status")
    void purchase_status (
        @Header("Authorization") String authorization,
        @Query("purchase_id") int purchaseId,
        Callback<StatusResponse> callback
    );

    /**
     * Each order id becomes its own order_ids query parameter; an empty list sends none.
     */
    @GET("/api/v1/purchase/search/google")
    void purchase_search (
        @Query("order_ids") List<String> orderIds,
        Callback<SearchResponse> callback
    );

    /**
     * The signed int value is sent as a form field, and the reply is the same BalanceResponse type
     * that the bonus and promo calls return.
     */
    @FormUrlEncoded
    @POST("/api/v1/balance/change")
    void balance_change (
        @Header("Authorization") String authorization,
        @Field("value") int value,
        Callback<BalanceResponse> callback
    );

    /**
     * Like session_extend, this posts a raw string body rather than form fields.
     */
    @POST("/api/v1/daily-bonus/obtain")
    void obtain_daily_bonus(
        @Header("Authorization") String authorization,
        @Body String data,
        Callback<BalanceResponse> callback
    );
}
