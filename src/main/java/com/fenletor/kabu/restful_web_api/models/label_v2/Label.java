/*
 * Holds one flat set of string values that Gson reads from a JSON object whose keys are dotted
 * names such as "apps.text.home". Each private String field is bound to exactly one key through
 * @SerializedName, and each is also marked @Expose, so it still takes part when the Gson instance
 * is built with excludeFieldsWithoutExposeAnnotation. Gson fills the fields by reflection after
 * running the implicit no-argument constructor. A key missing from the payload therefore leaves
 * its field at its initial value: null for most fields, and an empty string for appsTextMr,
 * appsTextMs and appsTextMrs. Callers then read values through the public getters, and the setters
 * let code overwrite any value after parsing, with no checks and no link between fields.
 */
package com.fenletor.kabu.restful_web_api.models.label_v2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson matches each dotted key as one literal member name of a single JSON object, not as a path
 * into nested objects, so "apps.text.arcam" and "apps.text.arcam.error" are two sibling keys. Gson
 * refuses a class that declares the same serialized name twice, so a new field needs a key not
 * already used below. Matching is case-sensitive, so keys such as
 * "apps.text.goQueue.BeforeYouWaiting" and "apps.text.goqueue.status.code.0" must be copied with
 * their exact casing.
 */
public class Label {
    @SerializedName("apps.text.home")
    @Expose
    private String appsTextHome;
    /**
     * Only the exact key "apps.text.login" lands here. "apps.text.login.success" and
     * "apps.text.login.fail" further down are separate members with their own fields, because Gson
     * compares whole key strings and never prefixes.
     */
    @SerializedName("apps.text.login")
    @Expose
    private String appsTextLogin;
    /**
     * Like every field except the three title fields further down, this has no initializer. A
     * payload without "apps.text.register" leaves it null rather than empty, and Gson reports no
     * error for a missing key.
     */
    @SerializedName("apps.text.register")
    @Expose
    private String appsTextRegister;
    /**
     * This key is all lower case, "myqrcode", while "apps.text.PressHereToGenerateQRCode" and
     * "apps.text.QRCodeInstruction" below use capitals. Each must arrive with its own exact casing
     * to be picked up.
     */
    @SerializedName("apps.text.myqrcode")
    @Expose
    private String appsTextMyqrcode;
    /**
     * appsTextIqueue holds "apps.text.iqueue", and appsTextIQueue below holds "apps.text.i-queue".
     * The two Java names differ only by the case of one letter, so choose the getter by the key
     * you mean.
     */
    @SerializedName("apps.text.iqueue")
    @Expose
    private String appsTextIqueue;
    /**
     * Only the bare "apps.text.booking" binds here. "apps.text.mybooking", "apps.text.bookingtnc"
     * and "apps.text.KabuBooking" each have their own field and are not filled from this one.
     */
    @SerializedName("apps.text.booking")
    @Expose
    private String appsTextBooking;
    /**
     * "apps.text.arcam" and the next key, "apps.text.arcam.error", are separate members of the
     * same flat object. A nested shape such as an "arcam" object holding an "error" member would
     * fill neither field.
     */
    @SerializedName("apps.text.arcam")
    @Expose
    private String appsTextArcam;
    @SerializedName("apps.text.arcam.error")
    @Expose
    private String appsTextArcamError;
    /**
     * Separate from "apps.text.coupon" and "apps.text.mycoupon" further down. The three keys share
     * no fallback, so this one may be set while the others stay null.
     */
    @SerializedName("apps.text.ecoupon")
    @Expose
    private String appsTextEcoupon;
    @SerializedName("apps.text.about")
    @Expose
    private String appsTextAbout;
    @SerializedName("apps.text.setting")
    @Expose
    private String appsTextSetting;
    /**
     * Bound only to "apps.text.member". "apps.text.memberprivilege" and
     * "apps.text.member.qrcodefail.msg" are distinct keys with distinct fields.
     */
    @SerializedName("apps.text.member")
    @Expose
    private String appsTextMember;
    @SerializedName("apps.text.i-queue")
    @Expose
    private String appsTextIQueue;
    @SerializedName("apps.text.mybooking")
    @Expose
    private String appsTextMybooking;
    @SerializedName("apps.text.mycoupon")
    @Expose
    private String appsTextMycoupon;
    /**
     * One of several point-related keys; "apps.text.bonuspoint", "apps.text.totalbonuspoint",
     * "apps.text.oldbonuspoint" and "apps.text.currentbonuspoint" are all bound separately. The
     * class does no arithmetic on any of them.
     */
    @SerializedName("apps.text.yourbonuspoint")
    @Expose
    private String appsTextYourbonuspoint;
    /**
     * Gson's String adapter turns a JSON number or boolean into its string form, so a value like 5
     * arrives as "5". An object or array under this or any other key here makes fromJson throw
     * JsonSyntaxException for the whole payload.
     */
    @SerializedName("apps.text.redeem")
    @Expose
    private String appsTextRedeem;
    @SerializedName("apps.text.expirydate")
    @Expose
    private String appsTextExpirydate;
    /**
     * Only "apps.text.date" binds here. "apps.text.myorder.date" is its own key and field, and
     * nothing in this class formats or parses dates.
     */
    @SerializedName("apps.text.date")
    @Expose
    private String appsTextDate;
    @SerializedName("apps.text.earn")
    @Expose
    private String appsTextEarn;
    /**
     * This key and the following "apps.text.login.fail" are independent. The class holds both
     * strings and does not choose between them, so the caller picks the getter from the outcome it
     * already knows.
     */
    @SerializedName("apps.text.login.success")
    @Expose
    private String appsTextLoginSuccess;
    @SerializedName("apps.text.login.fail")
    @Expose
    private String appsTextLoginFail;
    /**
     * "apps.text.logout.success", "apps.text.logout.fail" and the bare "apps.text.logout" further
     * down are three separate members, each with its own field.
     */
    @SerializedName("apps.text.logout.success")
    @Expose
    private String appsTextLogoutSuccess;
    @SerializedName("apps.text.logout.fail")
    @Expose
    private String appsTextLogoutFail;
    /**
     * The key keeps its mixed case exactly, "NeedToBeKabuMemberToUseThisFunction". A payload that
     * lowercases or reformats it leaves this field null, because Gson does not ignore case.
     */
    @SerializedName("apps.text.NeedToBeKabuMemberToUseThisFunction")
    @Expose
    private String appsTextNeedToBeKabuMemberToUseThisFunction;
    /**
     * A general key next to the specific "apps.text.GetCouponDataFail" and
     * "apps.text.GetTransactionDataFail". The class gives no fallback between them, so a missing
     * specific key reads as null even when this one is present.
     */
    @SerializedName("apps.text.GetDataFail")
    @Expose
    private String appsTextGetDataFail;
    @SerializedName("apps.text.GetCouponDataFail")
    @Expose
    private String appsTextGetCouponDataFail;
    /**
     * This field and the four after it each bind one "apps.text.CouponStatus.*" key, ending in
     * Available, Used, Expired, Disabled or Unknown. Nothing here maps a coupon status value to
     * one of them, so that choice is made by whoever calls the getters.
     */
    @SerializedName("apps.text.CouponStatus.Available")
    @Expose
    private String appsTextCouponStatusAvailable;
    @SerializedName("apps.text.CouponStatus.Used")
    @Expose
    private String appsTextCouponStatusUsed;
    @SerializedName("apps.text.CouponStatus.Expired")
    @Expose
    private String appsTextCouponStatusExpired;
    @SerializedName("apps.text.CouponStatus.Disabled")
    @Expose
    private String appsTextCouponStatusDisabled;
    @SerializedName("apps.text.CouponStatus.Unknown")
    @Expose
    private String appsTextCouponStatusUnknown;
    @SerializedName("apps.text.GetTransactionDataFail")
    @Expose
    private String appsTextGetTransactionDataFail;
    @SerializedName("apps.text.whatsnew")
    @Expose
    private String appsTextWhatsnew;
    /**
     * Bound to the bare "apps.text.shop"; "apps.text.preorder.shop" is a different member with its
     * own field further down.
     */
    @SerializedName("apps.text.shop")
    @Expose
    private String appsTextShop;
    @SerializedName("apps.text.menu")
    @Expose
    private String appsTextMenu;
    @SerializedName("apps.text.kabupassid")
    @Expose
    private String appsTextKabupassid;
    @SerializedName("apps.text.password")
    @Expose
    private String appsTextPassword;
    @SerializedName("apps.text.comingsoon")
    @Expose
    private String appsTextComingsoon;
    @SerializedName("apps.text.eatgood")
    @Expose
    private String appsTextEatgood;
    @SerializedName("apps.text.feelgood")
    @Expose
    private String appsTextFeelgood;
    @SerializedName("apps.text.phonenoplaceholder")
    @Expose
    private String appsTextPhonenoplaceholder;
    @SerializedName("apps.text.ticket")
    @Expose
    private String appsTextTicket;
    @SerializedName("apps.text.fastpass")
    @Expose
    private String appsTextFastpass;
    @SerializedName("apps.text.uselastlocation")
    @Expose
    private String appsTextUselastlocation;
    @SerializedName("apps.text.done")
    @Expose
    private String appsTextDone;
    /**
     * One of several keys around a count of people, next to "apps.text.HowManyPeople",
     * "apps.text.PaxNo" and "apps.text.pleaseInputNumberOfPersons". Each is a separate string, and
     * no number is read or checked here.
     */
    @SerializedName("apps.text.askforpax")
    @Expose
    private String appsTextAskforpax;
    /**
     * "apps.text.name", "apps.text.preorder.name" and the "apps.text.ma." name keys are all
     * independent members and fields.
     */
    @SerializedName("apps.text.name")
    @Expose
    private String appsTextName;
    /**
     * Bound to "apps.text.mobile"; "apps.text.ma.mobileno" and "apps.text.ma.mobilenoDesc" bind
     * elsewhere. No phone format is checked in this class.
     */
    @SerializedName("apps.text.mobile")
    @Expose
    private String appsTextMobile;
    /**
     * Only the bare "apps.text.time" lands here. "apps.text.time.msg", "apps.text.PleaseInputTime"
     * and "apps.text.CreateTime" each need their own getter.
     */
    @SerializedName("apps.text.time")
    @Expose
    private String appsTextTime;
    @SerializedName("apps.text.people")
    @Expose
    private String appsTextPeople;
    @SerializedName("apps.text.remark")
    @Expose
    private String appsTextRemark;
    /**
     * One of several terms-related keys: "apps.text.tnc", "apps.text.WordsOfTnc",
     * "apps.text.MoreTermsAndCondition", "apps.text.ma.tnc" and "apps.text.fastpass-tnc.IsHTML"
     * are all bound separately, with no sharing of values.
     */
    @SerializedName("apps.text.bookingtnc")
    @Expose
    private String appsTextBookingtnc;
    /**
     * "apps.text.spend" and the next key, "apps.text.spending", are both whole keys; "spend" is
     * not treated as a prefix of "spending", so each needs its own entry in the payload.
     */
    @SerializedName("apps.text.spend")
    @Expose
    private String appsTextSpend;
    @SerializedName("apps.text.spending")
    @Expose
    private String appsTextSpending;
    /**
     * Bound to "apps.text.total". "apps.text.preorder.total" and "apps.text.totalbonuspoint" are
     * separate and compute nothing from this value.
     */
    @SerializedName("apps.text.total")
    @Expose
    private String appsTextTotal;
    @SerializedName("apps.text.notification")
    @Expose
    private String appsTextNotification;
    /**
     * The keys "apps.text.on" and the following "apps.text.off" give two plain strings. The class
     * holds no boolean, so any on or off state is kept outside this object.
     */
    @SerializedName("apps.text.on")
    @Expose
    private String appsTextOn;
    @SerializedName("apps.text.off")
    @Expose
    private String appsTextOff;
    @SerializedName("apps.text.termsofiqueue")
    @Expose
    private String appsTextTermsofiqueue;
    @SerializedName("apps.text.languagechangednotice")
    @Expose
    private String appsTextLanguagechangednotice;
    @SerializedName("apps.text.PleaseReferToOpeningHours")
    @Expose
    private String appsTextPleaseReferToOpeningHours;
    /**
     * "apps.text.CompanyAbout" and the earlier "apps.text.about" are independent keys, bound to
     * different fields.
     */
    @SerializedName("apps.text.CompanyAbout")
    @Expose
    private String appsTextCompanyAbout;
    @SerializedName("apps.text.WordsOfTnc")
    @Expose
    private String appsTextWordsOfTnc;
    @SerializedName("apps.text.tnc")
    @Expose
    private String appsTextTnc;
    /**
     * The key ends in three literal dots, "apps.text.loading...". They are part of the member
     * name, so the payload must keep them even though the field and getter names drop them.
     */
    @SerializedName("apps.text.loading...")
    @Expose
    private String appsTextLoading;
    /**
     * This key starts a run of server and connection keys through
     * "apps.text.UnableToContactServer", and "apps.text.NoInternetConnection" is bound further
     * down. This class maps no exception or HTTP status to any of them.
     */
    @SerializedName("apps.text.ServerNoResponse")
    @Expose
    private String appsTextServerNoResponse;
    @SerializedName("apps.text.ServerInvalidResponse")
    @Expose
    private String appsTextServerInvalidResponse;
    @SerializedName("apps.text.ServerUnavailable")
    @Expose
    private String appsTextServerUnavailable;
    /**
     * The key is spelled "ConnectionrNotBeEstablished", and the field, getter and setter keep that
     * exact spelling. Because matching is literal, a payload key spelled any other way leaves this
     * null.
     */
    @SerializedName("apps.text.ConnectionrNotBeEstablished")
    @Expose
    private String appsTextConnectionrNotBeEstablished;
    @SerializedName("apps.text.UnableToContactServer")
    @Expose
    private String appsTextUnableToContactServer;
    @SerializedName("apps.text.mytickets")
    @Expose
    private String appsTextMytickets;
    /**
     * "apps.text.queue.category.normal" and "apps.text.queue.category.all" further down are two
     * flat keys. There is no category list or enum here.
     */
    @SerializedName("apps.text.queue.category.normal")
    @Expose
    private String appsTextQueueCategoryNormal;
    /**
     * The key begins with a lower-case "kabuPassTerms", unlike many neighbours. It must be sent
     * with that casing to match.
     */
    @SerializedName("apps.text.kabuPassTerms")
    @Expose
    private String appsTextKabuPassTerms;
    @SerializedName("apps.text.PressHereToGenerateQRCode")
    @Expose
    private String appsTextPressHereToGenerateQRCode;
    @SerializedName("apps.text.MoreTermsAndCondition")
    @Expose
    private String appsTextMoreTermsAndCondition;
    @SerializedName("apps.text.QRCodeInstruction")
    @Expose
    private String appsTextQRCodeInstruction;
    @SerializedName("apps.text.PickAddress")
    @Expose
    private String appsTextPickAddress;
    @SerializedName("apps.text.PleaseGetAtTicketFirst")
    @Expose
    private String appsTextPleaseGetAtTicketFirst;
    @SerializedName("apps.text.language")
    @Expose
    private String appsTextLanguage;
    /**
     * Filled only from the payload or from the setter. Nothing in this class computes or checks a
     * version value.
     */
    @SerializedName("apps.text.appversion")
    @Expose
    private String appsTextAppversion;
    @SerializedName("apps.text.logout")
    @Expose
    private String appsTextLogout;
    /**
     * The queue number keys "apps.text.CurrentNo", "apps.text.YourNo" and, further down,
     * "apps.text.NextNo" are separate strings. No numbers are compared or stored here.
     */
    @SerializedName("apps.text.CheckMyQueueStatus")
    @Expose
    private String appsTextCheckMyQueueStatus;
    @SerializedName("apps.text.CurrentNo")
    @Expose
    private String appsTextCurrentNo;
    @SerializedName("apps.text.YourNo")
    @Expose
    private String appsTextYourNo;
    @SerializedName("apps.text.account")
    @Expose
    private String appsTextAccount;
    @SerializedName("apps.text.bonuspoint")
    @Expose
    private String appsTextBonuspoint;
    @SerializedName("apps.text.summary")
    @Expose
    private String appsTextSummary;
    /**
     * This key and the next two end in HK, KLN and NT, and each lands in a field with the same
     * suffix. There is no collection over the three, so callers reach each one by name.
     */
    @SerializedName("apps.text.HK")
    @Expose
    private String appsTextHK;
    @SerializedName("apps.text.KLN")
    @Expose
    private String appsTextKLN;
    @SerializedName("apps.text.NT")
    @Expose
    private String appsTextNT;
    @SerializedName("apps.text.TicketInfoText")
    @Expose
    private String appsTextTicketInfoText;
    @SerializedName("apps.text.cancel")
    @Expose
    private String appsTextCancel;
    /**
     * Only a string is stored under this key. No membership level or eligibility is checked
     * anywhere in this class.
     */
    @SerializedName("apps.text.FastPassForKabuGoldMemberOnly")
    @Expose
    private String appsTextFastPassForKabuGoldMemberOnly;
    @SerializedName("apps.text.submit")
    @Expose
    private String appsTextSubmit;
    /**
     * "apps.text.adult" and the next key, "apps.text.child", are independent values, and the class
     * holds no counts for either.
     */
    @SerializedName("apps.text.adult")
    @Expose
    private String appsTextAdult;
    @SerializedName("apps.text.child")
    @Expose
    private String appsTextChild;
    /**
     * Three ticket-removal keys are bound separately: "apps.text.DeleteTicket",
     * "apps.text.TicketDeleted" and "apps.text.ticket.delete.msg", which is lower case and dotted.
     */
    @SerializedName("apps.text.DeleteTicket")
    @Expose
    private String appsTextDeleteTicket;
    @SerializedName("apps.text.queue.category.all")
    @Expose
    private String appsTextQueueCategoryAll;
    @SerializedName("apps.text.AreYouSureToLogout")
    @Expose
    private String appsTextAreYouSureToLogout;
    /**
     * One of several shop-lookup keys, next to "apps.text.ShopNotFoundInBooking",
     * "apps.text.ShopNotSelected" and "apps.text.NoAvailableShop". Each is its own field, with no
     * shared default.
     */
    @SerializedName("apps.text.ShopNotFound")
    @Expose
    private String appsTextShopNotFound;
    /**
     * "apps.text.ok" and "apps.text.preorder.ok" are distinct keys. Filling one leaves the other
     * untouched.
     */
    @SerializedName("apps.text.ok")
    @Expose
    private String appsTextOk;
    @SerializedName("apps.text.TicketDeleted")
    @Expose
    private String appsTextTicketDeleted;
    @SerializedName("apps.text.PleaseUpdateToTheLatestVersion")
    @Expose
    private String appsTextPleaseUpdateToTheLatestVersion;
    @SerializedName("apps.text.UpdateNow")
    @Expose
    private String appsTextUpdateNow;
    @SerializedName("apps.text.LastUpdated")
    @Expose
    private String appsTextLastUpdated;
    /**
     * Four "apps.text.TicketFilter*" keys follow, ending in All, Active, Expired and Redeemed.
     * This class holds only their strings and applies no filtering.
     */
    @SerializedName("apps.text.TicketFilterAll")
    @Expose
    private String appsTextTicketFilterAll;
    @SerializedName("apps.text.TicketFilterActive")
    @Expose
    private String appsTextTicketFilterActive;
    @SerializedName("apps.text.TicketFilterExpired")
    @Expose
    private String appsTextTicketFilterExpired;
    @SerializedName("apps.text.TicketFilterRedeemed")
    @Expose
    private String appsTextTicketFilterRedeemed;
    @SerializedName("apps.text.points")
    @Expose
    private String appsTextPoints;
    @SerializedName("apps.text.YouReLoggedOut")
    @Expose
    private String appsTextYouReLoggedOut;
    /**
     * The keys "apps.text.YES" and "apps.text.NO" are upper case, so lower-case "yes" or "no" in
     * the payload would not bind. The "apps.text.ma.ReceiveEnews.yes" and ".no" keys are separate
     * again.
     */
    @SerializedName("apps.text.YES")
    @Expose
    private String appsTextYES;
    @SerializedName("apps.text.NO")
    @Expose
    private String appsTextNO;
    /**
     * "apps.text.PhonePrompt" is separate from "apps.text.PhoneCallPromptTitle" and
     * "apps.text.PhoneCallPromptMessage" further down.
     */
    @SerializedName("apps.text.PhonePrompt")
    @Expose
    private String appsTextPhonePrompt;
    /**
     * This key uses a capital Q in "goQueue", while the status code keys below use "goqueue". Both
     * spellings must match the payload exactly. This field's getter and setter sit at the very end
     * of the class.
     */
    @SerializedName("apps.text.goQueue.BeforeYouWaiting")
    @Expose
    private String appsTextGoQueueBeforeYouWaiting;
    /**
     * Bound to "apps.text.goqueue.STicketRemarks", but read through
     * getAppsTextGoQueueTicketRemarks, whose name has no S. The matching setter is
     * setAppsTextGoQueueSTicketRemarks.
     */
    @SerializedName("apps.text.goqueue.STicketRemarks")
    @Expose
    private String appsTextGoQueueSTicketRemarks;
    /**
     * "apps.text.goqueue.ticket.STicketRemarks" has an extra "ticket" segment and is a different
     * member from the key above. Each fills its own field.
     */
    @SerializedName("apps.text.goqueue.ticket.STicketRemarks")
    @Expose
    private String appsTextGoQueueTicketSTicketRemarks;
    /**
     * This starts the first run of "apps.text.goqueue.status.code.N" fields; each code has a field
     * ending in the same number, so suffix 34 goes to appsTextGoqueueStatusCode34. This run is in
     * descending order, while codes 21, 41 to 46, 51 to 54 and 98 appear out of sequence, so look
     * fields up by number rather than by position.
     */
    @SerializedName("apps.text.goqueue.status.code.99")
    @Expose
    private String appsTextGoqueueStatusCode99;
    @SerializedName("apps.text.goqueue.status.code.34")
    @Expose
    private String appsTextGoqueueStatusCode34;
    @SerializedName("apps.text.goqueue.status.code.33")
    @Expose
    private String appsTextGoqueueStatusCode33;
    @SerializedName("apps.text.goqueue.status.code.32")
    @Expose
    private String appsTextGoqueueStatusCode32;
    @SerializedName("apps.text.goqueue.status.code.31")
    @Expose
    private String appsTextGoqueueStatusCode31;
    @SerializedName("apps.text.goqueue.status.code.24")
    @Expose
    private String appsTextGoqueueStatusCode24;
    @SerializedName("apps.text.goqueue.status.code.23")
    @Expose
    private String appsTextGoqueueStatusCode23;
    @SerializedName("apps.text.goqueue.status.code.22")
    @Expose
    private String appsTextGoqueueStatusCode22;
    @SerializedName("apps.text.goqueue.status.code.15")
    @Expose
    private String appsTextGoqueueStatusCode15;
    @SerializedName("apps.text.goqueue.status.code.14")
    @Expose
    private String appsTextGoqueueStatusCode14;
    @SerializedName("apps.text.goqueue.status.code.13")
    @Expose
    private String appsTextGoqueueStatusCode13;
    @SerializedName("apps.text.goqueue.status.code.12")
    @Expose
    private String appsTextGoqueueStatusCode12;
    @SerializedName("apps.text.goqueue.status.code.11")
    @Expose
    private String appsTextGoqueueStatusCode11;
    /**
     * The key "apps.text.goqueue.status.code.1" matches only ".1". Because Gson compares full
     * names, it never picks up the ".11" or ".12" keys above.
     */
    @SerializedName("apps.text.goqueue.status.code.1")
    @Expose
    private String appsTextGoqueueStatusCode1;
    /**
     * Code 0 is a real key with its own field. A payload without it leaves this null, just like
     * any other code.
     */
    @SerializedName("apps.text.goqueue.status.code.0")
    @Expose
    private String appsTextGoqueueStatusCode0;
    /**
     * Code 21 is declared after 0 instead of next to 22. Declaration order has no effect on
     * binding, because Gson matches by key alone.
     */
    @SerializedName("apps.text.goqueue.status.code.21")
    @Expose
    private String appsTextGoqueueStatusCode21;
    /**
     * The key uses a capital S, "apps.text.Set". "apps.text.preorder.setmenu" and
     * "apps.text.preorder.setmenutext" are unrelated members.
     */
    @SerializedName("apps.text.Set")
    @Expose
    private String appsTextSet;
    @SerializedName("apps.text.HowManyPeople")
    @Expose
    private String appsTextHowManyPeople;
    /**
     * Title and message come from two keys, "apps.text.PhoneCallPromptTitle" and
     * "apps.text.PhoneCallPromptMessage". Either can be null independently.
     */
    @SerializedName("apps.text.PhoneCallPromptTitle")
    @Expose
    private String appsTextPhoneCallPromptTitle;
    @SerializedName("apps.text.PhoneCallPromptMessage")
    @Expose
    private String appsTextPhoneCallPromptMessage;
    @SerializedName("apps.text.NextNo")
    @Expose
    private String appsTextNextNo;
    @SerializedName("apps.text.rewards")
    @Expose
    private String appsTextRewards;
    /**
     * Stored as a plain String. Nothing here parses or checks it as a URL, so whatever the payload
     * sends is returned as is.
     */
    @SerializedName("apps.text.MemberRewardsURL")
    @Expose
    private String appsTextMemberRewardsURL;
    /**
     * Separate from "apps.text.ma.InvalidMobileNo.msg". The class applies no phone validation,
     * only holding the strings.
     */
    @SerializedName("apps.text.PleaseInputValidPhoneNumber")
    @Expose
    private String appsTextPleaseInputValidPhoneNumber;
    /**
     * "apps.text.NotOpeningHourMessage" and "apps.text.PleaseReferToOpeningHours" are different
     * keys. No opening-hours data is held here.
     */
    @SerializedName("apps.text.NotOpeningHourMessage")
    @Expose
    private String appsTextNotOpeningHourMessage;
    /**
     * "apps.text.ForgetPassword.Success" and the bare "apps.text.ForgetPassword" below are
     * siblings in the flat object, not a parent and a child.
     */
    @SerializedName("apps.text.ForgetPassword.Success")
    @Expose
    private String appsTextForgetPasswordSuccess;
    /**
     * A separate key from "apps.text.MemberRewardsURL", though it shares that prefix. Both are
     * kept, and neither value is derived from the other.
     */
    @SerializedName("apps.text.MemberRewardsURL.WithDomain")
    @Expose
    private String appsTextMemberRewardsURLWithDomain;
    @SerializedName("apps.text.PleaseInputEmailAddress")
    @Expose
    private String appsTextPleaseInputEmailAddress;
    @SerializedName("apps.text.ForgetPassword")
    @Expose
    private String appsTextForgetPassword;
    @SerializedName("apps.text.NoInternetConnection")
    @Expose
    private String appsTextNoInternetConnection;
    @SerializedName("apps.text.map")
    @Expose
    private String appsTextMap;
    @SerializedName("apps.text.Refresh")
    @Expose
    private String appsTextRefresh;
    @SerializedName("apps.text.CreateTime")
    @Expose
    private String appsTextCreateTime;
    /**
     * Only a string is held. No check that input is numeric happens in this class.
     */
    @SerializedName("apps.text.InputNumberOnly")
    @Expose
    private String appsTextInputNumberOnly;
    @SerializedName("apps.text.PasswordHint")
    @Expose
    private String appsTextPasswordHint;
    @SerializedName("apps.text.BirthdayMonthBonus")
    @Expose
    private String appsTextBirthdayMonthBonus;
    /**
     * Seven day-name keys run from Monday to Sunday, one field each. There is no array or index
     * over them, so code needing a day by number must pick the getter itself.
     */
    @SerializedName("apps.text.Monday")
    @Expose
    private String appsTextMonday;
    @SerializedName("apps.text.Tuesday")
    @Expose
    private String appsTextTuesday;
    @SerializedName("apps.text.Wednesday")
    @Expose
    private String appsTextWednesday;
    @SerializedName("apps.text.Thursday")
    @Expose
    private String appsTextThursday;
    @SerializedName("apps.text.Friday")
    @Expose
    private String appsTextFriday;
    @SerializedName("apps.text.Saturday")
    @Expose
    private String appsTextSaturday;
    @SerializedName("apps.text.Sunday")
    @Expose
    private String appsTextSunday;
    /**
     * Eleven keys from here through "apps.text.SeatingNearerToEntrance" each fill one field. The
     * class keeps no list of them, so code showing them as a set has to call each getter. The key
     * spelling "WithBabyCarrige" is carried into the field, getter and setter names.
     */
    @SerializedName("apps.text.WithBabyCarrige")
    @Expose
    private String appsTextWithBabyCarrige;
    @SerializedName("apps.text.BabySeat")
    @Expose
    private String appsTextBabySeat;
    /**
     * The key's casing "BaByTableware" is required as written, and the getter and setter repeat
     * it.
     */
    @SerializedName("apps.text.BaByTableware")
    @Expose
    private String appsTextBaByTableware;
    @SerializedName("apps.text.WithWheelChair")
    @Expose
    private String appsTextWithWheelChair;
    @SerializedName("apps.text.OnSeparateTable")
    @Expose
    private String appsTextOnSeparateTable;
    @SerializedName("apps.text.BoothSealing")
    @Expose
    private String appsTextBoothSealing;
    @SerializedName("apps.text.WindowSeating")
    @Expose
    private String appsTextWindowSeating;
    @SerializedName("apps.text.CakeStorage")
    @Expose
    private String appsTextCakeStorage;
    @SerializedName("apps.text.QuieterSeating")
    @Expose
    private String appsTextQuieterSeating;
    @SerializedName("apps.text.SeatingFurtherFromEntrance")
    @Expose
    private String appsTextSeatingFurtherFromEntrance;
    @SerializedName("apps.text.SeatingNearerToEntrance")
    @Expose
    private String appsTextSeatingNearerToEntrance;
    /**
     * "apps.text.CancelBooking" and "apps.text.CancelBookingsuccessful", with a lower-case s, are
     * separate keys.
     */
    @SerializedName("apps.text.CancelBooking")
    @Expose
    private String appsTextCancelBooking;
    /**
     * The key begins with a lower-case "please", unlike "apps.text.PleaseInputTime" and others
     * nearby. Casing must match for the value to bind.
     */
    @SerializedName("apps.text.pleaseInputNumberOfPersons")
    @Expose
    private String appsTextPleaseInputNumberOfPersons;
    @SerializedName("apps.text.ShopNotFoundInBooking")
    @Expose
    private String appsTextShopNotFoundInBooking;
    @SerializedName("apps.text.PleaseSelectShopInBooking")
    @Expose
    private String appsTextPleaseSelectShopInBooking;
    @SerializedName("apps.text.PleaseInputDateInBooking")
    @Expose
    private String appsTextPleaseInputDateInBooking;
    @SerializedName("apps.text.PleaseInputTime")
    @Expose
    private String appsTextPleaseInputTime;
    @SerializedName("apps.text.ReservationIsConfirmed")
    @Expose
    private String appsTextReservationIsConfirmed;
    /**
     * Code 43 stands alone between the booking keys; codes 41, 42 and 44 to 46 are declared
     * further down. Order does not affect binding.
     */
    @SerializedName("apps.text.goqueue.status.code.43")
    @Expose
    private String appsTextGoqueueStatusCode43;
    @SerializedName("apps.text.UnavailableDateOrTime")
    @Expose
    private String appsTextUnavailableDateOrTime;
    @SerializedName("apps.text.BookingSuccessful")
    @Expose
    private String appsTextBookingSuccessful;
    @SerializedName("apps.text.BookingUnsuccessful")
    @Expose
    private String appsTextBookingUnsuccessful;
    /**
     * "return" is only a segment of a JSON key, so being a Java keyword does not matter. The field
     * is named appsTextReturn.
     */
    @SerializedName("apps.text.return")
    @Expose
    private String appsTextReturn;
    @SerializedName("apps.text.ShopNotSelected")
    @Expose
    private String appsTextShopNotSelected;
    /**
     * The key spelling "NumOfAdultNotInputed" is copied into the field and accessor names, and the
     * payload must use it exactly.
     */
    @SerializedName("apps.text.NumOfAdultNotInputed")
    @Expose
    private String appsTextNumOfAdultNotInputed;
    /**
     * Only the value under this key is kept. The number 20 in the key and field name is not read,
     * stored or enforced by this class.
     */
    @SerializedName("apps.text.TotalNumberOfpeopleNotAllowLargerThan20")
    @Expose
    private String appsTextTotalNumberOfpeopleNotAllowLargerThan20;
    @SerializedName("apps.text.NotAvailable")
    @Expose
    private String appsTextNotAvailable;
    @SerializedName("apps.text.KabuBooking")
    @Expose
    private String appsTextKabuBooking;
    @SerializedName("apps.text.PleaseCallShop")
    @Expose
    private String appsTextPleaseCallShop;
    /**
     * This starts the second run of status code fields: 41, 42, 44, 45, 46, 51, 52, 53, 54 and 98.
     * Together with the first run and code 43, the class covers 27 codes, and any other code has
     * no field.
     */
    @SerializedName("apps.text.goqueue.status.code.41")
    @Expose
    private String appsTextGoqueueStatusCode41;
    @SerializedName("apps.text.goqueue.status.code.42")
    @Expose
    private String appsTextGoqueueStatusCode42;
    @SerializedName("apps.text.goqueue.status.code.44")
    @Expose
    private String appsTextGoqueueStatusCode44;
    @SerializedName("apps.text.goqueue.status.code.45")
    @Expose
    private String appsTextGoqueueStatusCode45;
    @SerializedName("apps.text.goqueue.status.code.46")
    @Expose
    private String appsTextGoqueueStatusCode46;
    @SerializedName("apps.text.goqueue.status.code.51")
    @Expose
    private String appsTextGoqueueStatusCode51;
    @SerializedName("apps.text.goqueue.status.code.52")
    @Expose
    private String appsTextGoqueueStatusCode52;
    @SerializedName("apps.text.goqueue.status.code.53")
    @Expose
    private String appsTextGoqueueStatusCode53;
    @SerializedName("apps.text.goqueue.status.code.54")
    @Expose
    private String appsTextGoqueueStatusCode54;
    @SerializedName("apps.text.goqueue.status.code.98")
    @Expose
    private String appsTextGoqueueStatusCode98;
    /**
     * "apps.text.preorder.confirmorderText1" lands in appsTextPreOrderConfirmText_Scan, and its
     * companion "...confirmorderText2" lands in appsTextPreOrderConfirmText_Available further
     * down. In Java the field suffixes name them, not the key numbers.
     */
    @SerializedName("apps.text.preorder.confirmorderText1")
    @Expose
    private String appsTextPreOrderConfirmText_Scan;
    @SerializedName("apps.text.DontUseEmailToLogin")
    @Expose
    private String appsTextDontUseEmailToLogin;
    @SerializedName("apps.text.NoAvailableShop")
    @Expose
    private String appsTextNoAvailableShop;
    /**
     * "apps.text.UseCalendarOrNot" and "apps.text.UseCalendarInBooking" are two independent keys.
     * No calendar state is held here.
     */
    @SerializedName("apps.text.UseCalendarOrNot")
    @Expose
    private String appsTextUseCalendarOrNot;
    @SerializedName("apps.text.UseCalendarInBooking")
    @Expose
    private String appsTextUseCalendarInBooking;
    /**
     * One of four time-slot keys: this one, "apps.text.timeslot.msg",
     * "apps.text.preorder.timeslot" and "apps.text.myorder.timeslot". Each has its own field.
     */
    @SerializedName("apps.text.TimeSlot")
    @Expose
    private String appsTextTimeSlot;
    @SerializedName("apps.text.NoAvailableTime")
    @Expose
    private String appsTextNoAvailableTime;
    /**
     * "apps.text.lunch", "tea", "dinner" and "buffet" are four flat keys, one field each, with no
     * period enum here.
     */
    @SerializedName("apps.text.lunch")
    @Expose
    private String appsTextLunch;
    @SerializedName("apps.text.tea")
    @Expose
    private String appsTextTea;
    @SerializedName("apps.text.dinner")
    @Expose
    private String appsTextDinner;
    @SerializedName("apps.text.buffet")
    @Expose
    private String appsTextBuffet;
    @SerializedName("apps.text.CancelBookingsuccessful")
    @Expose
    private String appsTextCancelBookingsuccessful;
    @SerializedName("apps.text.EditBookingsuccessful")
    @Expose
    private String appsTextEditBookingsuccessful;
    /**
     * The "2Times" in the key is part of the name only. No booking count is tracked in this class.
     */
    @SerializedName("apps.text.BookingCannotSameDateSamePeriod2Times")
    @Expose
    private String appsTextBookingCannotSameDateSamePeriod2Times;
    /**
     * As with the limit above, the 10 in this key is text in a name. Nothing here counts or
     * compares bookings.
     */
    @SerializedName("apps.text.BookingCannotMoreThan10")
    @Expose
    private String appsTextBookingCannotMoreThan10;
    @SerializedName("apps.text.facebook_login.fail.no_connect_with_kabu")
    @Expose
    private String appsTextFacebookLoginFailNoConnectWithKabu;
    /**
     * "apps.text.facebook_connect.fail.connected_already", ".fail" and ".success" are three
     * sibling keys under the same flat object.
     */
    @SerializedName("apps.text.facebook_connect.fail.connected_already")
    @Expose
    private String appsTextFacebookConnectFailConnectedAlready;
    @SerializedName("apps.text.facebook_connect.fail")
    @Expose
    private String appsTextFacebookConnectFail;
    @SerializedName("apps.text.facebook_connect.success")
    @Expose
    private String appsTextFacebookConnectSuccess;
    /**
     * Holds a string only. No account dates or expiry checks are done here.
     */
    @SerializedName("apps.text.AlertUserAccountExpiry")
    @Expose
    private String appsTextAlertUserAccountExpiry;
    /**
     * "apps.text.disconnectWithFacebookSuccess", "...Fail" and the bare
     * "apps.text.disconnectWithFacebook" are independent members.
     */
    @SerializedName("apps.text.disconnectWithFacebookSuccess")
    @Expose
    private String appsTextDisconnectWithFacebookSuccess;
    @SerializedName("apps.text.disconnectWithFacebookFail")
    @Expose
    private String appsTextDisconnectWithFacebookFail;
    @SerializedName("apps.text.disconnectWithFacebook")
    @Expose
    private String appsTextDisconnectWithFacebook;
    @SerializedName("apps.text.LoginWithFacebook")
    @Expose
    private String appsTextLoginWithFacebook;
    @SerializedName("apps.text.FacebookMessage")
    @Expose
    private String appsTextFacebookMessage;
    /**
     * Despite the "Has" prefix, the field is a String, not a boolean. A JSON true under this key
     * is bound as the string "true", so callers comparing it must compare text.
     */
    @SerializedName("apps.text.HasMallQueue")
    @Expose
    private String appsTextHasMallQueue;
    @SerializedName("apps.text.RefreshQueueIndicator")
    @Expose
    private String appsTextRefreshQueueIndicator;

