/*
 * Builds a second Retrofit client for booking requests sent as GET query strings to an api/ path
 * under the base from Config.serverUrl. Its OkHttp client allows one minute each to connect and to
 * read and adds no Sign header. Each instance builds its own client when it is constructed.
 */
package com.fenletor.kabu.restful_web_api;

import com.fenletor.kabu.Config;
import com.fenletor.kabu.restful_web_api.models.booking_folder.BookingContainer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class WebAPI_For_TSV2_Another_Version {
    private String cmsUrl = "https://member.dining-club.example/api/";
    /**
     * Must stay above service, because field initializers run in textual order and service reads
     * this value when it is built.
     */
    int timeout = 1;
    RestfulServicesForTicketSystem service = new Retrofit.Builder()
            .baseUrl(Config.serverUrl(cmsUrl))
            .addConverterFactory(GsonConverterFactory.create())
            .client(new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.MINUTES)
                    .readTimeout(timeout, TimeUnit.MINUTES)
                    .build())
            .build()
            .create(WebAPI_For_TSV2_Another_Version.RestfulServicesForTicketSystem.class);

    public RestfulServicesForTicketSystem getService() {
        return service;
    }

    public interface RestfulServicesForTicketSystem {

        @GET("Booking/AddBooking")
        Call<BookingContainer> getBooking(
                @Query("Name") String name,
                @Query("Adult") String adult,
                @Query("Child") String child,
                @Query("Title") String title,
                @Query("Category") String category,
                @Query("DeviceId") String deviceId,
                @Query("BookingDate") String bookingDate,
                @Query("Tel") String tel,
                @Query("ShopCode") String shoppCode,
                @Query("MemberLevel") String memberLevel,
                @Query("MemberId") String memberId,
                @Query("SpecialRequest") String specialRequest
        );
    }

}
