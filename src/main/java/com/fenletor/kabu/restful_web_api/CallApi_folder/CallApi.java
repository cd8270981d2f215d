/*
 * Wraps the app's web service calls: each method reads the saved display language and, where
 * needed, a saved login from JSON file storage, builds a WebAPI service and enqueues an
 * asynchronous Retrofit call, so it returns before any result arrives. Results come back through
 * an AfterCallDelegate (or an OtherDelegate for push registration), whose boolean carries the
 * server's status flag or plain success, and whose message argument is always empty here. Several
 * replies are written to file storage before the delegate runs, and later calls read them back:
 * tokenLogin, for example, saves the Member that the Facebook and push methods fall back on for a
 * token or member id.
 */
package com.fenletor.kabu.restful_web_api.CallApi_folder;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenletor.kabu.others.OtherDelegate;
import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.WebAPI;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.Language;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.TokenLoginContainer;
import com.fenletor.kabu.restful_web_api.models.face_book_folder.FacebookProfileByMe;
import com.fenletor.kabu.restful_web_api.models.facebook_login_folder.FacebookMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.models.others.CouponListContainer;
import com.fenletor.kabu.restful_web_api.models.transaction.TransactionListContainer;
import com.fenletor.kabu.restful_web_api.save_json.CouponListContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.FacebookProfileByMeContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.Facebook_MemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LanguageJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TokenLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.TransactionListContainerJsonStorage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state: every method builds its own WebAPI and reads storage afresh, so an instance can
 * be created for a single call and dropped.
 */
public class CallApi {

    public CallApi() {

    }