    /**
     * The bare "apps.text.preorder" can coexist with the many "apps.text.preorder.*" keys below,
     * because none of them is nested; each is a full member name.
     */
    @SerializedName("apps.text.preorder")
    @Expose
    private String appsTextPreorder;
    @SerializedName("apps.text.coupon")
    @Expose
    private String appsTextCoupon;
    /**
     * "apps.text.myorder" sits beside "apps.text.myorder.brand", ".address", ".date", ".timeslot",
     * ".details", ".norecord" and ".gethistoryfail.msg", all bound to separate fields.
     */
    @SerializedName("apps.text.myorder")
    @Expose
    private String appsTextMyorder;
    /**
     * "apps.text.registration" and the earlier "apps.text.register" are different keys with
     * different fields.
     */
    @SerializedName("apps.text.registration")
    @Expose
    private String appsTextRegistration;
    @SerializedName("apps.text.PaxNo")
    @Expose
    private String appsTextPaxNo;
    @SerializedName("apps.text.ticket.delete.msg")
    @Expose
    private String appsTextTicketDeleteMsg;
    @SerializedName("apps.text.brandfilter")
    @Expose
    private String appsTextBrandfilter;
    /**
     * The key is all lower case, "brandfilterall", while the field capitalises it as
     * BrandFilterAll. Only the key string governs binding.
     */
    @SerializedName("apps.text.brandfilterall")
    @Expose
    private String appsTextBrandFilterAll;
    @SerializedName("apps.text.brandfiltercommon")
    @Expose
    private String appsTextBrandFilterCommon;
    /**
     * "apps.text.fbnotconnect" and "apps.text.fbnotconnect2" are two separate keys. The trailing 2
     * is part of the name, not an index.
     */
    @SerializedName("apps.text.fbnotconnect")
    @Expose
    private String appsTextFBNotConnect;
    @SerializedName("apps.text.fbnotconnect2")
    @Expose
    private String appsTextFBNotConnect2;
    @SerializedName("apps.text.fbconnected")
    @Expose
    private String appsTextFBConnected;
    /**
     * The three "apps.text.norecord.*" keys map to fields that put the words the other way round,
     * for example "norecord.summary" to appsTextNoSummaryRecord. Search by key when tracing a
     * value.
     */
    @SerializedName("apps.text.norecord.summary")
    @Expose
    private String appsTextNoSummaryRecord;
    @SerializedName("apps.text.norecord.bonuspoint")
    @Expose
    private String appsTextNoBonusRecord;
    @SerializedName("apps.text.norecord.coupon")
    @Expose
    private String appsTextNoCouponRecord;

