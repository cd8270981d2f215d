/*
 * Builds a Retrofit client for the menu and pre-order endpoints and exposes their typed interface.
 * The constructor sets the base URL and the Gson converter once; callers create an instance and
 * then use getService() to get calls for order history, menu loading and cart saving.
 */
package com.fenletor.kabu.restful_web_api;

import com.fenletor.kabu.Config;
import com.fenletor.kabu.restful_web_api.models.my_order_folder.MyOrder;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.PreOrderCategoryContainer;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.SavePreOrder;
import com.fenletor.kabu.restful_web_api.models.preorder_menu_folder.result.PreOrderResult;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class WebAPI_TestMenuList {

    private String cmsUrl;
    RestfulServicesForMenuCategory service;

    public WebAPI_TestMenuList() {
        this.cmsUrl = "https://menu-api.example/api/";

        OkHttpClient httpClient = new OkHttpClient();
        // The base URL is whatever Config.serverUrl returns for the fixed cmsUrl, and Retrofit
        // requires it to end in a slash so the relative paths below resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Config.serverUrl(cmsUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(RestfulServicesForMenuCategory.class);
    }

    public RestfulServicesForMenuCategory getService() {
        return service;
    }

    public interface RestfulServicesForMenuCategory {
        @GET("ordering/PreOrder/GetHistory?")
        Call<MyOrder> getHistory(@retrofit2.http.Query("DeviceId") String DeviceId, @retrofit2.http.Query("MemberCode") String MemberCode, @retrofit2.http.Query("Lang") String Lang);

        @GET("ordering/GetMenu?")
        Call<PreOrderCategoryContainer> getPreOrderMenu(@retrofit2.http.Query("Lang") String lang,
                                               @retrofit2.http.Query("ShopCode") String shopCode,
                                               @retrofit2.http.Query("time") String time);

        /**
         * The Gson converter serializes SavePreOrder as the JSON request body.
         */
        @Headers({"Content-type: application/json"})
        @POST("ordering/PreOrder/Save")
        Call<PreOrderResult> saveCart(@retrofit2.http.Body SavePreOrder savePreOrder);

    }

}