    /**
     * Fetches the member's coupon list. The reply is written to the coupon cache file and read
     * back, and the read-back object, not the raw body, is what reaches the delegate, with the
     * coupon status as the boolean.
     */
    public void loadCouponList(final Context context, String memberCode, final AfterCallDelegate<CouponListContainer> delegate) {
        Language language = (Language) new LanguageJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        // The language code defaults to "en"; only a saved Language whose isLangSwitch() is false
        // gives "tc". With no saved language file, for example, the request goes out as "en".
        // Every method in this class repeats this rule.
        String laguageString = "en";
        if(language != null && !language.isLangSwitch()){
            laguageString = "tc";
        }

        WebAPI api = new WebAPI(60);
        Call<CouponListContainer> call = api.getService().getCouponList(laguageString, memberCode);
        call.enqueue(new Callback<CouponListContainer>() {
            @Override
            public void onResponse(Call<CouponListContainer> call, Response<CouponListContainer> response) {
                Log.d("get data from web why", "" + new Gson().toJson(response.body()).toString());

                // Writing and then reading back makes the delegate receive the object as parsed
                // from the cache file, the same copy later readers of that file will get.
                CouponListContainerJsonStorage storage = new CouponListContainerJsonStorage(context ,response.body());
                storage.convertObjectToJsonString().writeJsonStringToFile();
                CouponListContainer data = (CouponListContainer)storage.readJsonStringFromFile().getObjectFromJson();
                if (data != null) {
                    // isHasData carries the status from getGetCoupon(), so a non-null container
                    // can still arrive with false.
                    delegate.run(data, data.getGetCoupon().getStatus(), "");
                } else {
                    delegate.run(null, false, "");
                }
            }

            @Override
            public void onFailure(Call<CouponListContainer> call, Throwable t) {
                // English fallback text, replaced by the cached label text when a LabelContainer
                // has been saved.
                String message = "Unable to contact server";
                LabelContainer labelContainer = (LabelContainer)new LabelContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
                if (labelContainer != null) {
                    message = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                // Failure reaches the delegate through the Run action handed to the alert helper,
                // not directly from onFailure.
                Others.showAlertDialogWithMessage(context, message, new Others.Run() {
                    @Override
                    public void runAction() {
                        delegate.run(null, false, "");
                    }
                });
            }
        });
    }

    /**
     * Same flow as loadCouponList for the transaction list: cache round trip, then the transaction
     * status as the boolean.
     */
    public void loadTransactionList(final Context context, String memberCode, final AfterCallDelegate<TransactionListContainer> delegate) {
        Language language = (Language)new LanguageJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        String laguageString = "en";
        if(language != null && !language.isLangSwitch()){
            laguageString = "tc";
        }

        WebAPI api = new WebAPI(60);
        Call<TransactionListContainer> call = api.getService().getTransactionList(laguageString, memberCode);
        call.enqueue(new Callback<TransactionListContainer>() {
            @Override
            public void onResponse(Call<TransactionListContainer> call, Response<TransactionListContainer> response) {
                TransactionListContainerJsonStorage storage = new TransactionListContainerJsonStorage(context, response.body());
                storage.convertObjectToJsonString().writeJsonStringToFile();
                TransactionListContainer data = (TransactionListContainer)storage.readJsonStringFromFile().getObjectFromJson();
                Log.d("get data from web", "" + storage.getJsonString());
                if (data != null) {
                    delegate.run(data, data.getGetTransaction().getStatus(), "");
                } else {
                    delegate.run(null, false, "");
                }
            }

            @Override
            public void onFailure(Call<TransactionListContainer> call, Throwable t) {
                String message = "Unable to contact server";
                LabelContainer labelContainer = (LabelContainer)new LabelContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
                if (labelContainer != null) {
                    message = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(context, message, new Others.Run() {
                    @Override
                    public void runAction() {
                        delegate.run(null, false, "");
                    }
                });
            }
        });
    }

    /**
     * Logs in with a token the caller supplies. Unlike the overload without a token, it saves the
     * returned Member whenever a container is read back, even when the status is false, and a
     * network failure reports false straight away with no alert.
     */
    public void tokenLogin(final Context context, String token, final AfterCallDelegate<TokenLoginContainer> delegate) {
        Language language = (Language)new LanguageJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        String laguageString = "en";
        if(language != null && !language.isLangSwitch()){
            laguageString = "tc";
        }

        WebAPI api = new WebAPI(60);
        Call<TokenLoginContainer> call = api.getService().tokenLogin(laguageString, token);
        call.enqueue(new Callback<TokenLoginContainer>() {
            @Override
            public void onResponse(Call<TokenLoginContainer> call, Response<TokenLoginContainer> response) {
                TokenLoginContainerJsonStorage storage = new TokenLoginContainerJsonStorage(context, response.body());
                storage.convertObjectToJsonString().writeJsonStringToFile();
                TokenLoginContainer data = (TokenLoginContainer)storage.readJsonStringFromFile().getObjectFromJson();
                Log.d("get data from web", "" + storage.getJsonString());
                if (data != null) {
                    // Saving the Member lets later calls that find no saved Kabu login use its
                    // token and member id.
                    Member member = data.getTokenMemberLogin().getMember();
                    MemberJsonStorage storage2 = new MemberJsonStorage(context);
                    storage2.setObject(member);
                    storage2.convertObjectToJsonString().writeJsonStringToFile();
                    delegate.run(data, data.getTokenMemberLogin().isStatus(), "");
                } else {
                    delegate.run(null, false, "");
                }
            }

            @Override
            public void onFailure(Call<TokenLoginContainer> call, Throwable t) {
                delegate.run(null, false, "");
            }
        });
    }

    /**
     * Links a Facebook account to the current member. It needs a saved Kabu login or Member; with
     * neither it returns at once and the delegate is never called.
     */
    public void connectWithFacebook(final Context context, String deviceId, String facebookId, String email, final AfterCallDelegate<JsonObject> delegate) {

        Language language = (Language)new LanguageJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        String laguageString = "en";
        if(language != null && !language.isLangSwitch()){
            laguageString = "tc";
        }

        KabuMemberLoginContainer kabuMemberLogin = (KabuMemberLoginContainer)new KabuMemberLoginContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        Member member = (Member)new MemberJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        if(kabuMemberLogin == null && member == null){
            return;
        }

        // Prefer the saved Kabu login token, otherwise fall back to the saved member
        String token = "";
        if(kabuMemberLogin != null){
            token = kabuMemberLogin.getKabu_MemberLogin().getToken();
        } else if(member != null){
            token = member.getToken();
        }

        WebAPI api = new WebAPI(60);
        // The service takes token, deviceId, email, facebookId and language in that order, which
        // differs from this method's own argument order.
        Call<JsonObject> call = api.getService().connectWithFacebook(token, deviceId, email, facebookId, laguageString);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit leaves body() null for non-2xx replies, so an HTTP 500, for example,
                // becomes an exception with the text "HTTP 500" and goes through onFailure, which
                // shows the alert.
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                Log.d("get data from web" , "facebook response: " + response.body().toString());
                // Success is reported for any body, whatever it says, and data is always null
                // here.
                delegate.run(null, true, "");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                String message = "Unable to contact server";
                LabelContainer labelContainer = (LabelContainer)new LabelContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
                if (labelContainer != null) {
                    message = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(context, message, new Others.Run() {
                    @Override
                    public void runAction() {
                        delegate.run(null, false, "");
                    }
                });
            }
        });
    }