    /**
     * The key mixes casing, "QrcodeNetworkError.msg", and differs from
     * "apps.text.member.qrcodefail.msg" further down.
     */
    @SerializedName("apps.text.QrcodeNetworkError.msg")
    @Expose
    private String appsTextQrCodeNetworkError;
    /**
     * Keys carrying the "apps.text.ma." segment follow from the next field through the notices
     * below, and their fields carry MA in their names. Each still binds one key on its own.
     */
    @SerializedName("apps.text.MembershipActivation")
    @Expose
    private String appsTextMembershipActivation;
    /**
     * The key spelling "CardImaget.WithDomain" is copied into the field and accessors. The value
     * is a plain String and is not checked as an address.
     */
    @SerializedName("apps.text.ma.CardImaget.WithDomain")
    @Expose
    private String appsTextMACardImagetWithDomain;
    /**
     * Bound to "apps.text.ma.mandatoryfield", while the field and accessors are spelled
     * appsTextMAManatoryField. Search for the key, not the word, when tracing this value.
     */
    @SerializedName("apps.text.ma.mandatoryfield")
    @Expose
    private String appsTextMAManatoryField;
    /**
     * "apps.text.ma.ActivationInformation.title" lands in a field shortened to MAAITitle. The key
     * is what the payload must use.
     */
    @SerializedName("apps.text.ma.ActivationInformation.title")
    @Expose
    private String appsTextMAAITitle;
    /**
     * The "RegistrationNo" and "RegistrationNoDesc" keys are separate members. The Desc value is
     * not derived from the other.
     */
    @SerializedName("apps.text.ma.RegistrationNo")
    @Expose
    private String appsTextMARegNo;
    @SerializedName("apps.text.ma.RegistrationNoDesc")
    @Expose
    private String appsTextMARegNoDesc;
    @SerializedName("apps.text.ma.ActivationCode")
    @Expose
    private String appsTextMAActivationCode;
    /**
     * The key ends in ".title", while the field is named PersonalInfoTitle. Only the key matters
     * to Gson.
     */
    @SerializedName("apps.text.ma.PersonalInformation.title")
    @Expose
    private String appsTextMAPersonalInfoTitle;
    /**
     * "apps.text.ma.EnglishName" binds to appsTextMANameEn, and "EnglishNameDesc" binds to
     * appsTextMANameEnDesc.
     */
    @SerializedName("apps.text.ma.EnglishName")
    @Expose
    private String appsTextMANameEn;
    @SerializedName("apps.text.ma.EnglishNameDesc")
    @Expose
    private String appsTextMANameEnDesc;
    /**
     * "apps.text.ma.ChineseName" binds to a field named MANameTc.
     */
    @SerializedName("apps.text.ma.ChineseName")
    @Expose
    private String appsTextMANameTc;
    /**
     * This field and appsTextMs and appsTextMrs below start as an empty string, so with the key
     * absent the getter returns "" rather than null, and toJson writes "" where null fields are
     * omitted by default. An explicit JSON null in the payload still sets the field to null.
     */
    @SerializedName("apps.text.mr")
    @Expose
    private String appsTextMr = "";
    /**
     * Same empty-string default as appsTextMr, and the same rule that a JSON null overrides it.
     */
    @SerializedName("apps.text.ms")
    @Expose
    private String appsTextMs = "";
    /**
     * "apps.text.title" binds here, while "apps.text.bookingtitle.msg" goes to appsTextTitleMsg.
     * This field's accessors are declared near the end of the class, not beside its neighbours.
     */
    @SerializedName("apps.text.title")
    @Expose
    private String appsTextTitle;
    /**
     * The key "apps.text.bookingtitle.msg" is stored as appsTextTitleMsg, so the field name drops
     * the "booking" part of the key.
     */
    @SerializedName("apps.text.bookingtitle.msg")
    @Expose
    private String appsTextTitleMsg;
    /**
     * Same empty-string default as appsTextMr and appsTextMs. The declaration order of the three
     * does not matter.
     */
    @SerializedName("apps.text.mrs")
    @Expose
    private String appsTextMrs = "";
    /**
     * "apps.text.bookingname.msg" is stored as appsTextBookingNameMsg, separate from
     * "apps.text.name".
     */
    @SerializedName("apps.text.bookingname.msg")
    @Expose
    private String appsTextBookingNameMsg;
    /**
     * "apps.text.ma.sex" and its ".male" and ".female" children are flat sibling keys.
     * "apps.text.ma.sex.no" further down is a fourth key in the same pattern.
     */
    @SerializedName("apps.text.ma.sex")
    @Expose
    private String appsTextMASex;
    @SerializedName("apps.text.ma.sex.male")
    @Expose
    private String appsTextMAMale;
    @SerializedName("apps.text.ma.sex.female")
    @Expose
    private String appsTextMAFemale;
    /**
     * "apps.text.ma.mobileno" and "apps.text.ma.mobilenoDesc" are distinct. No format check
     * happens here.
     */
    @SerializedName("apps.text.ma.mobileno")
    @Expose
    private String appsTextMAMobileNo;
    @SerializedName("apps.text.ma.mobilenoDesc")
    @Expose
    private String appsTextMAMobileDesc;
    /**
     * "apps.text.ma.email", "emailDesc" and "ConfirmEmail" are three keys. The class does not
     * compare any two email inputs; it only holds the "apps.text.ma.EmailNotMatch.msg" string for
     * callers.
     */
    @SerializedName("apps.text.ma.email")
    @Expose
    private String appsTextMAEMail;
    @SerializedName("apps.text.ma.emailDesc")
    @Expose
    private String appsTextMAEMailDesc;
    @SerializedName("apps.text.ma.ConfirmEmail")
    @Expose
    private String appsTextMAConfirmEmail;
    /**
     * "apps.text.ma.dob", "dob.SelectYear", "dob.SelectMonth", "dobDesc" and "DOBNotice" further
     * down are five separate keys, and no dates are parsed here.
     */
    @SerializedName("apps.text.ma.dob")
    @Expose
    private String appsTextMADOB;
    @SerializedName("apps.text.ma.dob.SelectYear")
    @Expose
    private String appsTextMADOBYear;
    @SerializedName("apps.text.ma.dob.SelectMonth")
    @Expose
    private String appsTextMADOBMonth;
    @SerializedName("apps.text.ma.dobDesc")
    @Expose
    private String appsTextMADOBDesc;
    /**
     * "apps.text.ma.district" and "apps.text.ma.NoDistrict" are bound separately. No district list
     * is held in this class.
     */
    @SerializedName("apps.text.ma.district")
    @Expose
    private String appsTextMADistrict;
    @SerializedName("apps.text.ma.PleaseSelect")
    @Expose
    private String appsTextMAPleaseSelect;
    /**
     * "apps.text.ma.PlaceOfWork" and "apps.text.ma.WorkNotice" are unrelated keys as far as this
     * class is concerned.
     */
    @SerializedName("apps.text.ma.PlaceOfWork")
    @Expose
    private String appsTextMAPlaceOfWork;
    /**
     * The "RefRegNo", "RefRegNoDesc" and "RefRegActivationCode" keys each fill their own field.
     * The ".placeholder" variants further down are separate again.
     */
    @SerializedName("apps.text.ma.RefRegNo")
    @Expose
    private String appsTextMARefRegNo;
    @SerializedName("apps.text.ma.RefRegNoDesc")
    @Expose
    private String appsTextMARefRegNoDesc;
    @SerializedName("apps.text.ma.RefRegActivationCode")
    @Expose
    private String appsTextMARefRegActivationCode;
    /**
     * "apps.text.ma.ReceiveEnews" is separate from its ".yes" and ".no" keys, which follow. No
     * choice is stored here.
     */
    @SerializedName("apps.text.ma.ReceiveEnews")
    @Expose
    private String appsTextMAReceiveEnews;
    @SerializedName("apps.text.ma.ReceiveEnews.yes")
    @Expose
    private String appsTextMAReceiveEnewsY;
    @SerializedName("apps.text.ma.ReceiveEnews.no")
    @Expose
    private String appsTextMAReceiveEnewsN;
    /**
     * Bound to "apps.text.ma.tnc", though the field is named MTNCTitle without the A. The key has
     * no ".title" segment.
     */
    @SerializedName("apps.text.ma.tnc")
    @Expose
    private String appsTextMTNCTitle;
    /**
     * Bound to "apps.text.ma.tnc.IsHTML", while the field and accessors end in URL. The value is a
     * plain String, and nothing here reads it as HTML or as a link.
     */
    @SerializedName("apps.text.ma.tnc.IsHTML")
    @Expose
    private String appsTextMATNCURL;
    /**
     * "apps.text.ma.AcceptTnc" and "apps.text.ma.tnc.msg" are separate. Acceptance itself is not
     * recorded in this class.
     */
    @SerializedName("apps.text.ma.AcceptTnc")
    @Expose
    private String appsTextMAAcceptTNC;
    /**
     * The ".btn" suffix in "apps.text.ma.submit.btn" is part of the key. "apps.text.submit" is a
     * different member.
     */
    @SerializedName("apps.text.ma.submit.btn")
    @Expose
    private String appsTextMASubmit;
    @SerializedName("apps.text.ma.reset.btn")
    @Expose
    private String appsTextMAReset;
    @SerializedName("apps.text.ma.tnc.msg")
    @Expose
    private String appsTextMATNCMsg;
    /**
     * "apps.text.ma.PleaseEnter.msg" is a single key, and the class does no string formatting with
     * it.
     */
    @SerializedName("apps.text.ma.PleaseEnter.msg")
    @Expose
    private String appsTextMAPleaseEnter;
    @SerializedName("apps.text.ma.SubmitSuccess.msg")
    @Expose
    private String appsTextMASuccess;

    /**
     * Four ".placeholder" keys follow the pattern "apps.text.ma.<name>.placeholder" and map to
     * fields ending in PH. Each is independent of its non-placeholder key.
     */
    @SerializedName("apps.text.ma.RegistrationNo.placeholder")
    @Expose
    private String appsTextMARegNoPH;
    @SerializedName("apps.text.ma.ActivationCode.placeholder")
    @Expose
    private String appsTextMAActivationCodePH;
    @SerializedName("apps.text.ma.RefRegNo.placeholder")
    @Expose
    private String appsTextMARefRegNoPH;
    /**
     * The field and accessor names spell "ActiviatonCode", but the key is
     * "apps.text.ma.RefRegActivationCode.placeholder". Search by key when tracing.
     */
    @SerializedName("apps.text.ma.RefRegActivationCode.placeholder")
    @Expose
    private String appsTextMARefRegActiviatonCodePH;
    /**
     * This and the next four keys end in ".msg" and map to fields ending in MSG. No validation
     * runs here; the strings are only held.
     */
    @SerializedName("apps.text.ma.InvalidActivationCode.msg")
    @Expose
    private String appsTextMAInvalidActivationCodeMSG;
    @SerializedName("apps.text.ma.InvalidMobileNo.msg")
    @Expose
    private String appsTextMAInvalidMobileNoMSG;
    @SerializedName("apps.text.ma.InvalidEmailFormat.msg")
    @Expose
    private String appsTextMAInvalidEmailFormatMSG;
    @SerializedName("apps.text.ma.EmailNotMatch.msg")
    @Expose
    private String appsTextMAEmailNotMatchMSG;
    @SerializedName("apps.text.ma.InvalidRefActivationNo.msg")
    @Expose
    private String appsTextMAInvalidRefActivationNoMSG;
    /**
     * "apps.text.ma.sex.no" completes the ".male" and ".female" pattern above, again as a flat
     * sibling key.
     */
    @SerializedName("apps.text.ma.sex.no")
    @Expose
    private String appsTextMASexNo;
    /**
     * "apps.text.ma.WorkNotice", "LivingNotice" and "DOBNotice" are three independent keys.
     */
    @SerializedName("apps.text.ma.WorkNotice")
    @Expose
    private String appsTextMAWorkNotice;
    @SerializedName("apps.text.ma.LivingNotice")
    @Expose
    private String appsTextMALivingNotice;
    @SerializedName("apps.text.ma.DOBNotice")
    @Expose
    private String appsTextMADOBNotice;
    @SerializedName("apps.text.ma.NoDistrict")
    @Expose
    private String appsTextMANoDistrict;
    /**
     * "apps.text.timeslot.msg" maps to appsTextTimeSlotMSG, and "apps.text.time.msg" maps to
     * appsTextTimeMsg. The field names differ in the case of "Msg".
     */
    @SerializedName("apps.text.timeslot.msg")
    @Expose
    private String appsTextTimeSlotMSG;
    @SerializedName("apps.text.time.msg")
    @Expose
    private String appsTextTimeMsg;
    /**
     * "apps.text.norecord.mybooking" follows the same "norecord" key pattern as the earlier three,
     * but its field name keeps the key's word order.
     */
    @SerializedName("apps.text.norecord.mybooking")
    @Expose
    private String appsTextNoRecordMyBooking;
    @SerializedName("apps.text.memberprivilege")
    @Expose
    private String appsTextMemberPrivilege;
    /**
     * "apps.text.iqueue.exceed" is separate from "apps.text.iqueue" and
     * "apps.text.QuotaExceedMessage". No quota is counted here.
     */
    @SerializedName("apps.text.iqueue.exceed")
    @Expose
    private String appsTextIqueueExceed;
    /**
     * The second of the two preorder confirm keys, stored in the _Available field; see the _Scan
     * field above for its partner.
     */
    @SerializedName("apps.text.preorder.confirmorderText2")
    @Expose
    private String appsTextPreOrderConfirmText_Available;
    /**
     * "apps.text.preorder.addtocart" is stored as appsTextAddToCart, without the PreOrder part
     * used by most neighbours.
     */
    @SerializedName("apps.text.preorder.addtocart")
    @Expose
    private String appsTextAddToCart;
    /**
     * A long run of "apps.text.preorder.*" keys starts here; each maps to a field with the
     * PreOrder prefix. None of them holds prices or quantities, only strings.
     */
    @SerializedName("apps.text.preorder.total")
    @Expose
    private String appsTextPreOrderTotal;
    @SerializedName("apps.text.preorder.shop")
    @Expose
    private String appsTextPreOrderShop;
    @SerializedName("apps.text.preorder.timeslot")
    @Expose
    private String appsTextPreOrderTimeSlot;
    @SerializedName("apps.text.preorder.name")
    @Expose
    private String appsTextPreOrderName;
    @SerializedName("apps.text.preorder.gotomenu")
    @Expose
    private String appsTextPreOrderGoToMenu;
    @SerializedName("apps.text.preorder.item")
    @Expose
    private String appsTextPreOrderItem;
    @SerializedName("apps.text.preorder.qty")
    @Expose
    private String appsTextPreOrderQty;
    @SerializedName("apps.text.preorder.modify")
    @Expose
    private String appsTextPreOrderModify;
    @SerializedName("apps.text.preorder.items")
    @Expose
    private String appsTextPreOrderItems;
    @SerializedName("apps.text.preorder.qrcode")
    @Expose
    private String appsTextPreOrderQrCode;
    @SerializedName("apps.text.preorder.qrcodetext")
    @Expose
    private String appsTextPreOrderQrCodeText;
    @SerializedName("apps.text.preorder.option")
    @Expose
    private String appsTextPreOrderOption;
    @SerializedName("apps.text.preorder.confirm")
    @Expose
    private String appsTextPreOrderConfirm;
    /**
     * "apps.text.preorder.grandmenu", ".setmenu" and ".setmenutext" are three keys, bound to
     * GrandMenu, SetMenu and SetMenuText.
     */
    @SerializedName("apps.text.preorder.grandmenu")
    @Expose
    private String appsTextPreOrderGrandMenu;
    @SerializedName("apps.text.preorder.setmenu")
    @Expose
    private String appsTextPreOrderSetMenu;
    @SerializedName("apps.text.preorder.next")
    @Expose
    private String appsTextPreOrderNext;
    @SerializedName("apps.text.preorder.ok")
    @Expose
    private String appsTextPreOrderOk;
    /**
     * "apps.text.preorder.confirmorder" binds to appsTextPreOrderConFirmOrder, with a capital F,
     * while "apps.text.preorder.confirm" binds to appsTextPreOrderConfirm.
     */
    @SerializedName("apps.text.preorder.confirmorder")
    @Expose
    private String appsTextPreOrderConFirmOrder;
    /**
     * "apps.text.myorder.brand" maps to appsTextMyOrderbrand, with a lower-case "brand", which the
     * accessors repeat.
     */
    @SerializedName("apps.text.myorder.brand")
    @Expose
    private String appsTextMyOrderbrand;
    @SerializedName("apps.text.myorder.address")
    @Expose
    private String appsTextMyOrderAddress;
    @SerializedName("apps.text.myorder.date")
    @Expose
    private String appsTextMyOrderDate;
    @SerializedName("apps.text.myorder.timeslot")
    @Expose
    private String appsTextMyOrderTimeSlot;
    @SerializedName("apps.text.myorder.details")
    @Expose
    private String appsTextMyOrderDetails;
    /**
     * The key is "apps.text.myorder.norecord", but the field is named PreOrderNoRecord. Trace it
     * by key when editing.
     */
    @SerializedName("apps.text.myorder.norecord")
    @Expose
    private String appsTextPreOrderNoRecord;
    /**
     * "apps.text.preorder.previous" and "apps.text.preorder.next" are independent keys. The class
     * holds no paging state.
     */
    @SerializedName("apps.text.preorder.previous")
    @Expose
    private String appsTextPreOrderPrevious;
    /**
     * "apps.text.preorder.NoDishes", ".NoSet" and ".nofood.msg" are three separate keys with
     * different casings.
     */
    @SerializedName("apps.text.preorder.NoDishes")
    @Expose
    private String appsTextPreOrderNoDishes;
    @SerializedName("apps.text.preorder.NoSet")
    @Expose
    private String appsTextPreOrderNoSet;
    @SerializedName("apps.text.preorder.SpecialRequest")
    @Expose
    private String appsTextPreOrderSpecialRequest;
    /**
     * The key ends in ".SelectShop.msg". The field appends Msg after SelectShop.
     */
    @SerializedName("apps.text.preorder.SelectShop.msg")
    @Expose
    private String appsTextPreOrderSelectShopMsg;
    @SerializedName("apps.text.preorder.SetOptionSelect.msg")
    @Expose
    private String appsTextPreOrderSetOptionSelectMsg;
    @SerializedName("apps.text.preorder.GetMenuFail.msg")
    @Expose
    private String appsTextPreOrderGetMenuFailMsg;
    /**
     * Bound to "apps.text.member.qrcodefail.msg", separate from
     * "apps.text.QrcodeNetworkError.msg".
     */
    @SerializedName("apps.text.member.qrcodefail.msg")
    @Expose
    private String appsTextMemberQrCodeFailMsg;
    /**
     * "apps.text.preorder.submitfail.msg" and the next key, "submitsuccess.msg", are two separate
     * strings. The class does not pick one from a result.
     */
    @SerializedName("apps.text.preorder.submitfail.msg")
    @Expose
    private String appsTextPreOrderSubmitFailMsg;
    @SerializedName("apps.text.preorder.submitsuccess.msg")
    @Expose
    private String appsTextPreOrderSubmitSuccessMsg;
    @SerializedName("apps.text.preorder.nofood.msg")
    @Expose
    private String appsTextPreOrderNoFoodMsg;
    @SerializedName("apps.text.myorder.gethistoryfail.msg")
    @Expose
    private String appsTextMyOrderGetHistoryFailMsg;
    @SerializedName("apps.text.preorder.addcartsuccess.msg")
    @Expose
    private String appsTextPreOrderAddCartSuccessMsg;
    /**
     * Only a string is held under "apps.text.preorder.itemlimit.msg". No item count or limit is
     * stored or enforced here.
     */
    @SerializedName("apps.text.preorder.itemlimit.msg")
    @Expose
    private String appsTextPreOrderItemLimitMsg;
    @SerializedName("apps.text.preorder.setmenutext")
    @Expose
    private String appsTextPreOrderSetMenuText;
    /**
     * The key is "apps.text.preorder.noservice.msg", and the field and accessors are spelled
     * NoServieceMsg. Search by key when tracing.
     */
    @SerializedName("apps.text.preorder.noservice.msg")
    @Expose
    private String appsTextPreOrderNoServieceMsg;
    /**
     * The key "apps.text.tips.title" has no "preorder" segment, though the field is named
     * PreOrderTipsTitle.
     */
    @SerializedName("apps.text.tips.title")
    @Expose
    private String appsTextPreOrderTipsTitle;
    /**
     * The key uses camelCase, "apps.text.preorder.updateMenu", and must be sent with that capital
     * M.
     */
    @SerializedName("apps.text.preorder.updateMenu")
    @Expose
    private String appsTextPreOrderUpdateMenu;
    /**
     * "apps.text.arcam.incompatible.msg" joins "apps.text.arcam" and "apps.text.arcam.error" as
     * flat siblings. No device check happens here.
     */
    @SerializedName("apps.text.arcam.incompatible.msg")
    @Expose
    private String appsTextArCamIncompatibleMsg;
    /**
     * The field is named appsTexPreOrderView, without the t, and its accessors are
     * getAppsTexPreOrderView and setAppsTexPreOrderView. The key itself is
     * "apps.text.preorder.view".
     */
    @SerializedName("apps.text.preorder.view")
    @Expose
    private String appsTexPreOrderView;
    /**
     * "apps.text.arcam.share" and "apps.text.arcam.continue" are two more flat siblings of the
     * "arcam" keys.
     */
    @SerializedName("apps.text.arcam.share")
    @Expose
    private String appsTextArCamShare;
    @SerializedName("apps.text.arcam.continue")
    @Expose
    private String appsTextArCamContinue;

