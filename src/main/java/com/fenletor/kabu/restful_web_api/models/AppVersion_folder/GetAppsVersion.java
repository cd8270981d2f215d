/*
 * Holds the app-version and configuration values returned inside the "GetAppsVersion" response
 * object, one field per JSON key. Gson fills each field through its @SerializedName key rather
 * than the Java field name. Several keys contain dots, but Gson treats each one as a single flat
 * literal key, not a nested path, so the JSON must carry them exactly as written. Apart from the
 * boolean Status flag, every value is kept as a String, including the balance and booking maximum
 * values, so any caller needing numbers must parse them and handle null. Getters and setters only
 * read and write the fields, with no checks or conversion.
 */
package com.fenletor.kabu.restful_web_api.models.AppVersion_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAppsVersion  {

    @SerializedName("Status")
    @Expose
    private boolean Status;
    /**
     * The version and download fields hold the text exactly as sent; nothing in this class
     * compares versions or checks the form of a download value.
     */
    @SerializedName("AndroidVersion")
    @Expose
    private String androidVersion;
    @SerializedName("AndroidDownload")
    @Expose
    private String androidDownload;
    @SerializedName("IOSVersion")
    @Expose
    private String iOSVersion;
    @SerializedName("IOSDownload")
    @Expose
    private String iOSDownload;

    /**
     * The four Facebook values are read from dotted keys that must match exactly, including case;
     * a missing key leaves the field null.
     */
    @SerializedName("system.facebook.client_id")
    @Expose
    private String systemFacebookClientId;
    @SerializedName("system.facebook.client_secret")
    @Expose
    private String systemFacebookClientSecret;
    @SerializedName("system.facebook.scope.read")
    @Expose
    private String systemFacebookScopeRead;
    @SerializedName("system.facebook.scope.publish")
    @Expose
    private String systemFacebookScopePublish;

    /**
     * The silver and gold balances each come from two separate keys, so the two pairs are
     * independent fields and neither falls back to the other when one is absent.
     */
    @SerializedName("system.member.silver2015.balance")
    @Expose
    private String systemMemberSilver2015Balance;

    @SerializedName("system.member.gold2015.balance")
    @Expose
    private String systemMemberGold2015Balance;

    @SerializedName("system.member.silver.balance")
    @Expose
    private String systemMemberSilverBalance;
    @SerializedName("system.member.gold.balance")
    @Expose
    private String systemMemberGoldBalance;

    /**
     * The privilege page keys differ only in their en and tc suffix, giving one value per
     * language; choosing between them is left to the caller.
     */
    @SerializedName("system.apps.member.privilege.page.en")
    @Expose
    private String systemMemberPrivilegeUrl_En;


    @SerializedName("system.apps.member.privilege.page.tc")
    @Expose
    private String systemMemberPrivilegeUrl_Tc;

    /**
     * Both booking maximums are Strings even if the server sends a number, since Gson turns a JSON
     * number into text for a String field; parse before any numeric use.
     */
    @SerializedName("system.apps.Shop.Childbooking.Max")
    @Expose
    private String systemShopChildbookingMax;

    @SerializedName("system.apps.Shop.Adultbooking.Max")
    @Expose
    private String systemShopAdultbookingMax;

    /**
     * Server message under the lowercase "msg" key; Gson key matching is case-sensitive, so "Msg"
     * would not fill it.
     */
    @SerializedName("msg")
    @Expose
    private String msg;


    /**
     * The only key here that uses underscores and no dots; it is kept as the raw text sent.
     */
    @SerializedName("app_display_current_ticket_call_time")
    @Expose
    private String appDisplayCurrentTicketCallTime;



    /**
     * @return The androidVersion
     */
    public String getAndroidVersion() {
        // Returns null when the response carried no "AndroidVersion" key, so callers comparing
        // versions need a null check first.
        return androidVersion;
    }

    /**
     * @param androidVersion The AndroidVersion
     */
    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    /**
     * @return The iOSVersion
     */
    public String getIOSVersion() {
        return iOSVersion;
    }


    /**
     * @param iOSVersion The IOSVersion
     */
    public void setIOSVersion(String iOSVersion) {
        this.iOSVersion = iOSVersion;
    }



    /**
     * @return The androidDownload
     */
    public String getAndroidDownload() {
        return androidDownload;
    }

    /**
     * @param androidDownload  The AndroidDownload
     */
    public void setAndroidDownload(String androidDownload) {
        this.androidDownload = androidDownload;
    }

    /**
     * @return The iOSDownload
     */
    public String getIOSDownload() {
        return iOSDownload;
    }

    /**
     * @param iOSDownload The IOSDownload
     */
    public void setIOSDownload(String iOSDownload) {
        this.iOSDownload = iOSDownload;
    }


    /**
     * @return The systemFacebookClientId
     */
    public String getSystemFacebookClientId() {
        return systemFacebookClientId;
    }

    /**
     * @param systemFacebookClientId The system.facebook.client_id
     */
    public void setSystemFacebookClientId(String systemFacebookClientId) {
        this.systemFacebookClientId = systemFacebookClientId;
    }


    /**
     * @return The systemFacebookClientSecret
     */
    public String getSystemFacebookClientSecret() {
        // Returns the value exactly as deserialized; no trimming or masking is done here.
        return systemFacebookClientSecret;
    }

    /**
     * @param systemFacebookClientSecret The system.facebook.client_secret
     */
    public void setSystemFacebookClientSecret(String systemFacebookClientSecret) {
        this.systemFacebookClientSecret = systemFacebookClientSecret;
    }


    /**
     * @return The systemFacebookScopeRead
     */
    public String getSystemFacebookScopeRead() {
        return systemFacebookScopeRead;
    }

    /**
     * @param systemFacebookScopeRead The system.facebook.scope.read
     */
    public void setSystemFacebookScopeRead(String systemFacebookScopeRead) {
        this.systemFacebookScopeRead = systemFacebookScopeRead;
    }


    /**
     * @return The systemFacebookScopePublish
     */
    public String getSystemFacebookScopePublish() {
        return systemFacebookScopePublish;
    }

    /**
     * @param systemFacebookScopePublish The system.facebook.scope.publish
     */
    public void setSystemFacebookScopePublish(String systemFacebookScopePublish) {
        this.systemFacebookScopePublish = systemFacebookScopePublish;
    }



    /**
     * @return The systemMemberSilverBalance
     */
    public String getSystemMemberSilverBalance() {
        return systemMemberSilverBalance;
    }

    /**
     * @param systemMemberSilverBalance The system.member.silver.balance
     */
    public void setSystemMemberSilverBalance(String systemMemberSilverBalance) {
        this.systemMemberSilverBalance = systemMemberSilverBalance;
    }



    /**
     * @return The systemMemberGoldBalance
     */
    public String getSystemMemberGoldBalance() {
        return systemMemberGoldBalance;
    }

    /**
     * @param systemMemberGoldBalance The system.member.gold.balance
     */
    public void setSystemMemberGoldBalance(String systemMemberGoldBalance) {
        this.systemMemberGoldBalance = systemMemberGoldBalance;
    }



    /**
     * @return The systemMemberPrivilegeUrl_En
     */
    public String getSystemMemberPrivilegeUrl_En() {
        return systemMemberPrivilegeUrl_En;
    }

    /**
     * @param systemMemberPrivilegeUrl_En The system.apps.member.privilege.page.en
     */
    public void setSystemMemberPrivilegeUrl_En(String systemMemberPrivilegeUrl_En) {
        this.systemMemberPrivilegeUrl_En = systemMemberPrivilegeUrl_En;
    }



    /**
     * @return The systemMemberPrivilegeUrl_Tc
     */
    public String getSystemMemberPrivilegeUrl_Tc() {
        return systemMemberPrivilegeUrl_Tc;
    }

    /**
     * @param systemMemberPrivilegeUrl_Tc The system.apps.member.privilege.page.tc
     */
    public void setSystemMemberPrivilegeUrl_Tc(String systemMemberPrivilegeUrl_Tc) {
        this.systemMemberPrivilegeUrl_Tc = systemMemberPrivilegeUrl_Tc;
    }



    /**
     * @return The status
     */
    public boolean isStatus() {
        // False means either the server sent false or omitted the key, and the two cases cannot be
        // told apart here.
        return Status;
    }

    /**
     * @param status The Status
     */
    public void setStatus(boolean status) {
        // Writes the field without a this qualifier, which works because the parameter name
        // differs from the field name in case.
        Status = status;
    }



    /**
     * @return The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * @return The systemMemberSilver2015Balance
     */
    public String getSystemMemberSilver2015Balance() {
        // Returns the raw String from its own key; it is not derived from
        // getSystemMemberSilverBalance.
        return systemMemberSilver2015Balance;
    }

    /**
     * @param systemMemberSilver2015Balance The system.member.silver2015.balance
     */
    public void setSystemMemberSilver2015Balance(String systemMemberSilver2015Balance) {
        this.systemMemberSilver2015Balance = systemMemberSilver2015Balance;
    }



    /**
     * @return The systemMemberGold2015Balance
     */
    public String getSystemMemberGold2015Balance() {
        return systemMemberGold2015Balance;
    }

    /**
     * @param systemMemberGold2015Balance The system.member.gold2015.balance
     */
    public void setSystemMemberGold2015Balance(String systemMemberGold2015Balance) {
        this.systemMemberGold2015Balance = systemMemberGold2015Balance;
    }






    /**
     * @return The systemShopChildbookingMax
     */
    public String getSystemShopChildbookingMax() {
        // Raw String; for example "4" must go through Integer.parseInt before use, and null or
        // non-numeric text makes that call throw NumberFormatException.
        return systemShopChildbookingMax;
    }

    /**
     * @param systemShopChildbookingMax The system.apps.Shop.Childbooking.Max
     */
    public void setSystemShopChildbookingMax(String systemShopChildbookingMax) {
        this.systemShopChildbookingMax = systemShopChildbookingMax;
    }



    /**
     * @return The systemShopAdultbookingMax
     */
    public String getSystemShopAdultbookingMax() {
        return systemShopAdultbookingMax;
    }

    /**
     * @param systemShopAdultbookingMax The system.apps.Shop.Adultbooking.Max
     */
    public void setSystemShopAdultbookingMax(String systemShopAdultbookingMax) {
        this.systemShopAdultbookingMax = systemShopAdultbookingMax;
    }


    /**
     * @return The appDisplayCurrentTicketCallTime
     */
    public String getAppDisplayCurrentTicketCallTime() {
        // Returns the text under app_display_current_ticket_call_time unchanged; no time parsing
        // happens in this class.
        return appDisplayCurrentTicketCallTime;
    }

    /**
     * @param appDisplayCurrentTicketCallTime The app_display_current_ticket_call_time
     */
    public void setAppDisplayCurrentTicketCallTime(String appDisplayCurrentTicketCallTime) {
        this.appDisplayCurrentTicketCallTime = appDisplayCurrentTicketCallTime;
    }



}