    /**
     * Logs in using the saved FacebookProfileByMe; without a saved profile it returns without
     * calling the delegate.
     */
    public void loginWithFacebook(final Context context, final AfterCallDelegate<FacebookMemberLoginContainer> delegate) {
        Language language = (Language)new LanguageJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        String laguageString = "en";
        if(language != null && !language.isLangSwitch()){
            laguageString = "tc";
        }

        FacebookProfileByMe facebookProfileByMe = (FacebookProfileByMe)new FacebookProfileByMeContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        if(facebookProfileByMe == null){
            return;
        }

        Log.d("facebook login", "facebook id: " + facebookProfileByMe.getFaceBookId());
        Log.d("facebook login", "facebook name: " + facebookProfileByMe.getFaceBookName());
        Log.d("facebook login", "facebook email: " + facebookProfileByMe.getEmail());

        WebAPI api = new WebAPI(60);
        // The id, name, email and Facebook token all come from the saved profile.
        Call<FacebookMemberLoginContainer> call = api.getService().loginWithFacebook(facebookProfileByMe.getFaceBookId(), facebookProfileByMe.getFaceBookName(), facebookProfileByMe.getEmail(), facebookProfileByMe.getFaceBookToken(), laguageString);
        call.enqueue(new Callback<FacebookMemberLoginContainer>() {
                 @Override
                 public void onResponse(Call<FacebookMemberLoginContainer> call, Response<FacebookMemberLoginContainer> response) {
                     Facebook_MemberLoginContainerJsonStorage facebook_memberLoginContainerJsonStorage = new Facebook_MemberLoginContainerJsonStorage(context);
                     FacebookMemberLoginContainer data = response.body();

                     // The body is cached before its status is checked, so a reply with a false
                     // status is stored as well.
                     facebook_memberLoginContainerJsonStorage.setObject(data);
                     facebook_memberLoginContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();

                     Log.d("get data from web", "facebook login response: " + String.valueOf(response.body()));
                     Log.d("url", call.request().url().toString());
                     if (data != null) {
                        // A non-null reply passes the container together with its login status,
                        // which may be false.
                        delegate.run(data, data.getFacebookMemberLogin().isStatus(), "");
                     } else {
                         delegate.run(null, false, "");
                     }
                 }

                 @Override
                 public void onFailure(Call<FacebookMemberLoginContainer> call, Throwable t) {
                     String message = "Unable to contact server";
                     LabelContainer labelContainer = (LabelContainer)new LabelContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
                     if (labelContainer != null) {
                         message = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                     }
                     Others.showAlertDialogWithMessage(context, message, new Others.Run() {
                         @Override
                         public void runAction() {
                             delegate.run(null, false, "");
                         }
                     });
                 }
             }

        );
    }