    /**
     * "apps.text.takeaway", ".title" and ".selectbrand" are three keys, with no brand list held
     * here.
     */
    @SerializedName("apps.text.takeaway")
    @Expose
    private String appsTextTakeaway;
    @SerializedName("apps.text.takeaway.title")
    @Expose
    private String appsTextTakeawayTitle;
    @SerializedName("apps.text.takeaway.selectbrand")
    @Expose
    private String appsTextTakeawaySelectBrand;

    /**
     * The keys "totalbonuspoint", "oldbonuspoint" and "currentbonuspoint" each fill one field. The
     * class never adds or compares point values.
     */
    @SerializedName("apps.text.totalbonuspoint")
    @Expose
    private String appsTextTotalBonusPoint;
    @SerializedName("apps.text.oldbonuspoint")
    @Expose
    private String appsTextOldBonusPoint;
    @SerializedName("apps.text.currentbonuspoint")
    @Expose
    private String appsTextCurrentBonusPoint;


    /**
     * The key contains a hyphen and an ".IsHTML" segment, "apps.text.fastpass-tnc.IsHTML". The
     * value is still a plain String, and nothing here renders or checks HTML.
     */
    @SerializedName("apps.text.fastpass-tnc.IsHTML")
    @Expose
    private String appsTextFastPassTnCHTML;
    /**
     * "apps.text.fastpass-tnc.confirm" is separate from the ".IsHTML" key above and from
     * "apps.text.fastpass".
     */
    @SerializedName("apps.text.fastpass-tnc.confirm")
    @Expose
    private String appsTextFastPassTnCConfirm;


    /**
     * The key uses "goQueue" with a capital Q, like "apps.text.goQueue.BeforeYouWaiting", unlike
     * the lower-case "goqueue" status keys.
     */
    @SerializedName("apps.text.goQueue.TotalWaiting")
    @Expose
    private String appsTextGoQueueTotalWaiting;
    /**
     * "apps.text.QuotaExceedMessage" is separate from "apps.text.iqueue.exceed". Its accessors are
     * near the end of the class.
     */
    @SerializedName("apps.text.QuotaExceedMessage")
    @Expose
    private String appsTextQuotaExceedMessage;


    /**
     * Returns the field as it stands, with no fallback. The result is null if the payload lacked
     * "apps.text.home" and no setter ran, so code putting it in a view must handle null.
     */
    public String getAppsTextHome() {
        return appsTextHome;
    }

    /**
     * Gson never calls this or any other setter here; it writes the field directly by reflection.
     * Logic added inside a setter would therefore not run during parsing, only on explicit calls.
     */
    public void setAppsTextHome(String appsTextHome) {
        this.appsTextHome = appsTextHome;
    }

    /**
     * Like the other getters, this is not used by toJson, which reads fields directly. Changing
     * what a getter returns does not change the serialized output.
     */
    public String getAppsTextLogin() {
        return appsTextLogin;
    }

    public void setAppsTextLogin(String appsTextLogin) {
        this.appsTextLogin = appsTextLogin;
    }

    public String getAppsTextRegister() {
        return appsTextRegister;
    }

    public void setAppsTextRegister(String appsTextRegister) {
        this.appsTextRegister = appsTextRegister;
    }

    public String getAppsTextMyqrcode() {
        return appsTextMyqrcode;
    }

    public void setAppsTextMyqrcode(String appsTextMyqrcode) {
        this.appsTextMyqrcode = appsTextMyqrcode;
    }

    /**
     * Reads the "apps.text.iqueue" value. The nearly identical getAppsTextIQueue reads
     * "apps.text.i-queue", so the letter case of the method name decides the key.
     */
    public String getAppsTextIqueue() {
        return appsTextIqueue;
    }

    /**
     * Stores the argument as given, null included. There is no trimming or check, and the new
     * value replaces whatever Gson put there.
     */
    public void setAppsTextIqueue(String appsTextIqueue) {
        this.appsTextIqueue = appsTextIqueue;
    }

    public String getAppsTextBooking() {
        return appsTextBooking;
    }

    public void setAppsTextBooking(String appsTextBooking) {
        this.appsTextBooking = appsTextBooking;
    }

    public String getAppsTextArcam() {
        return appsTextArcam;
    }

    public void setAppsTextArcam(String appsTextArcam) {
        this.appsTextArcam = appsTextArcam;
    }

    public String getAppsTextArcamError() {
        return appsTextArcamError;
    }

    public void setAppsTextArcamError(String appsTextArcamError) {
        this.appsTextArcamError = appsTextArcamError;
    }

    public String getAppsTextEcoupon() {
        return appsTextEcoupon;
    }

    public void setAppsTextEcoupon(String appsTextEcoupon) {
        this.appsTextEcoupon = appsTextEcoupon;
    }

    public String getAppsTextAbout() {
        return appsTextAbout;
    }

    public void setAppsTextAbout(String appsTextAbout) {
        this.appsTextAbout = appsTextAbout;
    }

    public String getAppsTextSetting() {
        return appsTextSetting;
    }

    public void setAppsTextSetting(String appsTextSetting) {
        this.appsTextSetting = appsTextSetting;
    }

    public String getAppsTextMember() {
        return appsTextMember;
    }

    public void setAppsTextMember(String appsTextMember) {
        this.appsTextMember = appsTextMember;
    }

    /**
     * Reads the value from the hyphenated key "apps.text.i-queue", not from "apps.text.iqueue".
     */
    public String getAppsTextIQueue() {
        return appsTextIQueue;
    }

    public void setAppsTextIQueue(String appsTextIQueue) {
        this.appsTextIQueue = appsTextIQueue;
    }

    public String getAppsTextMybooking() {
        return appsTextMybooking;
    }

    public void setAppsTextMybooking(String appsTextMybooking) {
        this.appsTextMybooking = appsTextMybooking;
    }

    public String getAppsTextMycoupon() {
        return appsTextMycoupon;
    }

    public void setAppsTextMycoupon(String appsTextMycoupon) {
        this.appsTextMycoupon = appsTextMycoupon;
    }

    public String getAppsTextYourbonuspoint() {
        return appsTextYourbonuspoint;
    }

    public void setAppsTextYourbonuspoint(String appsTextYourbonuspoint) {
        this.appsTextYourbonuspoint = appsTextYourbonuspoint;
    }

    public String getAppsTextRedeem() {
        return appsTextRedeem;
    }

    public void setAppsTextRedeem(String appsTextRedeem) {
        this.appsTextRedeem = appsTextRedeem;
    }

    public String getAppsTextExpirydate() {
        return appsTextExpirydate;
    }

    public void setAppsTextExpirydate(String appsTextExpirydate) {
        this.appsTextExpirydate = appsTextExpirydate;
    }

    public String getAppsTextDate() {
        return appsTextDate;
    }

    public void setAppsTextDate(String appsTextDate) {
        this.appsTextDate = appsTextDate;
    }

    public String getAppsTextEarn() {
        return appsTextEarn;
    }

    public void setAppsTextEarn(String appsTextEarn) {
        this.appsTextEarn = appsTextEarn;
    }

    /**
     * Returns only the success string. The failure string has its own getter,
     * getAppsTextLoginFail, and no method here picks between them.
     */
    public String getAppsTextLoginSuccess() {
        return appsTextLoginSuccess;
    }

    public void setAppsTextLoginSuccess(String appsTextLoginSuccess) {
        this.appsTextLoginSuccess = appsTextLoginSuccess;
    }

    public String getAppsTextLoginFail() {
        return appsTextLoginFail;
    }

    public void setAppsTextLoginFail(String appsTextLoginFail) {
        this.appsTextLoginFail = appsTextLoginFail;
    }

    public String getAppsTextLogoutSuccess() {
        return appsTextLogoutSuccess;
    }

    public void setAppsTextLogoutSuccess(String appsTextLogoutSuccess) {
        this.appsTextLogoutSuccess = appsTextLogoutSuccess;
    }

    public String getAppsTextLogoutFail() {
        return appsTextLogoutFail;
    }

    public void setAppsTextLogoutFail(String appsTextLogoutFail) {
        this.appsTextLogoutFail = appsTextLogoutFail;
    }

    /**
     * The getter name repeats the key's mixed-case spelling after the prefix. Renaming it affects
     * callers but not the JSON binding.
     */
    public String getAppsTextNeedToBeKabuMemberToUseThisFunction() {
        return appsTextNeedToBeKabuMemberToUseThisFunction;
    }

    public void setAppsTextNeedToBeKabuMemberToUseThisFunction(String appsTextNeedToBeKabuMemberToUseThisFunction) {
        this.appsTextNeedToBeKabuMemberToUseThisFunction = appsTextNeedToBeKabuMemberToUseThisFunction;
    }

    public String getAppsTextGetDataFail() {
        return appsTextGetDataFail;
    }

    public void setAppsTextGetDataFail(String appsTextGetDataFail) {
        this.appsTextGetDataFail = appsTextGetDataFail;
    }

    public String getAppsTextGetCouponDataFail() {
        return appsTextGetCouponDataFail;
    }

    public void setAppsTextGetCouponDataFail(String appsTextGetCouponDataFail) {
        this.appsTextGetCouponDataFail = appsTextGetCouponDataFail;
    }

    /**
     * The five coupon status getters from here are plain reads. A status value outside the five
     * named ones has no matching getter.
     */
    public String getAppsTextCouponStatusAvailable() {
        return appsTextCouponStatusAvailable;
    }

    public void setAppsTextCouponStatusAvailable(String appsTextCouponStatusAvailable) {
        this.appsTextCouponStatusAvailable = appsTextCouponStatusAvailable;
    }

    public String getAppsTextCouponStatusUsed() {
        return appsTextCouponStatusUsed;
    }

    public void setAppsTextCouponStatusUsed(String appsTextCouponStatusUsed) {
        this.appsTextCouponStatusUsed = appsTextCouponStatusUsed;
    }

    public String getAppsTextCouponStatusExpired() {
        return appsTextCouponStatusExpired;
    }

    public void setAppsTextCouponStatusExpired(String appsTextCouponStatusExpired) {
        this.appsTextCouponStatusExpired = appsTextCouponStatusExpired;
    }

    public String getAppsTextCouponStatusDisabled() {
        return appsTextCouponStatusDisabled;
    }

    public void setAppsTextCouponStatusDisabled(String appsTextCouponStatusDisabled) {
        this.appsTextCouponStatusDisabled = appsTextCouponStatusDisabled;
    }

    public String getAppsTextCouponStatusUnknown() {
        return appsTextCouponStatusUnknown;
    }

    public void setAppsTextCouponStatusUnknown(String appsTextCouponStatusUnknown) {
        this.appsTextCouponStatusUnknown = appsTextCouponStatusUnknown;
    }

    public String getAppsTextGetTransactionDataFail() {
        return appsTextGetTransactionDataFail;
    }

    public void setAppsTextGetTransactionDataFail(String appsTextGetTransactionDataFail) {
        this.appsTextGetTransactionDataFail = appsTextGetTransactionDataFail;
    }

    /**
     * Null until the payload supplies "apps.text.whatsnew" or setAppsTextWhatsnew is called. The
     * getter adds no default.
     */
    public String getAppsTextWhatsnew() {
        return appsTextWhatsnew;
    }

    public void setAppsTextWhatsnew(String appsTextWhatsnew) {
        this.appsTextWhatsnew = appsTextWhatsnew;
    }

    public String getAppsTextShop() {
        return appsTextShop;
    }

    public void setAppsTextShop(String appsTextShop) {
        this.appsTextShop = appsTextShop;
    }

    public String getAppsTextMenu() {
        return appsTextMenu;
    }

    public void setAppsTextMenu(String appsTextMenu) {
        this.appsTextMenu = appsTextMenu;
    }

    public String getAppsTextKabupassid() {
        return appsTextKabupassid;
    }

    public void setAppsTextKabupassid(String appsTextKabupassid) {
        this.appsTextKabupassid = appsTextKabupassid;
    }

    public String getAppsTextPassword() {
        return appsTextPassword;
    }

    public void setAppsTextPassword(String appsTextPassword) {
        this.appsTextPassword = appsTextPassword;
    }

    public String getAppsTextComingsoon() {
        return appsTextComingsoon;
    }

    public void setAppsTextComingsoon(String appsTextComingsoon) {
        this.appsTextComingsoon = appsTextComingsoon;
    }

    public String getAppsTextEatgood() {
        return appsTextEatgood;
    }

    public void setAppsTextEatgood(String appsTextEatgood) {
        this.appsTextEatgood = appsTextEatgood;
    }

    public String getAppsTextFeelgood() {
        return appsTextFeelgood;
    }

    public void setAppsTextFeelgood(String appsTextFeelgood) {
        this.appsTextFeelgood = appsTextFeelgood;
    }

    public String getAppsTextPhonenoplaceholder() {
        return appsTextPhonenoplaceholder;
    }

    public void setAppsTextPhonenoplaceholder(String appsTextPhonenoplaceholder) {
        this.appsTextPhonenoplaceholder = appsTextPhonenoplaceholder;
    }

    public String getAppsTextTicket() {
        return appsTextTicket;
    }

    public void setAppsTextTicket(String appsTextTicket) {
        this.appsTextTicket = appsTextTicket;
    }

    public String getAppsTextFastpass() {
        return appsTextFastpass;
    }

    public void setAppsTextFastpass(String appsTextFastpass) {
        this.appsTextFastpass = appsTextFastpass;
    }

    public String getAppsTextUselastlocation() {
        return appsTextUselastlocation;
    }

    public void setAppsTextUselastlocation(String appsTextUselastlocation) {
        this.appsTextUselastlocation = appsTextUselastlocation;
    }

    public String getAppsTextDone() {
        return appsTextDone;
    }

    public void setAppsTextDone(String appsTextDone) {
        this.appsTextDone = appsTextDone;
    }

    public String getAppsTextAskforpax() {
        return appsTextAskforpax;
    }

    public void setAppsTextAskforpax(String appsTextAskforpax) {
        this.appsTextAskforpax = appsTextAskforpax;
    }

    public String getAppsTextName() {
        return appsTextName;
    }

    public void setAppsTextName(String appsTextName) {
        this.appsTextName = appsTextName;
    }

    public String getAppsTextMobile() {
        return appsTextMobile;
    }

    public void setAppsTextMobile(String appsTextMobile) {
        this.appsTextMobile = appsTextMobile;
    }

    public String getAppsTextTime() {
        return appsTextTime;
    }

    public void setAppsTextTime(String appsTextTime) {
        this.appsTextTime = appsTextTime;
    }

    public String getAppsTextPeople() {
        return appsTextPeople;
    }

    public void setAppsTextPeople(String appsTextPeople) {
        this.appsTextPeople = appsTextPeople;
    }

    public String getAppsTextRemark() {
        return appsTextRemark;
    }

    public void setAppsTextRemark(String appsTextRemark) {
        this.appsTextRemark = appsTextRemark;
    }

    public String getAppsTextBookingtnc() {
        return appsTextBookingtnc;
    }

    public void setAppsTextBookingtnc(String appsTextBookingtnc) {
        this.appsTextBookingtnc = appsTextBookingtnc;
    }

    public String getAppsTextSpend() {
        return appsTextSpend;
    }

    public void setAppsTextSpend(String appsTextSpend) {
        this.appsTextSpend = appsTextSpend;
    }

    public String getAppsTextSpending() {
        return appsTextSpending;
    }

    public void setAppsTextSpending(String appsTextSpending) {
        this.appsTextSpending = appsTextSpending;
    }

    public String getAppsTextTotal() {
        return appsTextTotal;
    }

    public void setAppsTextTotal(String appsTextTotal) {
        this.appsTextTotal = appsTextTotal;
    }

    public String getAppsTextNotification() {
        return appsTextNotification;
    }

    public void setAppsTextNotification(String appsTextNotification) {
        this.appsTextNotification = appsTextNotification;
    }

    public String getAppsTextOn() {
        return appsTextOn;
    }

    public void setAppsTextOn(String appsTextOn) {
        this.appsTextOn = appsTextOn;
    }

    public String getAppsTextOff() {
        return appsTextOff;
    }

    public void setAppsTextOff(String appsTextOff) {
        this.appsTextOff = appsTextOff;
    }

    public String getAppsTextTermsofiqueue() {
        return appsTextTermsofiqueue;
    }

    public void setAppsTextTermsofiqueue(String appsTextTermsofiqueue) {
        this.appsTextTermsofiqueue = appsTextTermsofiqueue;
    }

    public String getAppsTextLanguagechangednotice() {
        return appsTextLanguagechangednotice;
    }

    public void setAppsTextLanguagechangednotice(String appsTextLanguagechangednotice) {
        this.appsTextLanguagechangednotice = appsTextLanguagechangednotice;
    }

    public String getAppsTextPleaseReferToOpeningHours() {
        return appsTextPleaseReferToOpeningHours;
    }

    public void setAppsTextPleaseReferToOpeningHours(String appsTextPleaseReferToOpeningHours) {
        this.appsTextPleaseReferToOpeningHours = appsTextPleaseReferToOpeningHours;
    }

    public String getAppsTextCompanyAbout() {
        return appsTextCompanyAbout;
    }

    public void setAppsTextCompanyAbout(String appsTextCompanyAbout) {
        this.appsTextCompanyAbout = appsTextCompanyAbout;
    }

    public String getAppsTextWordsOfTnc() {
        return appsTextWordsOfTnc;
    }

    public void setAppsTextWordsOfTnc(String appsTextWordsOfTnc) {
        this.appsTextWordsOfTnc = appsTextWordsOfTnc;
    }

    public String getAppsTextTnc() {
        return appsTextTnc;
    }

    public void setAppsTextTnc(String appsTextTnc) {
        this.appsTextTnc = appsTextTnc;
    }

    /**
     * Reads the value sent under "apps.text.loading...", dots included. The method name drops the
     * dots, but the payload key must keep them.
     */
    public String getAppsTextLoading() {
        return appsTextLoading;
    }

    public void setAppsTextLoading(String appsTextLoading) {
        this.appsTextLoading = appsTextLoading;
    }

    public String getAppsTextServerNoResponse() {
        return appsTextServerNoResponse;
    }

    public void setAppsTextServerNoResponse(String appsTextServerNoResponse) {
        this.appsTextServerNoResponse = appsTextServerNoResponse;
    }

    public String getAppsTextServerInvalidResponse() {
        return appsTextServerInvalidResponse;
    }

    public void setAppsTextServerInvalidResponse(String appsTextServerInvalidResponse) {
        this.appsTextServerInvalidResponse = appsTextServerInvalidResponse;
    }

    public String getAppsTextServerUnavailable() {
        return appsTextServerUnavailable;
    }

    public void setAppsTextServerUnavailable(String appsTextServerUnavailable) {
        this.appsTextServerUnavailable = appsTextServerUnavailable;
    }

    /**
     * Returns the value of the key spelled "ConnectionrNotBeEstablished". Callers must use this
     * exact method name.
     */
    public String getAppsTextConnectionrNotBeEstablished() {
        return appsTextConnectionrNotBeEstablished;
    }

    public void setAppsTextConnectionrNotBeEstablished(String appsTextConnectionrNotBeEstablished) {
        this.appsTextConnectionrNotBeEstablished = appsTextConnectionrNotBeEstablished;
    }

    public String getAppsTextUnableToContactServer() {
        return appsTextUnableToContactServer;
    }

    public void setAppsTextUnableToContactServer(String appsTextUnableToContactServer) {
        this.appsTextUnableToContactServer = appsTextUnableToContactServer;
    }

    public String getAppsTextMytickets() {
        return appsTextMytickets;
    }

    public void setAppsTextMytickets(String appsTextMytickets) {
        this.appsTextMytickets = appsTextMytickets;
    }

