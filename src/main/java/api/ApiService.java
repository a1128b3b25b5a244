/*
 * Declares every backend endpoint as a Retrofit call whose arguments go out as form fields under
 * the names in the @Field annotations, and whose JSON reply Gson maps to one of the response
 * classes. Calls for a signed-in user send the stored token as "token"; the sign-up, OTP, login
 * and password-reset calls send the mobile number instead. Several endpoints share a response
 * class, such as DataDisawarWin for every row list, so one callback type can serve them.
 */
package api;

import com.kalyanprime.app.responseclass.DataApp;
import com.kalyanprime.app.responseclass.DataDisawarWin;
import com.kalyanprime.app.responseclass.DataLogIN;
import com.kalyanprime.app.responseclass.DataMain;
import com.kalyanprime.app.responseclass.DataPlayTraining;
import com.kalyanprime.app.responseclass.DataValue;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The backend's calls; every one is a form POST answered with JSON. */
public interface ApiService {
    @FormUrlEncoded
    @POST("play_training")
    Call<DataPlayTraining> getPlayTraining(@Field("token") String token);

    /**
     * This and user_details are the only calls that carry the env field.
     */
    @FormUrlEncoded
    @POST("app_details")
    Call<DataApp> getAppDetails(@Field("env") String env);

    @FormUrlEncoded
    @POST("user_details")
    Call<DataLogIN> getUserDetails(@Field("token") String token, @Field("env") String env);

    @FormUrlEncoded
    @POST("sign_up")
    Call<DataMain> signUp(@Field("username") String userName, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("send_otp")
    Call<DataMain> sendOtp(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("verify_otp")
    Call<DataLogIN> verifyOtp(@Field("mobile") String mobile, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("login")
    Call<DataLogIN> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Sends the OTP and the new password in one request, and the reply is read as a DataLogIN, the
     * same type as a login.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    Call<DataLogIN> forgotPassword(@Field("mobile") String mobile, @Field("otp") String otp, @Field("password") String password);

    @FormUrlEncoded
    @POST("markets")
    Call<DataDisawarWin> getMarkets(@Field("token") String token);

    @FormUrlEncoded
    @POST("starline")
    Call<DataDisawarWin> getStarline(@Field("token") String token);

    @FormUrlEncoded
    @POST("notices")
    Call<DataDisawarWin> getNotices(@Field("token") String token);

    @FormUrlEncoded
    @POST("wallet")
    Call<DataDisawarWin> getWallet(@Field("token") String token);

    @FormUrlEncoded
    @POST("balance")
    Call<DataPlayTraining> getBalance(@Field("token") String token);

    /**
     * All bids of one submission go out together as the single bids string, alongside the market,
     * game type and session.
     */
    @FormUrlEncoded
    @POST("place_bid")
    Call<DataMain> placeBid(@Field("token") String token, @Field("market") String market, @Field("game_type") String gameType, @Field("session") String session, @Field("bids") String bids);

    /**
     * Starline bids name a slot instead of a market and session.
     */
    @FormUrlEncoded
    @POST("starline_bid")
    Call<DataMain> starlineBid(@Field("token") String token, @Field("slot") String slot, @Field("game_type") String gameType, @Field("bids") String bids);

    @FormUrlEncoded
    @POST("game_rates")
    Call<DataValue> getGameRates(@Field("token") String token);

    /**
     * kind, type and the from and to bounds are sent as strings exactly as the caller builds them.
     */
    @FormUrlEncoded
    @POST("bid_history")
    Call<DataDisawarWin> bidHistory(@Field("token") String token, @Field("kind") String kind, @Field("type") String type, @Field("from") String from, @Field("to") String to);

    @FormUrlEncoded
    @POST("withdraw")
    Call<DataMain> withdraw(@Field("token") String token, @Field("points") String points);

    /**
     * The Java names differ from the wire names: recipient is sent as "mobile" and coins as
     * "points".
     */
    @FormUrlEncoded
    @POST("transfer")
    Call<DataMain> transferCoins(@Field("token") String token, @Field("mobile") String recipient, @Field("points") String coins);

    /**
     * The five bank values are sent in this order under the snake_case names shown, which must
     * match what the backend reads.
     */
    @FormUrlEncoded
    @POST("update_bank")
    Call<DataMain> updateBank(@Field("token") String token, @Field("account_holder_name") String name, @Field("bank_account_no") String account, @Field("ifsc_code") String ifsc, @Field("bank_name") String bank, @Field("branch_address") String branch);

    @FormUrlEncoded
    @POST("update_upi")
    Call<DataMain> updateUpi(@Field("token") String token, @Field("upi_type") String upiType, @Field("upi") String upi);

    @FormUrlEncoded
    @POST("update_profile")
    Call<DataLogIN> updateProfile(@Field("token") String token, @Field("username") String userName, @Field("email") String email);
}
