/*
 * Fetches queue information for one shop code from the web service, caches the reply as JSON on
 * the device and reports the outcome through an AfterCallDelegate. loadShopQueueList does the
 * work: it rejects a null or empty code, optionally shows a progress dialog, picks a language code
 * from the saved Language setting and enqueues a Retrofit call. The response callback stores the
 * body, reads it back, dismisses the dialog and validates the first shop entry, while the failure
 * callback deletes the cache and shows an alert. getShopQueueInfo and findShop wrap it, and
 * hasTheShop only consults the cache left by the last call.
 */
package com.fenletor.kabu.restful_web_api.CallApi_folder;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.fenletor.kabu.DataCollectionHelper;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.ShopQueueInfoList;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.ShopsQueueInfoListContainer;
import com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion.WebGo_QueuingGetShopsQueueInfo;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.revise.ShopQueueInfoListContainerJsonStorage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopQueueInfoCall {

    /**
     * Used for file storage and for showing dialogs, so it must be a context that can display a
     * dialog, such as an Activity.
     */
    private Context context;
    /**
     * Sent to the service as given, but compared after trim() in hasTheShop.
     */
    private String shopCode;
    /**
     * Stays null unless showLoadingDialog was true when loadShopQueueList ran, which is why both
     * callbacks null-check it before dismissing.
     */
    ProgressDialog loadingDialog;
    private boolean showLoadingDialog;

    public ShopQueueInfoCall(Context context, String shopCode, boolean showLoadingDialog) {
        this.context = context;
        this.shopCode = shopCode;
        this.showLoadingDialog = showLoadingDialog;
    }

    /**
     * Makes no network call. It scans the cached response for an entry whose shop code equals the
     * trimmed shopCode, so "  A01 " matches a cached "A01". A null or empty code, or nothing
     * cached, gives false.
     */
    public boolean hasTheShop() {

        if (this.shopCode == null) {
            return false;
        }

        if (this.shopCode.length() == 0) {
            return false;
        }

        // Reads and parses the cache file synchronously on the calling thread.
        ShopsQueueInfoListContainer queueInfoList = (ShopsQueueInfoListContainer) new ShopQueueInfoListContainerJsonStorage(this.context)
                .readJsonStringFromFile().getObjectFromJson();

        if (queueInfoList == null) {
            return false;
        }

        WebGo_QueuingGetShopsQueueInfo webgo_QueuingGetShopsQueueInfo = queueInfoList.getWebGo_QueuingGetShopsQueueInfo();

        // Stops at the first match, so duplicate codes in the list don't change the result.
        for (int i = 0; i < webgo_QueuingGetShopsQueueInfo.getShopQueueInfoList().size(); i++) {
            if (this.shopCode.trim().equals(webgo_QueuingGetShopsQueueInfo.getShopQueueInfoList().get(i).getShopCode())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Passes isSuccess and message through unchanged and always hands the caller a null object.
     */
    public void getShopQueueInfo(AfterCallDelegate<Object> delegate) {

        this.loadShopQueueList(new AfterCallDelegate<Object>() {
            @Override
            public void run(Object object, boolean isSuccess, String message) {
                delegate.run(null, isSuccess, message);
            }
        });
    }

    /**
     * Returns as soon as the call is enqueued, and the delegate runs later from the Retrofit
     * callback. A null or empty code is rejected synchronously with false and an empty message,
     * before any dialog is shown.
     */
    public void loadShopQueueList(AfterCallDelegate<Object> delegate) {

        if (this.shopCode == null) {
            delegate.run(null, false, "");
            return;
        }

        if (this.shopCode.length() == 0) {
            delegate.run(null, false, "");
            return;
        }

        //region -- check loading dialog --
        if (this.showLoadingDialog) {
            // Shown before the request so it covers the wait; both callbacks dismiss it.
            this.loadingDialog();
        }
        //endregion

        Language language = (Language) new LanguageJsonStorage(this.context).readJsonStringFromFile().getObjectFromJson();

        // Chinese only when a saved language setting exists and is not switched
        String langCode = "en";
        if (language != null) {
            if (!language.isLangSwitch()) {
                langCode = "tc";
            }
        }

        // The shop code goes out untrimmed, together with either "en" or "tc".
        Call<ShopsQueueInfoListContainer> call = new WebAPI().getService().getShops(this.shopCode, langCode);

        call.enqueue(new Callback<ShopsQueueInfoListContainer>() {
            @Override
            public void onResponse(Call<ShopsQueueInfoListContainer> call, Response<ShopsQueueInfoListContainer> response) {

                // The body is written before any validation, so the cache reflects the latest
                // reply even when that reply is rejected below. Retrofit gives a null body for
                // non-2xx responses.
                ShopQueueInfoListContainerJsonStorage shopQueueInfoListContainerJsonStorage = new ShopQueueInfoListContainerJsonStorage(ShopQueueInfoCall.this.context, response.body());
                shopQueueInfoListContainerJsonStorage
                        .convertObjectToJsonString()
                        .writeJsonStringToFile();

                // From here on, the object being validated is the one parsed back from the stored
                // JSON, not response.body() itself.
                ShopsQueueInfoListContainer shopsQueueInfoListContainer = (ShopsQueueInfoListContainer) shopQueueInfoListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

                Log.d("get data from web", "" + shopQueueInfoListContainerJsonStorage.getJsonString());
                Log.d("Ticket System", "url: " + call.request().url());


                // Dismissed before every early return so the dialog never outlives the call.
                if (ShopQueueInfoCall.this.loadingDialog != null) {
                    if (ShopQueueInfoCall.this.loadingDialog.isShowing()) {
                        ShopQueueInfoCall.this.loadingDialog.dismiss();
                    }
                }

                if (shopsQueueInfoListContainer == null) {
                    delegate.run(null, false, "");
                    return;
                }

                WebGo_QueuingGetShopsQueueInfo webgo_QueuingGetShopsQueueInfo = shopsQueueInfoListContainer.getWebGo_QueuingGetShopsQueueInfo();

                if (webgo_QueuingGetShopsQueueInfo == null) {
                    delegate.run(null, false, "");
                    return;
                }

                // Success needs both a true status and a webgo status of exactly 0. For example,
                // status true with webgo_status 2 is reported as a failure with an empty message.
                if (!webgo_QueuingGetShopsQueueInfo.getStatus() || webgo_QueuingGetShopsQueueInfo.getWebgo_status() != 0) {
                    delegate.run(null, false, "");
                    return;
                }

                // Becomes true only when the first shop entry has a non-empty queue list and a
                // non-null category, shop code and shop status.
                boolean isValid = false;


                LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(ShopQueueInfoCall.this.context);
                LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

                // Only the first entry is checked, and an empty list leaves isValid false.
                if (webgo_QueuingGetShopsQueueInfo.getShopQueueInfoList().size() > 0) {
                    ShopQueueInfoList shopQueueInfoList = webgo_QueuingGetShopsQueueInfo.getShopQueueInfoList().get(0);

                    if (shopQueueInfoList.getQueueInfoList().size() != 0 && shopQueueInfoList.getQueueCategory() != null && shopQueueInfoList.getShopCode() != null && shopQueueInfoList.getShopStatus() != null) {
                        isValid = true;

                        if (labelContainer != null) {
                            // The quota alert is informational: it does not change isValid, so the
                            // delegate still reports success after showing it. Without cached
                            // labels, no alert appears.
                            if (shopQueueInfoList.getShopStatus().getQuotaExceed() != null) {
                                if (shopQueueInfoList.getShopStatus().getQuotaExceed() == true) {
                                    Others.showAlertDialogWithMessage(ShopQueueInfoCall.this.context, labelContainer.getGetLabel().getLabel().getAppsTextQuotaExceedMessage(), DataCollectionHelper.getLabel("apps.text.QuotaExceedMessage.ok.btn"));
                                }
                            }

                        }
                    }
                }
                // A valid reply reports success with an empty message. Otherwise the message comes
                // from the cached server-invalid-response label.
                if (shopsQueueInfoListContainer != null && isValid) {

                    delegate.run(null, true, "");
                } else {
                    String errorMessage = labelContainer.getGetLabel().getLabel().getAppsTextServerInvalidResponse();
                    delegate.run(null, false, errorMessage);
                }
            }

            @Override
            public void onFailure(Call<ShopsQueueInfoListContainer> call, Throwable t) {

                // Clearing the cache here makes hasTheShop return false until a later call gets a
                // response.
                new ShopQueueInfoListContainerJsonStorage(ShopQueueInfoCall.this.context).deleteFile();

                Log.d("Ticket System", "no response: url: " + call.request().url());


                if (ShopQueueInfoCall.this.loadingDialog != null) {
                    if (ShopQueueInfoCall.this.loadingDialog.isShowing()) {
                        ShopQueueInfoCall.this.loadingDialog.dismiss();
                    }
                }

                LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(ShopQueueInfoCall.this.context);
                LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

                // English fallback used when no labels have been cached.
                String message = "Unable to contact server";

                if (labelContainer != null) {
                    message = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }

                // On this path the delegate is not called, so the alert is the only feedback.
                Others.showAlertDialogWithMessage(ShopQueueInfoCall.this.context, message);
            }
        });
    }

    /**
     * Goes through getShopQueueInfo, so the result is loadShopQueueList's success flag and message
     * with a null object.
     */
    public void findShop(AfterCallDelegate<Object> delegate) {
        this.getShopQueueInfo(new AfterCallDelegate<Object>() {
            @Override
            public void run(Object object, boolean isSuccess, String message) {
                delegate.run(null, isSuccess, message);
            }
        });
    }

    /**
     * Reads the loading text from cached labels and shows a dialog with an empty title. The fourth
     * argument of ProgressDialog.show puts it in indeterminate mode, so no progress value is
     * tracked.
     */
    private void loadingDialog() {
        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(this.context);
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        String message = labelContainer.getGetLabel().getLabel().getAppsTextLoading();

        this.loadingDialog = ProgressDialog.show(this.context, "", message, true);
    }
}