    public String getAppsTextQueueCategoryNormal() {
        return appsTextQueueCategoryNormal;
    }

    public void setAppsTextQueueCategoryNormal(String appsTextQueueCategoryNormal) {
        this.appsTextQueueCategoryNormal = appsTextQueueCategoryNormal;
    }

    public String getAppsTextKabuPassTerms() {
        return appsTextKabuPassTerms;
    }

    public void setAppsTextKabuPassTerms(String appsTextKabuPassTerms) {
        this.appsTextKabuPassTerms = appsTextKabuPassTerms;
    }

    public String getAppsTextPressHereToGenerateQRCode() {
        return appsTextPressHereToGenerateQRCode;
    }

    public void setAppsTextPressHereToGenerateQRCode(String appsTextPressHereToGenerateQRCode) {
        this.appsTextPressHereToGenerateQRCode = appsTextPressHereToGenerateQRCode;
    }

    public String getAppsTextMoreTermsAndCondition() {
        return appsTextMoreTermsAndCondition;
    }

    public void setAppsTextMoreTermsAndCondition(String appsTextMoreTermsAndCondition) {
        this.appsTextMoreTermsAndCondition = appsTextMoreTermsAndCondition;
    }

    public String getAppsTextQRCodeInstruction() {
        return appsTextQRCodeInstruction;
    }

    public void setAppsTextQRCodeInstruction(String appsTextQRCodeInstruction) {
        this.appsTextQRCodeInstruction = appsTextQRCodeInstruction;
    }

    public String getAppsTextPickAddress() {
        return appsTextPickAddress;
    }

    public void setAppsTextPickAddress(String appsTextPickAddress) {
        this.appsTextPickAddress = appsTextPickAddress;
    }

    public String getAppsTextPleaseGetAtTicketFirst() {
        return appsTextPleaseGetAtTicketFirst;
    }

    public void setAppsTextPleaseGetAtTicketFirst(String appsTextPleaseGetAtTicketFirst) {
        this.appsTextPleaseGetAtTicketFirst = appsTextPleaseGetAtTicketFirst;
    }

    public String getAppsTextLanguage() {
        return appsTextLanguage;
    }

    public void setAppsTextLanguage(String appsTextLanguage) {
        this.appsTextLanguage = appsTextLanguage;
    }

    public String getAppsTextAppversion() {
        return appsTextAppversion;
    }

    public void setAppsTextAppversion(String appsTextAppversion) {
        this.appsTextAppversion = appsTextAppversion;
    }

    public String getAppsTextLogout() {
        return appsTextLogout;
    }

    public void setAppsTextLogout(String appsTextLogout) {
        this.appsTextLogout = appsTextLogout;
    }

    public String getAppsTextCheckMyQueueStatus() {
        return appsTextCheckMyQueueStatus;
    }

    public void setAppsTextCheckMyQueueStatus(String appsTextCheckMyQueueStatus) {
        this.appsTextCheckMyQueueStatus = appsTextCheckMyQueueStatus;
    }

    public String getAppsTextCurrentNo() {
        return appsTextCurrentNo;
    }

    public void setAppsTextCurrentNo(String appsTextCurrentNo) {
        this.appsTextCurrentNo = appsTextCurrentNo;
    }

    public String getAppsTextYourNo() {
        return appsTextYourNo;
    }

    public void setAppsTextYourNo(String appsTextYourNo) {
        this.appsTextYourNo = appsTextYourNo;
    }

    public String getAppsTextAccount() {
        return appsTextAccount;
    }

    public void setAppsTextAccount(String appsTextAccount) {
        this.appsTextAccount = appsTextAccount;
    }

    public String getAppsTextBonuspoint() {
        return appsTextBonuspoint;
    }

    public void setAppsTextBonuspoint(String appsTextBonuspoint) {
        this.appsTextBonuspoint = appsTextBonuspoint;
    }

    public String getAppsTextSummary() {
        return appsTextSummary;
    }

    public void setAppsTextSummary(String appsTextSummary) {
        this.appsTextSummary = appsTextSummary;
    }

    /**
     * Returns only the value under the key ending HK. The KLN and NT values have their own
     * getters, and there is no combined accessor.
     */
    public String getAppsTextHK() {
        return appsTextHK;
    }

    public void setAppsTextHK(String appsTextHK) {
        this.appsTextHK = appsTextHK;
    }

    public String getAppsTextKLN() {
        return appsTextKLN;
    }

    public void setAppsTextKLN(String appsTextKLN) {
        this.appsTextKLN = appsTextKLN;
    }

    public String getAppsTextNT() {
        return appsTextNT;
    }

    public void setAppsTextNT(String appsTextNT) {
        this.appsTextNT = appsTextNT;
    }

    public String getAppsTextTicketInfoText() {
        return appsTextTicketInfoText;
    }

    public void setAppsTextTicketInfoText(String appsTextTicketInfoText) {
        this.appsTextTicketInfoText = appsTextTicketInfoText;
    }

    public String getAppsTextCancel() {
        return appsTextCancel;
    }

    public void setAppsTextCancel(String appsTextCancel) {
        this.appsTextCancel = appsTextCancel;
    }

    public String getAppsTextFastPassForKabuGoldMemberOnly() {
        return appsTextFastPassForKabuGoldMemberOnly;
    }

    public void setAppsTextFastPassForKabuGoldMemberOnly(String appsTextFastPassForKabuGoldMemberOnly) {
        this.appsTextFastPassForKabuGoldMemberOnly = appsTextFastPassForKabuGoldMemberOnly;
    }

    public String getAppsTextSubmit() {
        return appsTextSubmit;
    }

    public void setAppsTextSubmit(String appsTextSubmit) {
        this.appsTextSubmit = appsTextSubmit;
    }

    public String getAppsTextAdult() {
        return appsTextAdult;
    }

    public void setAppsTextAdult(String appsTextAdult) {
        this.appsTextAdult = appsTextAdult;
    }

    public String getAppsTextChild() {
        return appsTextChild;
    }

    public void setAppsTextChild(String appsTextChild) {
        this.appsTextChild = appsTextChild;
    }

    public String getAppsTextDeleteTicket() {
        return appsTextDeleteTicket;
    }

    public void setAppsTextDeleteTicket(String appsTextDeleteTicket) {
        this.appsTextDeleteTicket = appsTextDeleteTicket;
    }

    public String getAppsTextQueueCategoryAll() {
        return appsTextQueueCategoryAll;
    }

    public void setAppsTextQueueCategoryAll(String appsTextQueueCategoryAll) {
        this.appsTextQueueCategoryAll = appsTextQueueCategoryAll;
    }

    public String getAppsTextAreYouSureToLogout() {
        return appsTextAreYouSureToLogout;
    }

    public void setAppsTextAreYouSureToLogout(String appsTextAreYouSureToLogout) {
        this.appsTextAreYouSureToLogout = appsTextAreYouSureToLogout;
    }

    public String getAppsTextShopNotFound() {
        return appsTextShopNotFound;
    }

    public void setAppsTextShopNotFound(String appsTextShopNotFound) {
        this.appsTextShopNotFound = appsTextShopNotFound;
    }

    public String getAppsTextOk() {
        return appsTextOk;
    }

    public void setAppsTextOk(String appsTextOk) {
        this.appsTextOk = appsTextOk;
    }

    public String getAppsTextTicketDeleted() {
        return appsTextTicketDeleted;
    }

    public void setAppsTextTicketDeleted(String appsTextTicketDeleted) {
        this.appsTextTicketDeleted = appsTextTicketDeleted;
    }

    public String getAppsTextPleaseUpdateToTheLatestVersion() {
        return appsTextPleaseUpdateToTheLatestVersion;
    }

    public void setAppsTextPleaseUpdateToTheLatestVersion(String appsTextPleaseUpdateToTheLatestVersion) {
        this.appsTextPleaseUpdateToTheLatestVersion = appsTextPleaseUpdateToTheLatestVersion;
    }

    public String getAppsTextUpdateNow() {
        return appsTextUpdateNow;
    }

    public void setAppsTextUpdateNow(String appsTextUpdateNow) {
        this.appsTextUpdateNow = appsTextUpdateNow;
    }

    public String getAppsTextLastUpdated() {
        return appsTextLastUpdated;
    }

    public void setAppsTextLastUpdated(String appsTextLastUpdated) {
        this.appsTextLastUpdated = appsTextLastUpdated;
    }

    public String getAppsTextTicketFilterAll() {
        return appsTextTicketFilterAll;
    }

    public void setAppsTextTicketFilterAll(String appsTextTicketFilterAll) {
        this.appsTextTicketFilterAll = appsTextTicketFilterAll;
    }

    public String getAppsTextTicketFilterActive() {
        return appsTextTicketFilterActive;
    }

    public void setAppsTextTicketFilterActive(String appsTextTicketFilterActive) {
        this.appsTextTicketFilterActive = appsTextTicketFilterActive;
    }

    public String getAppsTextTicketFilterExpired() {
        return appsTextTicketFilterExpired;
    }

    public void setAppsTextTicketFilterExpired(String appsTextTicketFilterExpired) {
        this.appsTextTicketFilterExpired = appsTextTicketFilterExpired;
    }

    public String getAppsTextTicketFilterRedeemed() {
        return appsTextTicketFilterRedeemed;
    }

    public void setAppsTextTicketFilterRedeemed(String appsTextTicketFilterRedeemed) {
        this.appsTextTicketFilterRedeemed = appsTextTicketFilterRedeemed;
    }

    public String getAppsTextPoints() {
        return appsTextPoints;
    }

    public void setAppsTextPoints(String appsTextPoints) {
        this.appsTextPoints = appsTextPoints;
    }

    public String getAppsTextYouReLoggedOut() {
        return appsTextYouReLoggedOut;
    }

    public void setAppsTextYouReLoggedOut(String appsTextYouReLoggedOut) {
        this.appsTextYouReLoggedOut = appsTextYouReLoggedOut;
    }

    /**
     * Reads the upper-case "apps.text.YES" key, which is not related to
     * "apps.text.ma.ReceiveEnews.yes".
     */
    public String getAppsTextYES() {
        return appsTextYES;
    }

    public void setAppsTextYES(String appsTextYES) {
        this.appsTextYES = appsTextYES;
    }

    public String getAppsTextNO() {
        return appsTextNO;
    }

    public void setAppsTextNO(String appsTextNO) {
        this.appsTextNO = appsTextNO;
    }

    public String getAppsTextPhonePrompt() {
        return appsTextPhonePrompt;
    }

    public void setAppsTextPhonePrompt(String appsTextPhonePrompt) {
        this.appsTextPhonePrompt = appsTextPhonePrompt;
    }

    /**
     * One getter per status code, each a plain read. With no lookup by number, code holding a
     * numeric status must branch to the matching getter, and a code without a field, such as 2,
     * has none.
     */
    public String getAppsTextGoqueueStatusCode99() {
        return appsTextGoqueueStatusCode99;
    }

    public void setAppsTextGoqueueStatusCode99(String appsTextGoqueueStatusCode99) {
        this.appsTextGoqueueStatusCode99 = appsTextGoqueueStatusCode99;
    }

    public String getAppsTextGoqueueStatusCode34() {
        return appsTextGoqueueStatusCode34;
    }

    public void setAppsTextGoqueueStatusCode34(String appsTextGoqueueStatusCode34) {
        this.appsTextGoqueueStatusCode34 = appsTextGoqueueStatusCode34;
    }

    public String getAppsTextGoqueueStatusCode33() {
        return appsTextGoqueueStatusCode33;
    }

    public void setAppsTextGoqueueStatusCode33(String appsTextGoqueueStatusCode33) {
        this.appsTextGoqueueStatusCode33 = appsTextGoqueueStatusCode33;
    }

    public String getAppsTextGoqueueStatusCode32() {
        return appsTextGoqueueStatusCode32;
    }

    public void setAppsTextGoqueueStatusCode32(String appsTextGoqueueStatusCode32) {
        this.appsTextGoqueueStatusCode32 = appsTextGoqueueStatusCode32;
    }

    public String getAppsTextGoqueueStatusCode31() {
        return appsTextGoqueueStatusCode31;
    }

    public void setAppsTextGoqueueStatusCode31(String appsTextGoqueueStatusCode31) {
        this.appsTextGoqueueStatusCode31 = appsTextGoqueueStatusCode31;
    }

    public String getAppsTextGoqueueStatusCode24() {
        return appsTextGoqueueStatusCode24;
    }

    public void setAppsTextGoqueueStatusCode24(String appsTextGoqueueStatusCode24) {
        this.appsTextGoqueueStatusCode24 = appsTextGoqueueStatusCode24;
    }

    public String getAppsTextGoqueueStatusCode23() {
        return appsTextGoqueueStatusCode23;
    }

    public void setAppsTextGoqueueStatusCode23(String appsTextGoqueueStatusCode23) {
        this.appsTextGoqueueStatusCode23 = appsTextGoqueueStatusCode23;
    }

    public String getAppsTextGoqueueStatusCode22() {
        return appsTextGoqueueStatusCode22;
    }

    public void setAppsTextGoqueueStatusCode22(String appsTextGoqueueStatusCode22) {
        this.appsTextGoqueueStatusCode22 = appsTextGoqueueStatusCode22;
    }

    public String getAppsTextGoqueueStatusCode15() {
        return appsTextGoqueueStatusCode15;
    }

    public void setAppsTextGoqueueStatusCode15(String appsTextGoqueueStatusCode15) {
        this.appsTextGoqueueStatusCode15 = appsTextGoqueueStatusCode15;
    }

    public String getAppsTextGoqueueStatusCode14() {
        return appsTextGoqueueStatusCode14;
    }

    public void setAppsTextGoqueueStatusCode14(String appsTextGoqueueStatusCode14) {
        this.appsTextGoqueueStatusCode14 = appsTextGoqueueStatusCode14;
    }

    public String getAppsTextGoqueueStatusCode13() {
        return appsTextGoqueueStatusCode13;
    }

    public void setAppsTextGoqueueStatusCode13(String appsTextGoqueueStatusCode13) {
        this.appsTextGoqueueStatusCode13 = appsTextGoqueueStatusCode13;
    }

    public String getAppsTextGoqueueStatusCode12() {
        return appsTextGoqueueStatusCode12;
    }

    public void setAppsTextGoqueueStatusCode12(String appsTextGoqueueStatusCode12) {
        this.appsTextGoqueueStatusCode12 = appsTextGoqueueStatusCode12;
    }

    public String getAppsTextGoqueueStatusCode11() {
        return appsTextGoqueueStatusCode11;
    }

    public void setAppsTextGoqueueStatusCode11(String appsTextGoqueueStatusCode11) {
        this.appsTextGoqueueStatusCode11 = appsTextGoqueueStatusCode11;
    }

    /**
     * Reads exactly "apps.text.goqueue.status.code.1". It returns null if only ".11" or others
     * were sent.
     */
    public String getAppsTextGoqueueStatusCode1() {
        return appsTextGoqueueStatusCode1;
    }

    public void setAppsTextGoqueueStatusCode1(String appsTextGoqueueStatusCode1) {
        this.appsTextGoqueueStatusCode1 = appsTextGoqueueStatusCode1;
    }

    /**
     * Reads the value for code 0, which is null when that key is absent. A null here does not fall
     * back to any other code.
     */
    public String getAppsTextGoqueueStatusCode0() {
        return appsTextGoqueueStatusCode0;
    }

    public void setAppsTextGoqueueStatusCode0(String appsTextGoqueueStatusCode0) {
        this.appsTextGoqueueStatusCode0 = appsTextGoqueueStatusCode0;
    }

    /**
     * The getter for code 21 is declared after code 0, matching its field. Accessor order does not
     * matter to callers.
     */
    public String getAppsTextGoqueueStatusCode21() {
        return appsTextGoqueueStatusCode21;
    }

    public void setAppsTextGoqueueStatusCode21(String appsTextGoqueueStatusCode21) {
        this.appsTextGoqueueStatusCode21 = appsTextGoqueueStatusCode21;
    }

    public String getAppsTextSet() {
        return appsTextSet;
    }

    public void setAppsTextSet(String appsTextSet) {
        this.appsTextSet = appsTextSet;
    }

    public String getAppsTextHowManyPeople() {
        return appsTextHowManyPeople;
    }

    public void setAppsTextHowManyPeople(String appsTextHowManyPeople) {
        this.appsTextHowManyPeople = appsTextHowManyPeople;
    }

    public String getAppsTextPhoneCallPromptTitle() {
        return appsTextPhoneCallPromptTitle;
    }

    public void setAppsTextPhoneCallPromptTitle(String appsTextPhoneCallPromptTitle) {
        this.appsTextPhoneCallPromptTitle = appsTextPhoneCallPromptTitle;
    }

    public String getAppsTextPhoneCallPromptMessage() {
        return appsTextPhoneCallPromptMessage;
    }

    public void setAppsTextPhoneCallPromptMessage(String appsTextPhoneCallPromptMessage) {
        this.appsTextPhoneCallPromptMessage = appsTextPhoneCallPromptMessage;
    }

    public String getAppsTextNextNo() {
        return appsTextNextNo;
    }

    public void setAppsTextNextNo(String appsTextNextNo) {
        this.appsTextNextNo = appsTextNextNo;
    }

    public String getAppsTextRewards() {
        return appsTextRewards;
    }

    public void setAppsTextRewards(String appsTextRewards) {
        this.appsTextRewards = appsTextRewards;
    }

    /**
     * Returns the raw string for "apps.text.MemberRewardsURL". Any URL parsing or joining with a
     * domain happens outside this class.
     */
    public String getAppsTextMemberRewardsURL() {
        return appsTextMemberRewardsURL;
    }

    public void setAppsTextMemberRewardsURL(String appsTextMemberRewardsURL) {
        this.appsTextMemberRewardsURL = appsTextMemberRewardsURL;
    }

    public String getAppsTextPleaseInputValidPhoneNumber() {
        return appsTextPleaseInputValidPhoneNumber;
    }

    public void setAppsTextPleaseInputValidPhoneNumber(String appsTextPleaseInputValidPhoneNumber) {
        this.appsTextPleaseInputValidPhoneNumber = appsTextPleaseInputValidPhoneNumber;
    }

    public String getAppsTextNotOpeningHourMessage() {
        return appsTextNotOpeningHourMessage;
    }

    public void setAppsTextNotOpeningHourMessage(String appsTextNotOpeningHourMessage) {
        this.appsTextNotOpeningHourMessage = appsTextNotOpeningHourMessage;
    }

    public String getAppsTextForgetPasswordSuccess() {
        return appsTextForgetPasswordSuccess;
    }

    public void setAppsTextForgetPasswordSuccess(String appsTextForgetPasswordSuccess) {
        this.appsTextForgetPasswordSuccess = appsTextForgetPasswordSuccess;
    }

    /**
     * Returns the "WithDomain" variant. It does not build this value from
     * getAppsTextMemberRewardsURL; both come straight from the payload.
     */
    public String getAppsTextMemberRewardsURLWithDomain() {
        return appsTextMemberRewardsURLWithDomain;
    }

    public void setAppsTextMemberRewardsURLWithDomain(String appsTextMemberRewardsURLWithDomain) {
        this.appsTextMemberRewardsURLWithDomain = appsTextMemberRewardsURLWithDomain;
    }

    public String getAppsTextPleaseInputEmailAddress() {
        return appsTextPleaseInputEmailAddress;
    }

    public void setAppsTextPleaseInputEmailAddress(String appsTextPleaseInputEmailAddress) {
        this.appsTextPleaseInputEmailAddress = appsTextPleaseInputEmailAddress;
    }

    public String getAppsTextForgetPassword() {
        return appsTextForgetPassword;
    }

    public void setAppsTextForgetPassword(String appsTextForgetPassword) {
        this.appsTextForgetPassword = appsTextForgetPassword;
    }

    public String getAppsTextNoInternetConnection() {
        return appsTextNoInternetConnection;
    }

    public void setAppsTextNoInternetConnection(String appsTextNoInternetConnection) {
        this.appsTextNoInternetConnection = appsTextNoInternetConnection;
    }

    public String getAppsTextMap() {
        return appsTextMap;
    }

    public void setAppsTextMap(String appsTextMap) {
        this.appsTextMap = appsTextMap;
    }

    public String getAppsTextRefresh() {
        return appsTextRefresh;
    }

    public void setAppsTextRefresh(String appsTextRefresh) {
        this.appsTextRefresh = appsTextRefresh;
    }

    public String getAppsTextCreateTime() {
        return appsTextCreateTime;
    }

    public void setAppsTextCreateTime(String appsTextCreateTime) {
        this.appsTextCreateTime = appsTextCreateTime;
    }

    public String getAppsTextInputNumberOnly() {
        return appsTextInputNumberOnly;
    }

    public void setAppsTextInputNumberOnly(String appsTextInputNumberOnly) {
        this.appsTextInputNumberOnly = appsTextInputNumberOnly;
    }