    /**
     * Unlinks Facebook from the current member. Unlike connectWithFacebook it does not stop when
     * no login is saved: the token then stays empty and is still sent.
     */
    public void disconnectWithFacebook(final Context context, final AfterCallDelegate<JsonObject> delegate) {

        Language language = (Language)new LanguageJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        String laguageString = "en";
        if(language != null && !language.isLangSwitch()){
            laguageString = "tc";
        }
        WebAPI api = new WebAPI(60);
        KabuMemberLoginContainer kabuMemberLogin = (KabuMemberLoginContainer)new KabuMemberLoginContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        Member member = (Member)new MemberJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        String token = "";
        // Same precedence as connectWithFacebook: the saved Kabu login token first, then the saved
        // Member's token.
        if(kabuMemberLogin != null){
            token = kabuMemberLogin.getKabu_MemberLogin().getToken();
        } else if(member != null){
            token = member.getToken();
        }

        Call<JsonObject> call = api.getService().disconnectWithFacebook(token, laguageString);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                JsonObject data = response.body();
                Log.d("get data from web" , "facebook login response: " + response.body().toString());
                Log.d("url", call.request().url().toString());
                // Success is reported for any body. The JSON body is passed through without
                // checking it.
                delegate.run(data, true, "");
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                String message = "Unable to contact server";
                LabelContainer labelContainer = (LabelContainer)new LabelContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
                if (labelContainer != null) {
                    message = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(context, message, new Others.Run() {
                    @Override
                    public void runAction() {
                        delegate.run(null, false, "");
                    }
                });
            }
        });
    }

    /**
     * Logs in again with the saved token, taken from the saved Kabu login first and the saved
     * Member second; an empty token is sent when neither exists.
     */
    public void tokenLogin(final Context context, final AfterCallDelegate<TokenLoginContainer> delegate) {
        Language language = (Language)new LanguageJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        String laguageString = "en";
        if(language != null && !language.isLangSwitch()){
            laguageString = "tc";
        }

        WebAPI api = new WebAPI(60);
        KabuMemberLoginContainer kabuMemberLogin = (KabuMemberLoginContainer)new KabuMemberLoginContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        Member member = (Member)new MemberJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        String token = "";
        if(kabuMemberLogin != null){
            token = kabuMemberLogin.getKabu_MemberLogin().getToken();
        } else if(member != null){
            token = member.getToken();
        }

        Call<TokenLoginContainer> call = api.getService().tokenLogin(laguageString, token);
        call.enqueue(new Callback<TokenLoginContainer>() {
            @Override
            public void onResponse(Call<TokenLoginContainer> call, Response<TokenLoginContainer> response) {
                TokenLoginContainer data = response.body();

                // The raw body is cached whatever its status.
                TokenLoginContainerJsonStorage tokenLoginContainerJsonStorage = new TokenLoginContainerJsonStorage(context, data);
                tokenLoginContainerJsonStorage.convertObjectToJsonString().writeJsonStringToFile();

                Log.d("get data from web" , "facebook login response: " + String.valueOf(response.body()));
                Log.d("url", call.request().url().toString());

                // Success needs both a body and a true status; a false status hands the delegate
                // null data, whereas the overload taking a token passes the container through.
                if (data != null && data.getTokenMemberLogin().isStatus()) {
                    MemberJsonStorage memberJsonStorage = new MemberJsonStorage(context);
                    Member member = data.getTokenMemberLogin().getMember();
                    // A successful reply without a Member leaves the previously saved Member file
                    // untouched.
                    if(member != null){
                        memberJsonStorage.setObject(member);
                        memberJsonStorage.convertObjectToJsonString().writeJsonStringToFile();
                    }
                    delegate.run(data, true, "");
                } else {
                    delegate.run(null, false, "");
                }
            }

            @Override
            public void onFailure(Call<TokenLoginContainer> call, Throwable t) {
                String message = "Unable to contact server";
                LabelContainer labelContainer = (LabelContainer)new LabelContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
                if (labelContainer != null) {
                    message = labelContainer.getGetLabel().getLabel().getAppsTextUnableToContactServer();
                }
                Others.showAlertDialogWithMessage(context, message, new Others.Run() {
                    @Override
                    public void runAction() {
                        delegate.run(null, false, "");
                    }
                });
            }
        });
    }

    /**
     * Registers the device for push messages. It uses the anonymous endpoint when no login is
     * saved and the member endpoint otherwise. The delegate receives 0 on any HTTP response; on a
     * network failure it is not called and the error is only logged.
     */
    public static void registerPushNotification(final Context context, String deviceId, String token, final OtherDelegate delegate) {
        Language language = (Language)new LanguageJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        String laguageString = "en";
        if(language != null && !language.isLangSwitch()){
            laguageString = "tc";
        }
        WebAPI api = new WebAPI(60);


        KabuMemberLoginContainer kabuMemberLogin = (KabuMemberLoginContainer)new KabuMemberLoginContainerJsonStorage(context).readJsonStringFromFile().getObjectFromJson();
        Member member = (Member)new MemberJsonStorage(context).readJsonStringFromFile().getObjectFromJson();

        if(kabuMemberLogin == null && member == null){
            Log.i("VALUE", deviceId + " " + "android" + " " + laguageString + " " + String.valueOf(Build.VERSION.SDK_INT) + " " + "3.1.1");

            // Both endpoints send the platform name "android", the SDK level as text (for example
            // "33" on API 33), the fixed string "3.1.1" and the caller's token.
            Call<JsonObject> call2 = api.getService().registerPushMessageWithoutMemberShip(deviceId, "android", laguageString, String.valueOf(Build.VERSION.SDK_INT), "3.1.1", token);
            call2.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Any response counts as done, including a non-2xx one; the body is not read.
                    delegate.run(0);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.d("get data from web" , "push notification response");
                    Log.d("push notif", "push notification: " + call.request().url());
                    Log.i("onFailure", t.toString());
                    t.printStackTrace();
                }
            });
        } else {
            String memberId = "";
            // The member id comes from the Kabu login's member when one is saved, otherwise from
            // the saved Member, and is sent as text.
            if(kabuMemberLogin != null){
                memberId = String.valueOf(kabuMemberLogin.getKabu_MemberLogin().getMember().getMemberId());
            } else if(member != null){
                memberId = String.valueOf(member.getMemberId());
            }

            Call<JsonObject> call = api.getService().registerPushMessageWithMemberShip(deviceId, "android", laguageString, String.valueOf(Build.VERSION.SDK_INT) , "3.1.1", token, memberId);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.d("push notif", "push notification: " + call.request().url());
                    Log.d("get data from web", "push notification" + String.valueOf(response.body()));
                    delegate.run(0);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.d("push notif", "push notification: " + call.request().url());
                    Log.d("onFailure" , t.toString());
                    t.printStackTrace();
                }
            });
        }
    }
}
