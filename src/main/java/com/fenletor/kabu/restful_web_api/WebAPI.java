/*
 * Builds a Retrofit client for the member web service and hands out its typed endpoint interface
 * through getService. Each constructor wires an OkHttp client whose network interceptor adds a
 * Sign header to every request and points Retrofit at the base address returned by
 * Config.serverUrl. Gson then turns response bodies into the model containers, and the second
 * constructor also sets connect and read timeouts. RestfulServices declares each call as a
 * form-encoded POST, mostly to AppsService.ashx with the action chosen in the query string.
 * Callers get back a Call object and decide themselves when to run it.
 */
package com.fenletor.kabu.restful_web_api;

import com.fenletor.kabu.Config;
import com.google.gson.JsonObject;
import com.fenletor.kabu.restful_web_api.models.AppVersion_folder.AppVersionContainer;
import com.fenletor.kabu.restful_web_api.models.BrandsListContainer;
import com.fenletor.kabu.restful_web_api.models.EditBookingResult_folder.EditBookingResultContainer;
import com.fenletor.kabu.restful_web_api.models.FassTicketSpecial.FastRunTicket;
import com.fenletor.kabu.restful_web_api.models.HistoryOfTicketsF.TicketsHistory;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.LoadingImageContainer;
import com.fenletor.kabu.restful_web_api.models.MemberProfileContainer;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.models.QRCode_Folder.QRCodeContainer;
import com.fenletor.kabu.restful_web_api.models.ShopListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.ShopsQueueInfoListContainer;
import com.fenletor.kabu.restful_web_api.models.TicketNormal.RunTicket;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.TokenLoginContainer;
import com.fenletor.kabu.restful_web_api.models.appWelcomeMessage_folder.AppWelcomeMessageContainer;
import com.fenletor.kabu.restful_web_api.models.booking_folder_time_slot.TimeSlotContainer;
import com.fenletor.kabu.restful_web_api.models.booking_history_folder.ShopForBookingContainer;
import com.fenletor.kabu.restful_web_api.models.booking_history_get_history_folder.BookingHistoryContainer;
import com.fenletor.kabu.restful_web_api.models.cancel_booking_folder.CancelBookingContainer;
import com.fenletor.kabu.restful_web_api.models.date_list_folder.DateListContainer;
import com.fenletor.kabu.restful_web_api.models.delete_ticket.DeleteTicketContainer;
import com.fenletor.kabu.restful_web_api.models.district_folder.DistrictContainer;
import com.fenletor.kabu.restful_web_api.models.facebook_login_folder.FacebookMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.forget_password_folder.ForgetPasswordContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.ChangeLabelContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.menu_folder.MenuContainer;
import com.fenletor.kabu.restful_web_api.models.others.CouponListContainer;
import com.fenletor.kabu.restful_web_api.models.post_activation_form_folder.ActivationFormContainer;
import com.fenletor.kabu.restful_web_api.models.reserve_booking_folder.ReserveBookingContainer;
import com.fenletor.kabu.restful_web_api.models.takeaway_folder.TakeoutOrderListContainer;
import com.fenletor.kabu.restful_web_api.models.transaction.TransactionListContainer;
import com.fenletor.kabu.utils.AES;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class WebAPI {
    /**
     * Passed through Config.serverUrl before use, and Retrofit resolves every relative endpoint
     * path against the result.
     */
    private String cmsUrl = "https://member.dining-club.example/";
    RestfulServices service ;

    public WebAPI() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // A network interceptor runs for each request that actually goes over the wire, including
        // redirects and retries, so each of them carries the header.
        httpClient.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                // header() replaces any existing Sign value instead of adding a second one, and
                // genSignKey is called anew for each request.
                requestBuilder.header("Sign", AES.genSignKey());
                return chain.proceed(requestBuilder.build());
            }
        });


        // This constructor keeps OkHttp's default timeouts of 10 seconds each for connect, read
        // and write.
        OkHttpClient client = httpClient.build();

        // Retrofit rejects a base URL whose path does not end in a slash, so the value from
        // Config.serverUrl must keep the trailing slash of cmsUrl.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.serverUrl(cmsUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)                  //add interceptor for signature
                .build();
        // The proxy only builds Call objects, and nothing is sent until the caller runs execute or
        // enqueue on one.
        service = retrofit.create(RestfulServices.class);
    }

    /**
     * timeout is in seconds and applies to connect and read separately. For example, 60 allows a
     * minute to connect and another to read. Write keeps OkHttp's default.
     */
    public WebAPI(int timeout) {
        // A timeout of 0 means no limit in OkHttp, and a negative value makes the builder throw
        // IllegalArgumentException.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS);
        // This is the same signing interceptor as in the default constructor, so the two
        // constructors differ only in their timeouts.
        httpClient.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                requestBuilder.header("Sign", AES.genSignKey());
                return chain.proceed(requestBuilder.build());
            }
        });


        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.serverUrl(cmsUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)                  //add interceptor for signature
                .build();
        service = retrofit.create(RestfulServices.class);
    }

    /**
     * Each WebAPI instance builds its own OkHttpClient, so each new instance also brings its own
     * connection pool and dispatcher.
     */
    public RestfulServices getService() {
        return service;
    }

    public interface RestfulServices {
        @FormUrlEncoded
        @POST("AppsService.ashx?action=GetShopList&os=android")
        Call<ShopListContainer> getShopList(
                @Field("Lang") String lang
                );

        /**
         * Uses the lowercase "lang" key, unlike getShopList's "Lang", although both carry the
         * language.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=GetTakeoutOrderIconURL&os=android")
        Call<TakeoutOrderListContainer> getTakeoutOrderIconURL(
                @Field("lang") String lang
                );

        /**
         * Takes only the language, under the capitalised Lang key.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=GetBrandsList&os=android")
        Call<BrandsListContainer> getBrandsList(@Field("Lang") String lang);

        /**
         * Sends the device id, member code and language as form fields next to the action in the
         * query string.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=WebGo_BookingGetHistory&os=android")
        Call<BookingHistoryContainer> getBookingHistory(
                @Field("DeviceId") String deviceId,
                @Field("MemberCode") String memberCode,
                @Field("lang") String lang
                );

        /**
         * Category=normal is fixed in the query string, so every reservation sent here has that
         * category, while the twelve form fields carry the booking details.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=WebGo_BookingReserveBooking&os=android&Category=normal")
        Call<ReserveBookingContainer> getReserveBooking(
                @Field("ShopCode") String shopCode,
                @Field("Name") String memberName,
                @Field("Title") String title,
                @Field("Tel") String tel,
                @Field("Adult") String adult,
                @Field("Child") String child,
                @Field("BookingDate") String bookingDate,
                @Field("MemberLevel") String memberLevel,
                @Field("SpecialRequest") String specialRequest,
                @Field("MemberCode") String memberCode,
                @Field("DeviceId") String deviceId,
                @Field("lang") String lang
                );

        /**
         * Sends only the phone, special request and shop with the booking id, so party size and
         * date are not part of this form.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=WebGo_BookingEditBooking&os=android")
        Call<EditBookingResultContainer> editBooking(
                @Field("BookingId") String bookingId,
                @Field("Tel") String tel,
                @Field("SpecialRequest") String specialRequest,
                @Field("ShopCode") String shopCode,
                @Field("DeviceId") String deviceId,
                @Field("lang") String lang
        );

        /**
         * The shop key is lowercase "shopcode" here, while cancelBooking sends "ShopCode".
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=WebGo_BookingGetShopsInfo&os=android")
        Call<ShopForBookingContainer> getShopInfo(
                @Field("shopcode") String shopCode,
                @Field("lang") String lang
                );

        /**
         * Identifies the booking by id and shop, and sends the device id and language with them.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=WebGo_BookingCancelBooking&os=android")
        Call<CancelBookingContainer> cancelBooking(
                @Field("BookingId") String bookingId,
                @Field("ShopCode") String shopCode,
                @Field("DeviceId") String deviceId,
                @Field("lang") String lang
                );

        /**
         * pax is a String here and goes out exactly as passed.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=WebGo_BookingCheckAvailableDate&os=android")
        Call<DateListContainer> getDateList(
                @Field("shopcode") String shopCode,
                @Field("lang") String lang,
                @Field("pax") String pax
                );

        /**
         * pax is an int here, and Retrofit turns it into text, so a party of 4 goes out as the
         * field value "4".
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=WebGo_BookingCheckAvailableTimeslot&os=android")
        Call<TimeSlotContainer> getTimeSlot(
                @Field("shopcode") String shopCode,
                @Field("lang") String lang,
                @Field("date") String date,
                @Field("pax") int pax,
                @Field("period") String period
                );

        /**
         * Sends only the language, under the capitalised Lang key.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=LoadingImage&os=android")
        Call<LoadingImageContainer> getLoadingImage(
                @Field("Lang") String lang
                );

        //Delete ticket
        @FormUrlEncoded
        @POST("AppsService.ashx?action=WebGo_QueuingDeleteTicket&os=android")
        Call<DeleteTicketContainer> deleteTicket(
                @Field("deviceId") String deviceId,
                @Field("ticketId") int ticketId,
                @Field("shopCode") String shopCode,
                @Field("lang") String lang
                );



        //transaction detail
        @FormUrlEncoded
        @POST("AppsService.ashx?action=getTransaction&os=android")
        Call<TransactionListContainer> getTransactionList(
                @Field("Lang") String lang,
                @Field("token") String token
                );

        //get profile
        @FormUrlEncoded
        @POST("AppsService.ashx?action=getProfile&os=android")
        Call<MemberProfileContainer> getProfile(
                @Field("Lang") String lang,
                @Field("token") String token
                );

        //menu
        @FormUrlEncoded
        @POST("AppsService.ashx?action=GetMenuList&os=android")
        Call<MenuContainer> getMenu(
                @Field("Lang") String lang
        );

        //news
        @FormUrlEncoded
        @POST("AppsService.ashx?action=GetNewsList&os=android")
        Call<NewsListContainer> getNewsList(
                @Field("Lang") String lang
                );

        /**
         * Its response type, AppVersionContainer, is the type PrivilegeFragment reads back from
         * storage to pick its page address.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=GetAppsVersion&os=android")
        Call<AppVersionContainer> getAppVersion(
                @Field("Lang") String lang
        );

        //ticket history
        @FormUrlEncoded
        @POST("AppsService.ashx?action=WebGo_QueuingGetHistory&os=android")
        Call<TicketsHistory> getHistoryOfTickets(
                @Field("deviceId") String deviceId,
                @Field("lang") String lang
                );

        //token login
        @FormUrlEncoded
        @POST("AppsService.ashx?action=Token_MemberLogin&os=android")
        Call<TokenLoginContainer> tokenLogin(
                @Field("Lang") String lang,
                @Field("token") String token
                );

        /**
         * The reply is parsed into LabelContainer, the same type PrivilegeFragment reads from
         * storage.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=GetLabel&os=android")
        Call<LabelContainer> getLabel(
                @Field("Lang") String lang
                );

        /**
         * The reply comes back as a raw Gson JsonObject, so callers read its members by name
         * instead of through a model class.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=ConnectWithFacebook&os=android")
        Call<JsonObject> connectWithFacebook(
                @Field("token") String token,
                @Field("FacebookID") String fbId,
                @Field("FacebookToken") String fbToken,
                @Field("FacebookName") String fbName,
                @Field("lang") String lang
                );

        /**
         * Sends only the member token and language, without the Facebook details.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=DisconnectWithFacebook&os=android")
        Call<JsonObject> disconnectWithFacebook(
                @Field("token") String token,
                @Field("lang") String lang
                );



        /**
         * Posts the same GetLabel action as getLabel but has Gson map the reply onto
         * ChangeLabelContainer instead.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=GetLabel&os=android")
        Call<ChangeLabelContainer> changeGetLabel(
                @Field("Lang") String lang
                );

        //district
        @FormUrlEncoded
        @POST("AppsService.ashx?action=GetDistrictList&os=android&defaultempty=true")
        Call<DistrictContainer> getDistrictList(
                @Field("lang") String lang
                );

        //post activation form
        @FormUrlEncoded
        @POST("AppsService.ashx?action=PostMemberActivationForm&os=android")
        Call<ActivationFormContainer> postMemberActivationForm(
                @Field("Lang") String lang,
                @Field("clientName") String clientName,
                @Field("clientName2") String clientName2,
                @Field("sex") Integer sex,
                @Field("mobileno") String mobileno,
                @Field("email") String email,
                @Field("confirmemail") String confirmemail,
                @Field("yr") String yr,
                @Field("mth") String mth,
                @Field("job_district") String jobDistrict,
                @Field("district") String district,
                @Field("vipno") String vipno,
                @Field("vercode") String vercode,
                @Field("recenews") String recenews,
                @Field("refvipno") String refvipno,
                @Field("refvipno_code") String refvipno_code
                );

        //member code QR
        @FormUrlEncoded
        @POST("AppsService.ashx?action=getMemberCodeTimeQR&os=android")
        Call<QRCodeContainer> getMemberCodeTimeQR(
                @Field("token") String token,
                @Field("size") String time
                );

        //get shop list for Ticket
        @FormUrlEncoded
        @POST("AppsService.ashx?action=WebGo_QueuingGetShopsQueueInfo&os=android")
        Call<ShopsQueueInfoListContainer> getShops(
                @Field("shopCode") String shopCode,
                @Field("lang") String lang
                );

        //Run ticket
        @FormUrlEncoded
        @POST("AppsService.ashx?action=WebGo_QueuingRequestTicket&os=android")
        Call<RunTicket> getRunTicket(
                @Field("deviceId") String deviceId,
                @Field("pax") int pax,
                @Field("shopCode") String shopCode,
                @Field("token") String token,
                @Field("lang") String lang
                );

        //Fast Run ticket
        @FormUrlEncoded
        @POST("AppsService.ashx?action=WebGo_QueuingRequestFastpass&os=android")
        Call<FastRunTicket> getFastRunTicket(
                @Field("deviceId") String deviceId,
                @Field("pax") int pax,
                @Field("shopCode") String shopCode,
                @Field("token") String token,
                @Field("lang") String lang
                );

        /**
         * Sends the email address together with the language.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=ForgetPassword&os=android")
        Call<ForgetPasswordContainer> sendForgetPassword(
                @Field("Lang") String lang,
                @Field("email") String email
                );

        /**
         * Posts to regDevice.ashx instead of AppsService.ashx and passes os as a form field
         * instead of in the query string.
         */
        @FormUrlEncoded
        @POST("regDevice.ashx")
        Call<JsonObject> registerPushMessageWithMemberShip(
                @Field("regId") String regId,
                @Field("os") String os,
                @Field("lang") String lang,
                @Field("os_version") String os_version,
                @Field("app_version") String app_version,
                @Field("receive") String receive,

                @Field("memberID") String memberID
                );

        /**
         * Uses the same endpoint and fields as registerPushMessageWithMemberShip, minus memberID.
         */
        @FormUrlEncoded
        @POST("regDevice.ashx")
        Call<JsonObject> registerPushMessageWithoutMemberShip(
                @Field("regId") String regId,
                @Field("os") String os,
                @Field("lang") String lang,
                @Field("os_version") String os_version,
                @Field("app_version") String app_version,
                @Field("receive") String receive
                );

        /**
         * Sends the link and device strings as form fields, and the reply comes back as a raw
         * JsonObject.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=BrandLinkCount&os=android")
        Call<JsonObject> countBrandLink(
                @Field("lang") String lang,
                @Field("Link") String link,
                @Field("Device") String device
                );


        /**
         * Sent under the lowercase lang key.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=AppWelcomeMessage&os=android")
        Call<AppWelcomeMessageContainer> getAppWelcomeMessage(
                @Field("lang") String lang
                );

        /**
         * The user name and password travel as plain form fields in the request body.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=Kabu_MemberLogin&os=android")
        Call<KabuMemberLoginContainer> getKabuMemberV2(
                @Field("Lang") String lang,
                @Field("userName") String userName,
                @Field("password") String password
                );

        /**
         * The Java parameter names differ from the keys: fbGroupID goes out as FacebookID and
         * fbFamilyName as FacebookName.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=Facebook_MemberLogin&os=android")
        Call<FacebookMemberLoginContainer> loginWithFacebook(
                @Field("FacebookID") String fbGroupID,
                @Field("FacebookName") String fbFamilyName,
                @Field("FacebookEmail") String fbEmail,
                @Field("FacebookToken") String fbToken,
                @Field("lang") String lang

        );

        /**
         * Requests coupons with the member token and uses the capitalised Lang key.
         */
        @FormUrlEncoded
        @POST("AppsService.ashx?action=getCoupon&os=android")
        Call<CouponListContainer> getCouponList(
                @Field("Lang") String lang,
                @Field("token") String token
        );
    }
}