    public String getAppsTextPasswordHint() {
        return appsTextPasswordHint;
    }

    public void setAppsTextPasswordHint(String appsTextPasswordHint) {
        this.appsTextPasswordHint = appsTextPasswordHint;
    }

    public String getAppsTextBirthdayMonthBonus() {
        return appsTextBirthdayMonthBonus;
    }

    public void setAppsTextBirthdayMonthBonus(String appsTextBirthdayMonthBonus) {
        this.appsTextBirthdayMonthBonus = appsTextBirthdayMonthBonus;
    }

    /**
     * This and the six getters after it each return one day's value, null if that day's key was
     * missing.
     */
    public String getAppsTextMonday() {
        return appsTextMonday;
    }

    public void setAppsTextMonday(String appsTextMonday) {
        this.appsTextMonday = appsTextMonday;
    }

    public String getAppsTextTuesday() {
        return appsTextTuesday;
    }

    public void setAppsTextTuesday(String appsTextTuesday) {
        this.appsTextTuesday = appsTextTuesday;
    }

    public String getAppsTextWednesday() {
        return appsTextWednesday;
    }

    public void setAppsTextWednesday(String appsTextWednesday) {
        this.appsTextWednesday = appsTextWednesday;
    }

    public String getAppsTextThursday() {
        return appsTextThursday;
    }

    public void setAppsTextThursday(String appsTextThursday) {
        this.appsTextThursday = appsTextThursday;
    }

    public String getAppsTextFriday() {
        return appsTextFriday;
    }

    public void setAppsTextFriday(String appsTextFriday) {
        this.appsTextFriday = appsTextFriday;
    }

    public String getAppsTextSaturday() {
        return appsTextSaturday;
    }

    public void setAppsTextSaturday(String appsTextSaturday) {
        this.appsTextSaturday = appsTextSaturday;
    }

    public String getAppsTextSunday() {
        return appsTextSunday;
    }

    public void setAppsTextSunday(String appsTextSunday) {
        this.appsTextSunday = appsTextSunday;
    }

    public String getAppsTextWithBabyCarrige() {
        return appsTextWithBabyCarrige;
    }

    public void setAppsTextWithBabyCarrige(String appsTextWithBabyCarrige) {
        this.appsTextWithBabyCarrige = appsTextWithBabyCarrige;
    }

    public String getAppsTextBabySeat() {
        return appsTextBabySeat;
    }

    public void setAppsTextBabySeat(String appsTextBabySeat) {
        this.appsTextBabySeat = appsTextBabySeat;
    }

    public String getAppsTextBaByTableware() {
        return appsTextBaByTableware;
    }

    public void setAppsTextBaByTableware(String appsTextBaByTableware) {
        this.appsTextBaByTableware = appsTextBaByTableware;
    }

    public String getAppsTextWithWheelChair() {
        return appsTextWithWheelChair;
    }

    public void setAppsTextWithWheelChair(String appsTextWithWheelChair) {
        this.appsTextWithWheelChair = appsTextWithWheelChair;
    }

    public String getAppsTextOnSeparateTable() {
        return appsTextOnSeparateTable;
    }

    public void setAppsTextOnSeparateTable(String appsTextOnSeparateTable) {
        this.appsTextOnSeparateTable = appsTextOnSeparateTable;
    }

    public String getAppsTextBoothSealing() {
        return appsTextBoothSealing;
    }

    public void setAppsTextBoothSealing(String appsTextBoothSealing) {
        this.appsTextBoothSealing = appsTextBoothSealing;
    }

    public String getAppsTextWindowSeating() {
        return appsTextWindowSeating;
    }

    public void setAppsTextWindowSeating(String appsTextWindowSeating) {
        this.appsTextWindowSeating = appsTextWindowSeating;
    }

    public String getAppsTextCakeStorage() {
        return appsTextCakeStorage;
    }

    public void setAppsTextCakeStorage(String appsTextCakeStorage) {
        this.appsTextCakeStorage = appsTextCakeStorage;
    }

    public String getAppsTextQuieterSeating() {
        return appsTextQuieterSeating;
    }

    public void setAppsTextQuieterSeating(String appsTextQuieterSeating) {
        this.appsTextQuieterSeating = appsTextQuieterSeating;
    }

    public String getAppsTextSeatingFurtherFromEntrance() {
        return appsTextSeatingFurtherFromEntrance;
    }

    public void setAppsTextSeatingFurtherFromEntrance(String appsTextSeatingFurtherFromEntrance) {
        this.appsTextSeatingFurtherFromEntrance = appsTextSeatingFurtherFromEntrance;
    }

    public String getAppsTextSeatingNearerToEntrance() {
        return appsTextSeatingNearerToEntrance;
    }

    public void setAppsTextSeatingNearerToEntrance(String appsTextSeatingNearerToEntrance) {
        this.appsTextSeatingNearerToEntrance = appsTextSeatingNearerToEntrance;
    }

    public String getAppsTextCancelBooking() {
        return appsTextCancelBooking;
    }

    public void setAppsTextCancelBooking(String appsTextCancelBooking) {
        this.appsTextCancelBooking = appsTextCancelBooking;
    }

    public String getAppsTextPleaseInputNumberOfPersons() {
        return appsTextPleaseInputNumberOfPersons;
    }

    public void setAppsTextPleaseInputNumberOfPersons(String appsTextPleaseInputNumberOfPersons) {
        this.appsTextPleaseInputNumberOfPersons = appsTextPleaseInputNumberOfPersons;
    }

    public String getAppsTextShopNotFoundInBooking() {
        return appsTextShopNotFoundInBooking;
    }

    public void setAppsTextShopNotFoundInBooking(String appsTextShopNotFoundInBooking) {
        this.appsTextShopNotFoundInBooking = appsTextShopNotFoundInBooking;
    }

    public String getAppsTextPleaseSelectShopInBooking() {
        return appsTextPleaseSelectShopInBooking;
    }

    public void setAppsTextPleaseSelectShopInBooking(String appsTextPleaseSelectShopInBooking) {
        this.appsTextPleaseSelectShopInBooking = appsTextPleaseSelectShopInBooking;
    }

    public String getAppsTextPleaseInputDateInBooking() {
        return appsTextPleaseInputDateInBooking;
    }

    public void setAppsTextPleaseInputDateInBooking(String appsTextPleaseInputDateInBooking) {
        this.appsTextPleaseInputDateInBooking = appsTextPleaseInputDateInBooking;
    }

    public String getAppsTextPleaseInputTime() {
        return appsTextPleaseInputTime;
    }

    public void setAppsTextPleaseInputTime(String appsTextPleaseInputTime) {
        this.appsTextPleaseInputTime = appsTextPleaseInputTime;
    }

    public String getAppsTextReservationIsConfirmed() {
        return appsTextReservationIsConfirmed;
    }

    public void setAppsTextReservationIsConfirmed(String appsTextReservationIsConfirmed) {
        this.appsTextReservationIsConfirmed = appsTextReservationIsConfirmed;
    }

    /**
     * The getter for code 43 sits among the booking accessors, following its field's position. It
     * is a plain read like the others.
     */
    public String getAppsTextGoqueueStatusCode43() {
        return appsTextGoqueueStatusCode43;
    }

    public void setAppsTextGoqueueStatusCode43(String appsTextGoqueueStatusCode43) {
        this.appsTextGoqueueStatusCode43 = appsTextGoqueueStatusCode43;
    }

    public String getAppsTextUnavailableDateOrTime() {
        return appsTextUnavailableDateOrTime;
    }

    public void setAppsTextUnavailableDateOrTime(String appsTextUnavailableDateOrTime) {
        this.appsTextUnavailableDateOrTime = appsTextUnavailableDateOrTime;
    }

    public String getAppsTextBookingSuccessful() {
        return appsTextBookingSuccessful;
    }

    public void setAppsTextBookingSuccessful(String appsTextBookingSuccessful) {
        this.appsTextBookingSuccessful = appsTextBookingSuccessful;
    }

    public String getAppsTextBookingUnsuccessful() {
        return appsTextBookingUnsuccessful;
    }

    public void setAppsTextBookingUnsuccessful(String appsTextBookingUnsuccessful) {
        this.appsTextBookingUnsuccessful = appsTextBookingUnsuccessful;
    }

    public String getAppsTextReturn() {
        return appsTextReturn;
    }

    public void setAppsTextReturn(String appsTextReturn) {
        this.appsTextReturn = appsTextReturn;
    }

    public String getAppsTextShopNotSelected() {
        return appsTextShopNotSelected;
    }

    public void setAppsTextShopNotSelected(String appsTextShopNotSelected) {
        this.appsTextShopNotSelected = appsTextShopNotSelected;
    }

    public String getAppsTextNumOfAdultNotInputed() {
        return appsTextNumOfAdultNotInputed;
    }

    public void setAppsTextNumOfAdultNotInputed(String appsTextNumOfAdultNotInputed) {
        this.appsTextNumOfAdultNotInputed = appsTextNumOfAdultNotInputed;
    }

    /**
     * Returns only the string. The class never compares a head count with 20.
     */
    public String getAppsTextTotalNumberOfpeopleNotAllowLargerThan20() {
        return appsTextTotalNumberOfpeopleNotAllowLargerThan20;
    }

    public void setAppsTextTotalNumberOfpeopleNotAllowLargerThan20(String appsTextTotalNumberOfpeopleNotAllowLargerThan20) {
        this.appsTextTotalNumberOfpeopleNotAllowLargerThan20 = appsTextTotalNumberOfpeopleNotAllowLargerThan20;
    }

    public String getAppsTextNotAvailable() {
        return appsTextNotAvailable;
    }

    public void setAppsTextNotAvailable(String appsTextNotAvailable) {
        this.appsTextNotAvailable = appsTextNotAvailable;
    }

    public String getAppsTextKabuBooking() {
        return appsTextKabuBooking;
    }

    public void setAppsTextKabuBooking(String appsTextKabuBooking) {
        this.appsTextKabuBooking = appsTextKabuBooking;
    }

    public String getAppsTextPleaseCallShop() {
        return appsTextPleaseCallShop;
    }

    public void setAppsTextPleaseCallShop(String appsTextPleaseCallShop) {
        this.appsTextPleaseCallShop = appsTextPleaseCallShop;
    }

    /**
     * This and the following getters up to code 98 read the second run of status code fields, one
     * field each.
     */
    public String getAppsTextGoqueueStatusCode41() {
        return appsTextGoqueueStatusCode41;
    }

    public void setAppsTextGoqueueStatusCode41(String appsTextGoqueueStatusCode41) {
        this.appsTextGoqueueStatusCode41 = appsTextGoqueueStatusCode41;
    }

    public String getAppsTextGoqueueStatusCode42() {
        return appsTextGoqueueStatusCode42;
    }

    public void setAppsTextGoqueueStatusCode42(String appsTextGoqueueStatusCode42) {
        this.appsTextGoqueueStatusCode42 = appsTextGoqueueStatusCode42;
    }

    public String getAppsTextGoqueueStatusCode44() {
        return appsTextGoqueueStatusCode44;
    }

    public void setAppsTextGoqueueStatusCode44(String appsTextGoqueueStatusCode44) {
        this.appsTextGoqueueStatusCode44 = appsTextGoqueueStatusCode44;
    }

    public String getAppsTextGoqueueStatusCode45() {
        return appsTextGoqueueStatusCode45;
    }

    public void setAppsTextGoqueueStatusCode45(String appsTextGoqueueStatusCode45) {
        this.appsTextGoqueueStatusCode45 = appsTextGoqueueStatusCode45;
    }

    public String getAppsTextGoqueueStatusCode46() {
        return appsTextGoqueueStatusCode46;
    }

    public void setAppsTextGoqueueStatusCode46(String appsTextGoqueueStatusCode46) {
        this.appsTextGoqueueStatusCode46 = appsTextGoqueueStatusCode46;
    }

    public String getAppsTextGoqueueStatusCode51() {
        return appsTextGoqueueStatusCode51;
    }

    public void setAppsTextGoqueueStatusCode51(String appsTextGoqueueStatusCode51) {
        this.appsTextGoqueueStatusCode51 = appsTextGoqueueStatusCode51;
    }

    public String getAppsTextGoqueueStatusCode52() {
        return appsTextGoqueueStatusCode52;
    }

    public void setAppsTextGoqueueStatusCode52(String appsTextGoqueueStatusCode52) {
        this.appsTextGoqueueStatusCode52 = appsTextGoqueueStatusCode52;
    }

    public String getAppsTextGoqueueStatusCode53() {
        return appsTextGoqueueStatusCode53;
    }

    public void setAppsTextGoqueueStatusCode53(String appsTextGoqueueStatusCode53) {
        this.appsTextGoqueueStatusCode53 = appsTextGoqueueStatusCode53;
    }

    public String getAppsTextGoqueueStatusCode54() {
        return appsTextGoqueueStatusCode54;
    }

    public void setAppsTextGoqueueStatusCode54(String appsTextGoqueueStatusCode54) {
        this.appsTextGoqueueStatusCode54 = appsTextGoqueueStatusCode54;
    }

    /**
     * Reads "apps.text.goqueue.status.code.98", which is distinct from code 99 near the top of the
     * status accessors.
     */
    public String getAppsTextGoqueueStatusCode98() {
        return appsTextGoqueueStatusCode98;
    }

    public void setAppsTextGoqueueStatusCode98(String appsTextGoqueueStatusCode98) {
        this.appsTextGoqueueStatusCode98 = appsTextGoqueueStatusCode98;
    }

    public String getAppsTextDontUseEmailToLogin() {
        return appsTextDontUseEmailToLogin;
    }

    public void setAppsTextDontUseEmailToLogin(String appsTextDontUseEmailToLogin) {
        this.appsTextDontUseEmailToLogin = appsTextDontUseEmailToLogin;
    }

    public String getAppsTextNoAvailableShop() {
        return appsTextNoAvailableShop;
    }

    public void setAppsTextNoAvailableShop(String appsTextNoAvailableShop) {
        this.appsTextNoAvailableShop = appsTextNoAvailableShop;
    }

    public String getAppsTextUseCalendarOrNot() {
        return appsTextUseCalendarOrNot;
    }

    public void setAppsTextUseCalendarOrNot(String appsTextUseCalendarOrNot) {
        this.appsTextUseCalendarOrNot = appsTextUseCalendarOrNot;
    }

    public String getAppsTextUseCalendarInBooking() {
        return appsTextUseCalendarInBooking;
    }

    public void setAppsTextUseCalendarInBooking(String appsTextUseCalendarInBooking) {
        this.appsTextUseCalendarInBooking = appsTextUseCalendarInBooking;
    }

    public String getAppsTextTimeSlot() {
        return appsTextTimeSlot;
    }

    public void setAppsTextTimeSlot(String appsTextTimeSlot) {
        this.appsTextTimeSlot = appsTextTimeSlot;
    }

    public String getAppsTextNoAvailableTime() {
        return appsTextNoAvailableTime;
    }

    public void setAppsTextNoAvailableTime(String appsTextNoAvailableTime) {
        this.appsTextNoAvailableTime = appsTextNoAvailableTime;
    }

    public String getAppsTextLunch() {
        return appsTextLunch;
    }

    public void setAppsTextLunch(String appsTextLunch) {
        this.appsTextLunch = appsTextLunch;
    }

    public String getAppsTextTea() {
        return appsTextTea;
    }

    public void setAppsTextTea(String appsTextTea) {
        this.appsTextTea = appsTextTea;
    }

    public String getAppsTextDinner() {
        return appsTextDinner;
    }

    public void setAppsTextDinner(String appsTextDinner) {
        this.appsTextDinner = appsTextDinner;
    }

    public String getAppsTextBuffet() {
        return appsTextBuffet;
    }

    public void setAppsTextBuffet(String appsTextBuffet) {
        this.appsTextBuffet = appsTextBuffet;
    }

    public String getAppsTextCancelBookingsuccessful() {
        return appsTextCancelBookingsuccessful;
    }

    public void setAppsTextCancelBookingsuccessful(String appsTextCancelBookingsuccessful) {
        this.appsTextCancelBookingsuccessful = appsTextCancelBookingsuccessful;
    }

    public String getAppsTextEditBookingsuccessful() {
        return appsTextEditBookingsuccessful;
    }

    public void setAppsTextEditBookingsuccessful(String appsTextEditBookingsuccessful) {
        this.appsTextEditBookingsuccessful = appsTextEditBookingsuccessful;
    }

    public String getAppsTextBookingCannotSameDateSamePeriod2Times() {
        return appsTextBookingCannotSameDateSamePeriod2Times;
    }

    public void setAppsTextBookingCannotSameDateSamePeriod2Times(String appsTextBookingCannotSameDateSamePeriod2Times) {
        this.appsTextBookingCannotSameDateSamePeriod2Times = appsTextBookingCannotSameDateSamePeriod2Times;
    }

    public String getAppsTextBookingCannotMoreThan10() {
        return appsTextBookingCannotMoreThan10;
    }

    public void setAppsTextBookingCannotMoreThan10(String appsTextBookingCannotMoreThan10) {
        this.appsTextBookingCannotMoreThan10 = appsTextBookingCannotMoreThan10;
    }

    public String getAppsTextFacebookLoginFailNoConnectWithKabu() {
        return appsTextFacebookLoginFailNoConnectWithKabu;
    }

    public void setAppsTextFacebookLoginFailNoConnectWithKabu(String appsTextFacebookLoginFailNoConnectWithKabu) {
        this.appsTextFacebookLoginFailNoConnectWithKabu = appsTextFacebookLoginFailNoConnectWithKabu;
    }

    public String getAppsTextFacebookConnectFailConnectedAlready() {
        return appsTextFacebookConnectFailConnectedAlready;
    }

    public void setAppsTextFacebookConnectFailConnectedAlready(String appsTextFacebookConnectFailConnectedAlready) {
        this.appsTextFacebookConnectFailConnectedAlready = appsTextFacebookConnectFailConnectedAlready;
    }

    public String getAppsTextFacebookConnectFail() {
        return appsTextFacebookConnectFail;
    }

    public void setAppsTextFacebookConnectFail(String appsTextFacebookConnectFail) {
        this.appsTextFacebookConnectFail = appsTextFacebookConnectFail;
    }

    public String getAppsTextFacebookConnectSuccess() {
        return appsTextFacebookConnectSuccess;
    }

    public void setAppsTextFacebookConnectSuccess(String appsTextFacebookConnectSuccess) {
        this.appsTextFacebookConnectSuccess = appsTextFacebookConnectSuccess;
    }

    public String getAppsTextAlertUserAccountExpiry() {
        return appsTextAlertUserAccountExpiry;
    }

    public void setAppsTextAlertUserAccountExpiry(String appsTextAlertUserAccountExpiry) {
        this.appsTextAlertUserAccountExpiry = appsTextAlertUserAccountExpiry;
    }

    public String getAppsTextDisconnectWithFacebookSuccess() {
        return appsTextDisconnectWithFacebookSuccess;
    }

    public void setAppsTextDisconnectWithFacebookSuccess(String appsTextDisconnectWithFacebookSuccess) {
        this.appsTextDisconnectWithFacebookSuccess = appsTextDisconnectWithFacebookSuccess;
    }

    public String getAppsTextDisconnectWithFacebookFail() {
        return appsTextDisconnectWithFacebookFail;
    }

    public void setAppsTextDisconnectWithFacebookFail(String appsTextDisconnectWithFacebookFail) {
        this.appsTextDisconnectWithFacebookFail = appsTextDisconnectWithFacebookFail;
    }

    public String getAppsTextDisconnectWithFacebook() {
        return appsTextDisconnectWithFacebook;
    }

    public void setAppsTextDisconnectWithFacebook(String appsTextDisconnectWithFacebook) {
        this.appsTextDisconnectWithFacebook = appsTextDisconnectWithFacebook;
    }

    public String getAppsTextLoginWithFacebook() {
        return appsTextLoginWithFacebook;
    }

    public void setAppsTextLoginWithFacebook(String appsTextLoginWithFacebook) {
        this.appsTextLoginWithFacebook = appsTextLoginWithFacebook;
    }

    public String getAppsTextFacebookMessage() {
        return appsTextFacebookMessage;
    }

    public void setAppsTextFacebookMessage(String appsTextFacebookMessage) {
        this.appsTextFacebookMessage = appsTextFacebookMessage;
    }

    /**
     * Returns a String even though the name begins with "Has". A JSON boolean in the payload comes
     * back as "true" or "false".
     */
    public String getAppsTextHasMallQueue() {
        return appsTextHasMallQueue;
    }

    public void setAppsTextHasMallQueue(String appsTextHasMallQueue) {
        this.appsTextHasMallQueue = appsTextHasMallQueue;
    }

    public String getAppsTextRefreshQueueIndicator() {
        return appsTextRefreshQueueIndicator;
    }

