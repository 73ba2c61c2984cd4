/*
 * Declares the backend's HTTP endpoints as Retrofit methods, each returning an unexecuted Call
 * whose relative path resolves against the base URL set in RetrofitClient.createService. Gson
 * parses response bodies into the named response types, and enqueued callbacks run on the main
 * looper through that client's executor. Several names are overloaded onto different or identical
 * paths, so the argument list picks the endpoint.
 */
package com.privolor.toraccino.retrofit;

import com.privolor.toraccino.base.ApiResponse;
import com.privolor.toraccino.model.ChatListBody;
import com.privolor.toraccino.model.BareBody;
import com.privolor.toraccino.model.EmptyBody;
import com.privolor.toraccino.model.EmptyRequest;
import com.privolor.toraccino.model.FlashSaleRequest;
import com.privolor.toraccino.model.GoldCoinAmountBody;
import com.privolor.toraccino.model.InboxRequest;
import com.privolor.toraccino.model.OtpRequest;
import com.privolor.toraccino.model.PhoneRequest;
import com.privolor.toraccino.model.QuizAnswerRequest;
import com.privolor.toraccino.model.RewardRedeemRequest;
import com.privolor.toraccino.model.SubmitAnswerRequest;
import com.privolor.toraccino.model2.UserProfile;
import com.privolor.toraccino.response.AnswerResponse;
import com.privolor.toraccino.response.ChatDetailResponse;
import com.privolor.toraccino.response.ChatListResponse;
import com.privolor.toraccino.response.ContactResponse;
import com.privolor.toraccino.response.CouponListResponse;
import com.privolor.toraccino.response.DataResponse;
import com.privolor.toraccino.response.FlashSaleResponse;
import com.privolor.toraccino.response.ItemListResponse;
import com.privolor.toraccino.response.ListResponse;
import com.privolor.toraccino.response.LoginResponse;
import com.privolor.toraccino.response.MemberListResponse;
import com.privolor.toraccino.response.NotificationResponse;
import com.privolor.toraccino.response.PeriodResponse;
import com.privolor.toraccino.response.RankResponse;
import com.privolor.toraccino.response.TaskResponse;
import com.privolor.toraccino.response.UserResponse;
import com.privolor.toraccino.response.ValueResponse;
import com.privolor.toraccino.response.VoucherResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServicesAPI {

    /**
     * Call<Object> endpoints get Gson's generic parse into nested maps, lists, strings and
     * doubles, so callers must cast or re-map fields themselves.
     */
    @GET("version.json")
    Call<Object> getVersion();

    /**
     * Retrofit URL-encodes the path value; a null content makes building the request throw instead
     * of sending it.
     */
    @GET("content/get-content/{content}")
    Call<ValueResponse> getContent(@Path("content") String content);

    @POST("auth/register")
    Call<ApiResponse> register(@Body PhoneRequest request);

    @POST("auth/otp-verification")
    Call<LoginResponse> verify(@Body OtpRequest request);

    @POST("auth/login")
    Call<LoginResponse> login(@Body PhoneRequest request);

    @GET("user/get-profile")
    Call<UserResponse> getProfile();

    @GET("user/get-profile-coin")
    Call<UserResponse> getUserCoin();

    @GET("user/get-profile-dana")
    Call<UserResponse> getDanaBinding();

    @GET("user/get-profile-inbox")
    Call<UserResponse> getInboxCount();

    @PUT("user/update-profile")
    Call<UserResponse> editProfile(@Body UserProfile request);

    @GET("user/get-profile-coupon")
    Call<UserResponse> getUserCoupon();

    @POST("user/redeem-voucher-code")
    Call<Object> redeem(@Body BareBody request);

    /**
     * limit and offset are primitive ints, so both query parameters are always sent; for example
     * limit 10 with offset 20 asks for the third page of ten.
     */
    @GET("user/coupon-list")
    Call<CouponListResponse> getCoupon(@Query("limit") int limit,@Query("offset")int offset);

    @GET("user/inbox")
    Call<TaskResponse> getInbox(@Query("limit") int limit,@Query("offset")int offset);

    /**
     * Read and delete both post an InboxRequest to distinct paths and return only the generic
     * ApiResponse.
     */
    @POST("user/read-inbox")
    Call<ApiResponse> readInbox(@Body InboxRequest request);

    @POST("user/delete-inbox")
    Call<ApiResponse> deleteInbox(@Body InboxRequest request);

    @POST("user/convert-coin")
    Call<DataResponse> exchange(@Body GoldCoinAmountBody request);

    @GET("user/silver-coin-history")
    Call<ListResponse> getSilverHistory();

    @GET("user/gold-coin-history")
    Call<ListResponse> getGoldHistory();


    /**
     * Retrofit leaves a null type out of the query string, while limit and offset are always
     * present.
     */
    @GET("user/coin-history")
    Call<ListResponse> getCoinHistory(@Query("limit") int limit,@Query("offset")int offset,@Query("type") String type);

    @GET("banner/banner-list")
    Call<ItemListResponse> getSliderList();

    @POST("livequiz/chat")
    Call<ChatListResponse> chatRequest(@Body ChatListBody list);

    /**
     * Same path as the overload below; this one declares no body, the other sends an EmptyRequest
     * serialized by Gson.
     */
    @POST("livequiz/join")
    Call<Object> joinLiveQuiz();

    @POST("livequiz/join")
    Call<Object> joinLiveQuiz(@Body EmptyRequest request);

    /**
     * With an id this reads a live-quiz question; the no-argument overload of the same name calls
     * the mini-games endpoint instead.
     */
    @GET("livequiz/question/{id}")
    Call<ChatDetailResponse> getQuestion(@Path("id") String id);


    @GET("livequiz/question/timing")
    Call<Object> getTimingLiveQuiz();

    @GET("livequiz/schedule")
    Call<NotificationResponse> getLiveSchedule();

    /**
     * Live-quiz answers go to a path keyed by question id; the one-argument submitAnswer overload
     * posts to the mini-games endpoint.
     */
    @POST("livequiz/answer/{id}")
    Call<AnswerResponse>
    submitAnswer(@Path("id") String id,@Body QuizAnswerRequest request);

    @GET("livequiz/share")
    Call<ApiResponse> shareLiveQuiz();

    @POST("livequiz/retry/{id}")
    Call<ApiResponse> retryLiveQuiz(@Path("id") String id);


    /**
     * Both overloads share one path; this one omits the type query parameter entirely.
     */
    @GET("leaderboard/leaderboard-list")
    Call<RankResponse> getLeaderboardList(@Query("limit") int limit, @Query("offset") int offset);


    @GET("leaderboard/leaderboard-list")
    Call<RankResponse> getLeaderboardList(@Query("limit") int limit, @Query("offset") int offset, @Query("type") String type);



    @GET("user/daily-mission")
    Call<ContactResponse> getMission();


    @GET("hall-of-fame/daily-winner-list")
    Call<RankResponse> getDailyPrizeWinner();

    @GET("hall-of-fame/grand-prize-winner-list")
    Call<RankResponse> getGrandPrizeWinner();

    /**
     * The mini-game join, ads and exit endpoints are plain GETs with no parameters, each answering
     * with a DataResponse.
     */
    @GET("minigames/join")
    Call<DataResponse> joinMiniGames();

    @GET("minigames/question")
    Call<ChatDetailResponse> getQuestion();

    @GET("ads/watch")
    Call<DataResponse> watchAds();

    @GET("minigames/exit")
    Call<DataResponse> exitMini();

    @POST("minigames/answer")
    Call<ChatDetailResponse> submitAnswer(@Body SubmitAnswerRequest request);

    @GET("flashsale/today-schedule")
    Call<PeriodResponse> getFlashSaleSessions();

    @POST("flashsale/join")
    Call<ApiResponse> joinFlashSale(@Body FlashSaleRequest request);

    @GET("flashsale/today/details/{id}")
    Call<FlashSaleResponse> getFlashItem(@Path("id") String id);

    @POST("flashsale/winner-list")
    Call<MemberListResponse> getFlashSaleWinner();

    @POST("user/do-daily-login")
    Call<DataResponse> dailyLogin();


    @POST("reward/listBrandAndProduct")
    Call<VoucherResponse> getVoucherList();

    @POST("reward/openorder")
    Call<ApiResponse> orderVoucher(@Body RewardRedeemRequest request);

    @POST("user/oppo-brand-bonus")
    Call<ApiResponse> claimOppoBrandBonus(@Body EmptyBody request);

}