    public void setAppsTextRefreshQueueIndicator(String appsTextRefreshQueueIndicator) {
        this.appsTextRefreshQueueIndicator = appsTextRefreshQueueIndicator;
    }

    public String getAppsTextPreorder() {
        return appsTextPreorder;
    }

    public void setAppsTextPreorder(String appsTextPreorder) {
        this.appsTextPreorder = appsTextPreorder;
    }

    public String getAppsTextCoupon() {
        return appsTextCoupon;
    }

    public void setAppsTextCoupon(String appsTextCoupon) {
        this.appsTextCoupon = appsTextCoupon;
    }

    public String getAppsTextMyorder() {
        return appsTextMyorder;
    }

    public void setAppsTextMyorder(String appsTextMyorder) {
        this.appsTextMyorder = appsTextMyorder;
    }

    public String getAppsTextRegistration() {
        return appsTextRegistration;
    }

    public void setAppsTextRegistration(String appsTextRegistration) {
        this.appsTextRegistration = appsTextRegistration;
    }

    public String getAppsTextPaxNo() {
        return appsTextPaxNo;
    }

    public void setAppsTextPaxNo(String appsTextPaxNo) {
        this.appsTextPaxNo = appsTextPaxNo;
    }

    public String getAppsTextTicketDeleteMsg() {
        return appsTextTicketDeleteMsg;
    }

    public void setAppsTextTicketDeleteMsg(String appsTextTicketDeleteMsg) {
        this.appsTextTicketDeleteMsg = appsTextTicketDeleteMsg;
    }

    public String getAppsTextBrandfilter() {
        return appsTextBrandfilter;
    }

    public void setAppsTextBrandfilter(String appsTextBrandfilter) {
        this.appsTextBrandfilter = appsTextBrandfilter;
    }

    public String getAppsTextBrandFilterAll() {
        return appsTextBrandFilterAll;
    }

    public void setAppsTextBrandFilterAll(String appsTextBrandFilterAll) {
        this.appsTextBrandFilterAll = appsTextBrandFilterAll;
    }

    public String getAppsTextBrandFilterCommon() {
        return appsTextBrandFilterCommon;
    }

    public void setAppsTextBrandFilterCommon(String appsTextBrandFilterCommon) {
        this.appsTextBrandFilterCommon = appsTextBrandFilterCommon;
    }

    public String getAppsTextFBNotConnect() {
        return appsTextFBNotConnect;
    }

    public void setAppsTextFBNotConnect(String appsTextFBNotConnect) {
        this.appsTextFBNotConnect = appsTextFBNotConnect;
    }

    public String getAppsTextFBNotConnect2() {
        return appsTextFBNotConnect2;
    }

    public void setAppsTextFBNotConnect2(String appsTextFBNotConnect2) {
        this.appsTextFBNotConnect2 = appsTextFBNotConnect2;
    }

    public String getAppsTextFBConnected() {
        return appsTextFBConnected;
    }

    public void setAppsTextFBConnected(String appsTextFBConnected) {
        this.appsTextFBConnected = appsTextFBConnected;
    }

    public String getAppsTextNoSummaryRecord() {
        return appsTextNoSummaryRecord;
    }

    public void setAppsTextNoSummaryRecord(String appsTextNoSummaryRecord) {
        this.appsTextNoSummaryRecord = appsTextNoSummaryRecord;
    }

    public String getAppsTextNoBonusRecord() {
        return appsTextNoBonusRecord;
    }

    public void setAppsTextNoBonusRecord(String appsTextNoBonusRecord) {
        this.appsTextNoBonusRecord = appsTextNoBonusRecord;
    }

    public String getAppsTextNoCouponRecord() {
        return appsTextNoCouponRecord;
    }

    public void setAppsTextNoCouponRecord(String appsTextNoCouponRecord) {
        this.appsTextNoCouponRecord = appsTextNoCouponRecord;
    }

    public String getAppsTextQrCodeNetworkError() {
        return appsTextQrCodeNetworkError;
    }

    public void setAppsTextQrCodeNetworkError(String appsTextQrCodeNetworkError) {
        this.appsTextQrCodeNetworkError = appsTextQrCodeNetworkError;
    }

    public String getAppsTextMembershipActivation() {
        return appsTextMembershipActivation;
    }

    public void setAppsTextMembershipActivation(String appsTextMembershipActivation) {
        this.appsTextMembershipActivation = appsTextMembershipActivation;
    }

    public String getAppsTextMACardImagetWithDomain() {
        return appsTextMACardImagetWithDomain;
    }

    public void setAppsTextMACardImagetWithDomain(String appsTextMACardImagetWithDomain) {
        this.appsTextMACardImagetWithDomain = appsTextMACardImagetWithDomain;
    }

    /**
     * Returns the value of "apps.text.ma.mandatoryfield". The method name keeps the field's
     * spelling, "Manatory".
     */
    public String getAppsTextMAManatoryField() {
        return appsTextMAManatoryField;
    }

    public void setAppsTextMAManatoryField(String appsTextMAManatoryField) {
        this.appsTextMAManatoryField = appsTextMAManatoryField;
    }

    public String getAppsTextMAAITitle() {
        return appsTextMAAITitle;
    }

    public void setAppsTextMAAITitle(String appsTextMAAITitle) {
        this.appsTextMAAITitle = appsTextMAAITitle;
    }

    public String getAppsTextMARegNo() {
        return appsTextMARegNo;
    }

    public void setAppsTextMARegNo(String appsTextMARegNo) {
        this.appsTextMARegNo = appsTextMARegNo;
    }

    public String getAppsTextMARegNoDesc() {
        return appsTextMARegNoDesc;
    }

    public void setAppsTextMARegNoDesc(String appsTextMARegNoDesc) {
        this.appsTextMARegNoDesc = appsTextMARegNoDesc;
    }

    public String getAppsTextMAActivationCode() {
        return appsTextMAActivationCode;
    }

    public void setAppsTextMAActivationCode(String appsTextMAActivationCode) {
        this.appsTextMAActivationCode = appsTextMAActivationCode;
    }

    public String getAppsTextMAPersonalInfoTitle() {
        return appsTextMAPersonalInfoTitle;
    }

    public void setAppsTextMAPersonalInfoTitle(String appsTextMAPersonalInfoTitle) {
        this.appsTextMAPersonalInfoTitle = appsTextMAPersonalInfoTitle;
    }

    public String getAppsTextMANameEn() {
        return appsTextMANameEn;
    }

    public void setAppsTextMANameEn(String appsTextMANameEn) {
        this.appsTextMANameEn = appsTextMANameEn;
    }

    public String getAppsTextMANameEnDesc() {
        return appsTextMANameEnDesc;
    }

    public void setAppsTextMANameEnDesc(String appsTextMANameEnDesc) {
        this.appsTextMANameEnDesc = appsTextMANameEnDesc;
    }

    /**
     * Reads the "apps.text.ma.ChineseName" value through the shortened name NameTc.
     */
    public String getAppsTextMANameTc() {
        return appsTextMANameTc;
    }

    public void setAppsTextMANameTc(String appsTextMANameTc) {
        this.appsTextMANameTc = appsTextMANameTc;
    }

    public String getAppsTextMASex() {
        return appsTextMASex;
    }

    public void setAppsTextMASex(String appsTextMASex) {
        this.appsTextMASex = appsTextMASex;
    }

    public String getAppsTextMAMale() {
        return appsTextMAMale;
    }

    public void setAppsTextMAMale(String appsTextMAMale) {
        this.appsTextMAMale = appsTextMAMale;
    }

    public String getAppsTextMAFemale() {
        return appsTextMAFemale;
    }

    public void setAppsTextMAFemale(String appsTextMAFemale) {
        this.appsTextMAFemale = appsTextMAFemale;
    }

    public String getAppsTextMAMobileNo() {
        return appsTextMAMobileNo;
    }

    public void setAppsTextMAMobileNo(String appsTextMAMobileNo) {
        this.appsTextMAMobileNo = appsTextMAMobileNo;
    }

    public String getAppsTextMAMobileDesc() {
        return appsTextMAMobileDesc;
    }

    public void setAppsTextMAMobileDesc(String appsTextMAMobileDesc) {
        this.appsTextMAMobileDesc = appsTextMAMobileDesc;
    }

    public String getAppsTextMAEMail() {
        return appsTextMAEMail;
    }

    public void setAppsTextMAEMail(String appsTextMAEMail) {
        this.appsTextMAEMail = appsTextMAEMail;
    }

    public String getAppsTextMAEMailDesc() {
        return appsTextMAEMailDesc;
    }

    public void setAppsTextMAEMailDesc(String appsTextMAEMailDesc) {
        this.appsTextMAEMailDesc = appsTextMAEMailDesc;
    }

    public String getAppsTextMAConfirmEmail() {
        return appsTextMAConfirmEmail;
    }

    public void setAppsTextMAConfirmEmail(String appsTextMAConfirmEmail) {
        this.appsTextMAConfirmEmail = appsTextMAConfirmEmail;
    }

    public String getAppsTextMADOB() {
        return appsTextMADOB;
    }

    public void setAppsTextMADOB(String appsTextMADOB) {
        this.appsTextMADOB = appsTextMADOB;
    }

    public String getAppsTextMADOBYear() {
        return appsTextMADOBYear;
    }

    public void setAppsTextMADOBYear(String appsTextMADOBYear) {
        this.appsTextMADOBYear = appsTextMADOBYear;
    }

    public String getAppsTextMADOBMonth() {
        return appsTextMADOBMonth;
    }

    public void setAppsTextMADOBMonth(String appsTextMADOBMonth) {
        this.appsTextMADOBMonth = appsTextMADOBMonth;
    }

    public String getAppsTextMADOBDesc() {
        return appsTextMADOBDesc;
    }

    public void setAppsTextMADOBDesc(String appsTextMADOBDesc) {
        this.appsTextMADOBDesc = appsTextMADOBDesc;
    }

    public String getAppsTextMADistrict() {
        return appsTextMADistrict;
    }

    public void setAppsTextMADistrict(String appsTextMADistrict) {
        this.appsTextMADistrict = appsTextMADistrict;
    }

    public String getAppsTextMAPleaseSelect() {
        return appsTextMAPleaseSelect;
    }

    public void setAppsTextMAPleaseSelect(String appsTextMAPleaseSelect) {
        this.appsTextMAPleaseSelect = appsTextMAPleaseSelect;
    }

    public String getAppsTextMAPlaceOfWork() {
        return appsTextMAPlaceOfWork;
    }

    public void setAppsTextMAPlaceOfWork(String appsTextMAPlaceOfWork) {
        this.appsTextMAPlaceOfWork = appsTextMAPlaceOfWork;
    }

    public String getAppsTextMARefRegNo() {
        return appsTextMARefRegNo;
    }

    public void setAppsTextMARefRegNo(String appsTextMARefRegNo) {
        this.appsTextMARefRegNo = appsTextMARefRegNo;
    }

    public String getAppsTextMARefRegNoDesc() {
        return appsTextMARefRegNoDesc;
    }

    public void setAppsTextMARefRegNoDesc(String appsTextMARefRegNoDesc) {
        this.appsTextMARefRegNoDesc = appsTextMARefRegNoDesc;
    }

    public String getAppsTextMARefRegActivationCode() {
        return appsTextMARefRegActivationCode;
    }

    public void setAppsTextMARefRegActivationCode(String appsTextMARefRegActivationCode) {
        this.appsTextMARefRegActivationCode = appsTextMARefRegActivationCode;
    }

    public String getAppsTextMAReceiveEnews() {
        return appsTextMAReceiveEnews;
    }

    public void setAppsTextMAReceiveEnews(String appsTextMAReceiveEnews) {
        this.appsTextMAReceiveEnews = appsTextMAReceiveEnews;
    }

    public String getAppsTextMAReceiveEnewsY() {
        return appsTextMAReceiveEnewsY;
    }

    public void setAppsTextMAReceiveEnewsY(String appsTextMAReceiveEnewsY) {
        this.appsTextMAReceiveEnewsY = appsTextMAReceiveEnewsY;
    }

    public String getAppsTextMAReceiveEnewsN() {
        return appsTextMAReceiveEnewsN;
    }

    public void setAppsTextMAReceiveEnewsN(String appsTextMAReceiveEnewsN) {
        this.appsTextMAReceiveEnewsN = appsTextMAReceiveEnewsN;
    }

    /**
     * Returns the "apps.text.ma.tnc" value. Note MTNC without the A in the accessor name.
     */
    public String getAppsTextMTNCTitle() {
        return appsTextMTNCTitle;
    }

    public void setAppsTextMTNCTitle(String appsTextMTNCTitle) {
        this.appsTextMTNCTitle = appsTextMTNCTitle;
    }

    /**
     * Despite the URL suffix, this returns whatever string the payload sent under
     * "apps.text.ma.tnc.IsHTML", unchanged.
     */
    public String getAppsTextMATNCURL() {
        return appsTextMATNCURL;
    }

    public void setAppsTextMATNCURL(String appsTextMATNCURL) {
        this.appsTextMATNCURL = appsTextMATNCURL;
    }

    public String getAppsTextMAAcceptTNC() {
        return appsTextMAAcceptTNC;
    }

    public void setAppsTextMAAcceptTNC(String appsTextMAAcceptTNC) {
        this.appsTextMAAcceptTNC = appsTextMAAcceptTNC;
    }

    public String getAppsTextMASubmit() {
        return appsTextMASubmit;
    }

    public void setAppsTextMASubmit(String appsTextMASubmit) {
        this.appsTextMASubmit = appsTextMASubmit;
    }

    public String getAppsTextMAReset() {
        return appsTextMAReset;
    }

    public void setAppsTextMAReset(String appsTextMAReset) {
        this.appsTextMAReset = appsTextMAReset;
    }

    public String getAppsTextMATNCMsg() {
        return appsTextMATNCMsg;
    }

    public void setAppsTextMATNCMsg(String appsTextMATNCMsg) {
        this.appsTextMATNCMsg = appsTextMATNCMsg;
    }

    public String getAppsTextMAPleaseEnter() {
        return appsTextMAPleaseEnter;
    }

    public void setAppsTextMAPleaseEnter(String appsTextMAPleaseEnter) {
        this.appsTextMAPleaseEnter = appsTextMAPleaseEnter;
    }

    public String getAppsTextMASuccess() {
        return appsTextMASuccess;
    }

    public void setAppsTextMASuccess(String appsTextMASuccess) {
        this.appsTextMASuccess = appsTextMASuccess;
    }

    public String getAppsTextMARegNoPH() {
        return appsTextMARegNoPH;
    }

    public void setAppsTextMARegNoPH(String appsTextMARegNoPH) {
        this.appsTextMARegNoPH = appsTextMARegNoPH;
    }

    public String getAppsTextMAActivationCodePH() {
        return appsTextMAActivationCodePH;
    }

    public void setAppsTextMAActivationCodePH(String appsTextMAActivationCodePH) {
        this.appsTextMAActivationCodePH = appsTextMAActivationCodePH;
    }

    public String getAppsTextMARefRegNoPH() {
        return appsTextMARefRegNoPH;
    }

    public void setAppsTextMARefRegNoPH(String appsTextMARefRegNoPH) {
        this.appsTextMARefRegNoPH = appsTextMARefRegNoPH;
    }

    /**
     * The accessor keeps the field's spelling "ActiviatonCode", while the key it reads is
     * "apps.text.ma.RefRegActivationCode.placeholder".
     */
    public String getAppsTextMARefRegActiviatonCodePH() {
        return appsTextMARefRegActiviatonCodePH;
    }

    public void setAppsTextMARefRegActiviatonCodePH(String appsTextMARefRegActiviatonCodePH) {
        this.appsTextMARefRegActiviatonCodePH = appsTextMARefRegActiviatonCodePH;
    }

    public String getAppsTextMAInvalidActivationCodeMSG() {
        return appsTextMAInvalidActivationCodeMSG;
    }

    public void setAppsTextMAInvalidActivationCodeMSG(String appsTextMAInvalidActivationCodeMSG) {
        this.appsTextMAInvalidActivationCodeMSG = appsTextMAInvalidActivationCodeMSG;
    }

    public String getAppsTextMAInvalidMobileNoMSG() {
        return appsTextMAInvalidMobileNoMSG;
    }

    public void setAppsTextMAInvalidMobileNoMSG(String appsTextMAInvalidMobileNoMSG) {
        this.appsTextMAInvalidMobileNoMSG = appsTextMAInvalidMobileNoMSG;
    }

    public String getAppsTextMAInvalidEmailFormatMSG() {
        return appsTextMAInvalidEmailFormatMSG;
    }

    public void setAppsTextMAInvalidEmailFormatMSG(String appsTextMAInvalidEmailFormatMSG) {
        this.appsTextMAInvalidEmailFormatMSG = appsTextMAInvalidEmailFormatMSG;
    }

    public String getAppsTextMAEmailNotMatchMSG() {
        return appsTextMAEmailNotMatchMSG;
    }

    public void setAppsTextMAEmailNotMatchMSG(String appsTextMAEmailNotMatchMSG) {
        this.appsTextMAEmailNotMatchMSG = appsTextMAEmailNotMatchMSG;
    }

    public String getAppsTextMAInvalidRefActivationNoMSG() {
        return appsTextMAInvalidRefActivationNoMSG;
    }

    public void setAppsTextMAInvalidRefActivationNoMSG(String appsTextMAInvalidRefActivationNoMSG) {
        this.appsTextMAInvalidRefActivationNoMSG = appsTextMAInvalidRefActivationNoMSG;
    }

    public String getAppsTextMASexNo() {
        return appsTextMASexNo;
    }

    public void setAppsTextMASexNo(String appsTextMASexNo) {
        this.appsTextMASexNo = appsTextMASexNo;
    }

    public String getAppsTextMAWorkNotice() {
        return appsTextMAWorkNotice;
    }

    public void setAppsTextMAWorkNotice(String appsTextMAWorkNotice) {
        this.appsTextMAWorkNotice = appsTextMAWorkNotice;
    }

    public String getAppsTextMALivingNotice() {
        return appsTextMALivingNotice;
    }

    public void setAppsTextMALivingNotice(String appsTextMALivingNotice) {
        this.appsTextMALivingNotice = appsTextMALivingNotice;
    }

    public String getAppsTextMADOBNotice() {
        return appsTextMADOBNotice;
    }

    public void setAppsTextMADOBNotice(String appsTextMADOBNotice) {
        this.appsTextMADOBNotice = appsTextMADOBNotice;
    }

    public String getAppsTextMANoDistrict() {
        return appsTextMANoDistrict;
    }

    public void setAppsTextMANoDistrict(String appsTextMANoDistrict) {
        this.appsTextMANoDistrict = appsTextMANoDistrict;
    }

    public String getAppsTextTimeSlotMSG() {
        return appsTextTimeSlotMSG;
    }

    public void setAppsTextTimeSlotMSG(String appsTextTimeSlotMSG) {
        this.appsTextTimeSlotMSG = appsTextTimeSlotMSG;
    }

    public String getAppsTextTimeMsg() {
        return appsTextTimeMsg;
    }

    public void setAppsTextTimeMsg(String appsTextTimeMsg) {
        this.appsTextTimeMsg = appsTextTimeMsg;
    }

    public String getAppsTextNoRecordMyBooking() {
        return appsTextNoRecordMyBooking;
    }

    public void setAppsTextNoRecordMyBooking(String appsTextNoRecordMyBooking) {
        this.appsTextNoRecordMyBooking = appsTextNoRecordMyBooking;
    }

    public String getAppsTextMemberPrivilege() {
        return appsTextMemberPrivilege;
    }

    public void setAppsTextMemberPrivilege(String appsTextMemberPrivilege) {
        this.appsTextMemberPrivilege = appsTextMemberPrivilege;
    }

    public String getAppsTextIqueueExceed() {
        return appsTextIqueueExceed;
    }

    public void setAppsTextIqueueExceed(String appsTextIqueueExceed) {
        this.appsTextIqueueExceed = appsTextIqueueExceed;
    }

    /**
     * Returns the value of "apps.text.preorder.confirmorderText1". The _Scan suffix comes only
     * from the field name.
     */
    public String getAppsTextPreOrderConfirmText_Scan() {
        return appsTextPreOrderConfirmText_Scan;
    }

    public void setAppsTextPreOrderConfirmText_Scan(String appsTextPreOrderConfirmText_Scan) {
        this.appsTextPreOrderConfirmText_Scan = appsTextPreOrderConfirmText_Scan;
    }

    /**
     * Returns the value of "apps.text.preorder.confirmorderText2", the partner of
     * getAppsTextPreOrderConfirmText_Scan.
     */
    public String getAppsTextPreOrderConfirmText_Available() {
        return appsTextPreOrderConfirmText_Available;
    }

    public void setAppsTextPreOrderConfirmText_Available(String appsTextPreOrderConfirmText_Available) {
        this.appsTextPreOrderConfirmText_Available = appsTextPreOrderConfirmText_Available;
    }

    /**
     * Reads "apps.text.preorder.addtocart", though the method name lacks the PreOrder part.
     */
    public String getAppsTextAddToCart() {
        return appsTextAddToCart;
    }

    public void setAppsTextAddToCart(String appsTextAddToCart) {
        this.appsTextAddToCart = appsTextAddToCart;
    }

    public String getAppsTextPreOrderTotal() {
        return appsTextPreOrderTotal;
    }

    public void setAppsTextPreOrderTotal(String appsTextPreOrderTotal) {
        this.appsTextPreOrderTotal = appsTextPreOrderTotal;
    }

    public String getAppsTextPreOrderShop() {
        return appsTextPreOrderShop;
    }

    public void setAppsTextPreOrderShop(String appsTextPreOrderShop) {
        this.appsTextPreOrderShop = appsTextPreOrderShop;
    }

    public String getAppsTextPreOrderTimeSlot() {
        return appsTextPreOrderTimeSlot;
    }

    public void setAppsTextPreOrderTimeSlot(String appsTextPreOrderTimeSlot) {
        this.appsTextPreOrderTimeSlot = appsTextPreOrderTimeSlot;
    }

    public String getAppsTextPreOrderName() {
        return appsTextPreOrderName;
    }

    public void setAppsTextPreOrderName(String appsTextPreOrderName) {
        this.appsTextPreOrderName = appsTextPreOrderName;
    }

    public String getAppsTextPreOrderGoToMenu() {
        return appsTextPreOrderGoToMenu;
    }

    public void setAppsTextPreOrderGoToMenu(String appsTextPreOrderGoToMenu) {
        this.appsTextPreOrderGoToMenu = appsTextPreOrderGoToMenu;
    }

    public String getAppsTextPreOrderItem() {
        return appsTextPreOrderItem;
    }

    public void setAppsTextPreOrderItem(String appsTextPreOrderItem) {
        this.appsTextPreOrderItem = appsTextPreOrderItem;
    }

    public String getAppsTextPreOrderQty() {
        return appsTextPreOrderQty;
    }

    public void setAppsTextPreOrderQty(String appsTextPreOrderQty) {
        this.appsTextPreOrderQty = appsTextPreOrderQty;
    }

    public String getAppsTextPreOrderModify() {
        return appsTextPreOrderModify;
    }

    public void setAppsTextPreOrderModify(String appsTextPreOrderModify) {
        this.appsTextPreOrderModify = appsTextPreOrderModify;
    }

    public String getAppsTextPreOrderItems() {
        return appsTextPreOrderItems;
    }

    public void setAppsTextPreOrderItems(String appsTextPreOrderItems) {
        this.appsTextPreOrderItems = appsTextPreOrderItems;
    }

    public String getAppsTextPreOrderQrCode() {
        return appsTextPreOrderQrCode;
    }

    public void setAppsTextPreOrderQrCode(String appsTextPreOrderQrCode) {
        this.appsTextPreOrderQrCode = appsTextPreOrderQrCode;
    }

    public String getAppsTextPreOrderQrCodeText() {
        return appsTextPreOrderQrCodeText;
    }

    public void setAppsTextPreOrderQrCodeText(String appsTextPreOrderQrCodeText) {
        this.appsTextPreOrderQrCodeText = appsTextPreOrderQrCodeText;
    }

    public String getAppsTextPreOrderOption() {
        return appsTextPreOrderOption;
    }

    public void setAppsTextPreOrderOption(String appsTextPreOrderOption) {
        this.appsTextPreOrderOption = appsTextPreOrderOption;
    }

    public String getAppsTextPreOrderConfirm() {
        return appsTextPreOrderConfirm;
    }

    public void setAppsTextPreOrderConfirm(String appsTextPreOrderConfirm) {
        this.appsTextPreOrderConfirm = appsTextPreOrderConfirm;
    }

    public String getAppsTextPreOrderGrandMenu() {
        return appsTextPreOrderGrandMenu;
    }

    public void setAppsTextPreOrderGrandMenu(String appsTextPreOrderGrandMenu) {
        this.appsTextPreOrderGrandMenu = appsTextPreOrderGrandMenu;
    }

    public String getAppsTextPreOrderSetMenu() {
        return appsTextPreOrderSetMenu;
    }

    public void setAppsTextPreOrderSetMenu(String appsTextPreOrderSetMenu) {
        this.appsTextPreOrderSetMenu = appsTextPreOrderSetMenu;
    }

    public String getAppsTextPreOrderNext() {
        return appsTextPreOrderNext;
    }

    public void setAppsTextPreOrderNext(String appsTextPreOrderNext) {
        this.appsTextPreOrderNext = appsTextPreOrderNext;
    }

    public String getAppsTextPreOrderOk() {
        return appsTextPreOrderOk;
    }

    public void setAppsTextPreOrderOk(String appsTextPreOrderOk) {
        this.appsTextPreOrderOk = appsTextPreOrderOk;
    }

    public String getAppsTextPreOrderConFirmOrder() {
        return appsTextPreOrderConFirmOrder;
    }

    public void setAppsTextPreOrderConFirmOrder(String appsTextPreOrderConFirmOrder) {
        this.appsTextPreOrderConFirmOrder = appsTextPreOrderConFirmOrder;
    }

    public String getAppsTextMyOrderbrand() {
        return appsTextMyOrderbrand;
    }

    public void setAppsTextMyOrderbrand(String appsTextMyOrderbrand) {
        this.appsTextMyOrderbrand = appsTextMyOrderbrand;
    }

    public String getAppsTextMyOrderAddress() {
        return appsTextMyOrderAddress;
    }

    public void setAppsTextMyOrderAddress(String appsTextMyOrderAddress) {
        this.appsTextMyOrderAddress = appsTextMyOrderAddress;
    }

    public String getAppsTextMyOrderDate() {
        return appsTextMyOrderDate;
    }

    public void setAppsTextMyOrderDate(String appsTextMyOrderDate) {
        this.appsTextMyOrderDate = appsTextMyOrderDate;
    }

    public String getAppsTextMyOrderTimeSlot() {
        return appsTextMyOrderTimeSlot;
    }

    public void setAppsTextMyOrderTimeSlot(String appsTextMyOrderTimeSlot) {
        this.appsTextMyOrderTimeSlot = appsTextMyOrderTimeSlot;
    }

    public String getAppsTextMyOrderDetails() {
        return appsTextMyOrderDetails;
    }

    public void setAppsTextMyOrderDetails(String appsTextMyOrderDetails) {
        this.appsTextMyOrderDetails = appsTextMyOrderDetails;
    }

    /**
     * Reads the "apps.text.myorder.norecord" key despite the PreOrder in its name.
     */
    public String getAppsTextPreOrderNoRecord() {
        return appsTextPreOrderNoRecord;
    }

    public void setAppsTextPreOrderNoRecord(String appsTextPreOrderNoRecord) {
        this.appsTextPreOrderNoRecord = appsTextPreOrderNoRecord;
    }

    public String getAppsTextPreOrderPrevious() {
        return appsTextPreOrderPrevious;
    }

    public void setAppsTextPreOrderPrevious(String appsTextPreOrderPrevious) {
        this.appsTextPreOrderPrevious = appsTextPreOrderPrevious;
    }

    public String getAppsTextPreOrderNoDishes() {
        return appsTextPreOrderNoDishes;
    }

    public void setAppsTextPreOrderNoDishes(String appsTextPreOrderNoDishes) {
        this.appsTextPreOrderNoDishes = appsTextPreOrderNoDishes;
    }

    public String getAppsTextPreOrderNoSet() {
        return appsTextPreOrderNoSet;
    }

    public void setAppsTextPreOrderNoSet(String appsTextPreOrderNoSet) {
        this.appsTextPreOrderNoSet = appsTextPreOrderNoSet;
    }

    public String getAppsTextPreOrderSpecialRequest() {
        return appsTextPreOrderSpecialRequest;
    }

    public void setAppsTextPreOrderSpecialRequest(String appsTextPreOrderSpecialRequest) {
        this.appsTextPreOrderSpecialRequest = appsTextPreOrderSpecialRequest;
    }

    public String getAppsTextPreOrderSelectShopMsg() {
        return appsTextPreOrderSelectShopMsg;
    }

    public void setAppsTextPreOrderSelectShopMsg(String appsTextPreOrderSelectShopMsg) {
        this.appsTextPreOrderSelectShopMsg = appsTextPreOrderSelectShopMsg;
    }

    public String getAppsTextPreOrderSetOptionSelectMsg() {
        return appsTextPreOrderSetOptionSelectMsg;
    }

    public void setAppsTextPreOrderSetOptionSelectMsg(String appsTextPreOrderSetOptionSelectMsg) {
        this.appsTextPreOrderSetOptionSelectMsg = appsTextPreOrderSetOptionSelectMsg;
    }

    public String getAppsTextPreOrderGetMenuFailMsg() {
        return appsTextPreOrderGetMenuFailMsg;
    }

    public void setAppsTextPreOrderGetMenuFailMsg(String appsTextPreOrderGetMenuFailMsg) {
        this.appsTextPreOrderGetMenuFailMsg = appsTextPreOrderGetMenuFailMsg;
    }

    public String getAppsTextMemberQrCodeFailMsg() {
        return appsTextMemberQrCodeFailMsg;
    }

    public void setAppsTextMemberQrCodeFailMsg(String appsTextMemberQrCodeFailMsg) {
        this.appsTextMemberQrCodeFailMsg = appsTextMemberQrCodeFailMsg;
    }

    public String getAppsTextPreOrderSubmitFailMsg() {
        return appsTextPreOrderSubmitFailMsg;
    }

    public void setAppsTextPreOrderSubmitFailMsg(String appsTextPreOrderSubmitFailMsg) {
        this.appsTextPreOrderSubmitFailMsg = appsTextPreOrderSubmitFailMsg;
    }

    public String getAppsTextPreOrderSubmitSuccessMsg() {
        return appsTextPreOrderSubmitSuccessMsg;
    }

    public void setAppsTextPreOrderSubmitSuccessMsg(String appsTextPreOrderSubmitSuccessMsg) {
        this.appsTextPreOrderSubmitSuccessMsg = appsTextPreOrderSubmitSuccessMsg;
    }

    public String getAppsTextPreOrderNoFoodMsg() {
        return appsTextPreOrderNoFoodMsg;
    }

    public void setAppsTextPreOrderNoFoodMsg(String appsTextPreOrderNoFoodMsg) {
        this.appsTextPreOrderNoFoodMsg = appsTextPreOrderNoFoodMsg;
    }

    public String getAppsTextMyOrderGetHistoryFailMsg() {
        return appsTextMyOrderGetHistoryFailMsg;
    }

    public void setAppsTextMyOrderGetHistoryFailMsg(String appsTextMyOrderGetHistoryFailMsg) {
        this.appsTextMyOrderGetHistoryFailMsg = appsTextMyOrderGetHistoryFailMsg;
    }

    public String getAppsTextPreOrderAddCartSuccessMsg() {
        return appsTextPreOrderAddCartSuccessMsg;
    }

    public void setAppsTextPreOrderAddCartSuccessMsg(String appsTextPreOrderAddCartSuccessMsg) {
        this.appsTextPreOrderAddCartSuccessMsg = appsTextPreOrderAddCartSuccessMsg;
    }

    public String getAppsTextPreOrderItemLimitMsg() {
        return appsTextPreOrderItemLimitMsg;
    }

    public void setAppsTextPreOrderItemLimitMsg(String appsTextPreOrderItemLimitMsg) {
        this.appsTextPreOrderItemLimitMsg = appsTextPreOrderItemLimitMsg;
    }

    public String getAppsTextPreOrderSetMenuText() {
        return appsTextPreOrderSetMenuText;
    }

    public void setAppsTextPreOrderSetMenuText(String appsTextPreOrderSetMenuText) {
        this.appsTextPreOrderSetMenuText = appsTextPreOrderSetMenuText;
    }

    public String getAppsTextPreOrderNoServieceMsg() {
        return appsTextPreOrderNoServieceMsg;
    }

    public void setAppsTextPreOrderNoServieceMsg(String appsTextPreOrderNoServieceMsg) {
        this.appsTextPreOrderNoServieceMsg = appsTextPreOrderNoServieceMsg;
    }

    /**
     * Returns the value of "apps.text.tips.title". The key has no preorder segment.
     */
    public String getAppsTextPreOrderTipsTitle() {
        return appsTextPreOrderTipsTitle;
    }

    public void setAppsTextPreOrderTipsTitle(String appsTextPreOrderTipsTitle) {
        this.appsTextPreOrderTipsTitle = appsTextPreOrderTipsTitle;
    }

    public String getAppsTextPreOrderUpdateMenu() {
        return appsTextPreOrderUpdateMenu;
    }

    public void setAppsTextPreOrderUpdateMenu(String appsTextPreOrderUpdateMenu) {
        this.appsTextPreOrderUpdateMenu = appsTextPreOrderUpdateMenu;
    }

    public String getAppsTextArCamIncompatibleMsg() {
        return appsTextArCamIncompatibleMsg;
    }

    public void setAppsTextArCamIncompatibleMsg(String appsTextArCamIncompatibleMsg) {
        this.appsTextArCamIncompatibleMsg = appsTextArCamIncompatibleMsg;
    }

    /**
     * The method name uses "Tex" without the t, matching the field. Callers must spell it that
     * way.
     */
    public String getAppsTexPreOrderView() {
        return appsTexPreOrderView;
    }

    public void setAppsTexPreOrderView(String appsTexPreOrderView) {
        this.appsTexPreOrderView = appsTexPreOrderView;
    }

    public String getAppsTextArCamShare() {
        return appsTextArCamShare;
    }

    public void setAppsTextArCamShare(String appsTextArCamShare) {
        this.appsTextArCamShare = appsTextArCamShare;
    }

    public String getAppsTextArCamContinue() {
        return appsTextArCamContinue;
    }

    public void setAppsTextArCamContinue(String appsTextArCamContinue) {
        this.appsTextArCamContinue = appsTextArCamContinue;
    }

    /**
     * Accessors for appsTextTitle, the three title fields and the two booking message fields are
     * grouped here, far from their field declarations. The behaviour is the same plain read.
     */
    public String getAppsTextTitle() {
        return appsTextTitle;
    }

    public void setAppsTextTitle(String appsTextTitle) {
        this.appsTextTitle = appsTextTitle;
    }

    /**
     * Returns "" rather than null when the payload omitted "apps.text.mr", because of the field
     * initializer. It returns null only if the payload held an explicit null or the setter was
     * given null.
     */
    public String getAppsTextMr() {
        return appsTextMr;
    }

    /**
     * Accepts null and stores it, which removes the empty-string default for the rest of this
     * object's life.
     */
    public void setAppsTextMr(String appsTextMr) {
        this.appsTextMr = appsTextMr;
    }

    public String getAppsTextMs() {
        return appsTextMs;
    }

    public void setAppsTextMs(String appsTextMs) {
        this.appsTextMs = appsTextMs;
    }

    public String getAppsTextTitleMsg() {
        return appsTextTitleMsg;
    }

    public void setAppsTextTitleMsg(String appsTextTitleMsg) {
        this.appsTextTitleMsg = appsTextTitleMsg;
    }

    /**
     * Like getAppsTextMr and getAppsTextMs, this returns "" when the key was absent, not null.
     */
    public String getAppsTextMrs() {
        return appsTextMrs;
    }

    public void setAppsTextMrs(String appsTextMrs) {
        this.appsTextMrs = appsTextMrs;
    }

    public String getAppsTextBookingNameMsg() {
        return appsTextBookingNameMsg;
    }

    public void setAppsTextBookingNameMsg(String appsTextBookingNameMsg) {
        this.appsTextBookingNameMsg = appsTextBookingNameMsg;
    }

    /**
     * Returns the raw "apps.text.fastpass-tnc.IsHTML" string. No HTML handling happens here.
     */
    public String getAppsTextFastPassTnCHTML() {
        return appsTextFastPassTnCHTML;
    }

    public void setAppsTextFastPassTnCHTML(String appsTextFastPassTnCHTML) {
        this.appsTextFastPassTnCHTML = appsTextFastPassTnCHTML;
    }

    public String getAppsTextFastPassTnCConfirm() {
        return appsTextFastPassTnCConfirm;
    }

    public void setAppsTextFastPassTnCConfirm(String appsTextFastPassTnCConfirm) {
        this.appsTextFastPassTnCConfirm = appsTextFastPassTnCConfirm;
    }

    /**
     * This and the next two getters return the three bonus point strings separately. No value is
     * summed or derived.
     */
    public String getAppsTextTotalBonusPoint() {
        return appsTextTotalBonusPoint;
    }

    public void setAppsTextTotalBonusPoint(String appsTextTotalBonusPoint) {
        this.appsTextTotalBonusPoint = appsTextTotalBonusPoint;
    }

    public String getAppsTextOldBonusPoint() {
        return appsTextOldBonusPoint;
    }

    public void setAppsTextOldBonusPoint(String appsTextOldBonusPoint) {
        this.appsTextOldBonusPoint = appsTextOldBonusPoint;
    }

    public String getAppsTextCurrentBonusPoint() {
        return appsTextCurrentBonusPoint;
    }

    public void setAppsTextCurrentBonusPoint(String appsTextCurrentBonusPoint) {
        this.appsTextCurrentBonusPoint = appsTextCurrentBonusPoint;
    }

    public String getAppsTextTakeaway() {
        return appsTextTakeaway;
    }

    public void setAppsTextTakeaway(String appsTextTakeaway) {
        this.appsTextTakeaway = appsTextTakeaway;
    }

    public String getAppsTextTakeawayTitle() {
        return appsTextTakeawayTitle;
    }

    public void setAppsTextTakeawayTitle(String appsTextTakeawayTitle) {
        this.appsTextTakeawayTitle = appsTextTakeawayTitle;
    }

    public String getAppsTextTakeawaySelectBrand() {
        return appsTextTakeawaySelectBrand;
    }

    public void setAppsTextTakeawaySelectBrand(String appsTextTakeawaySelectBrand) {
        this.appsTextTakeawaySelectBrand = appsTextTakeawaySelectBrand;
    }

    /**
     * Reads the capital-Q key "apps.text.goQueue.TotalWaiting".
     */
    public String getAppsTextGoQueueTotalWaiting() {
        return appsTextGoQueueTotalWaiting;
    }

    public void setAppsTextGoQueueTotalWaiting(String appsTextGoQueueTotalWaiting) {
        this.appsTextGoQueueTotalWaiting = appsTextGoQueueTotalWaiting;
    }

    /**
     * The accessors for "apps.text.goQueue.BeforeYouWaiting" sit here, far from the field near the
     * status codes.
     */
    public String getAppsTextGoQueueBeforeYouWaiting() {
        return appsTextGoQueueBeforeYouWaiting;
    }

    public void setAppsTextGoQueueBeforeYouWaiting(String appsTextGoQueueBeforeYouWaiting) {
        this.appsTextGoQueueBeforeYouWaiting = appsTextGoQueueBeforeYouWaiting;
    }

    public String getAppsTextQuotaExceedMessage() {
        return appsTextQuotaExceedMessage;
    }

    public void setAppsTextQuotaExceedMessage(String appsTextQuotaExceedMessage) {
        this.appsTextQuotaExceedMessage = appsTextQuotaExceedMessage;
    }

    /**
     * Reads appsTextGoQueueSTicketRemarks, the "apps.text.goqueue.STicketRemarks" value, although
     * the method name has no S. When renaming, look up this getter together with its setter, which
     * does carry the S.
     */
    public String getAppsTextGoQueueTicketRemarks() {
        return appsTextGoQueueSTicketRemarks;
    }

    /**
     * Writes the same field that getAppsTextGoQueueTicketRemarks reads. The two method names
     * differ by the S.
     */
    public void setAppsTextGoQueueSTicketRemarks(String appsTextGoQueueSTicketRemarks) {
        this.appsTextGoQueueSTicketRemarks = appsTextGoQueueSTicketRemarks;
    }

    /**
     * Reads the separate "apps.text.goqueue.ticket.STicketRemarks" value, which is not the one
     * returned by getAppsTextGoQueueTicketRemarks.
     */
    public String getAppsTextGoQueueTicketSTicketRemarks() {
        return appsTextGoQueueTicketSTicketRemarks;
    }

    /**
     * Writes only the ".ticket.STicketRemarks" field and leaves the other remarks field as it was.
     */
    public void setAppsTextGoQueueTicketSTicketRemarks(String appsTextGoQueueTicketSTicketRemarks) {
        this.appsTextGoQueueTicketSTicketRemarks = appsTextGoQueueTicketSTicketRemarks;
    }
}
