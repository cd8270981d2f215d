/*
 * Flat Gson model of one member record: each field is bound to an exact, case-sensitive JSON key
 * through @SerializedName and kept by @Expose, then read and replaced through a get/set pair.
 * Numbers map to int or double and flags to boolean, so absent keys fall back to 0, 0.0 or false,
 * while absent strings stay null. Dates arrive and stay as strings, some in two forms under a base
 * key and a _string key.
 */
package com.fenletor.kabu.restful_web_api.models.connect_with_facebook_folder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member {

    /**
     * Double, so a fractional amount such as 12.5 is kept as read; compare Bonus, which is an int.
     */
    @Expose
    @SerializedName("AccumulatedAmount")
    private double accumulatedAmount;
    @Expose
    @SerializedName("ActivationCode")
    private String activationCode;
    @Expose
    @SerializedName("Active")
    private boolean active;
    /**
     * Int field: a whole number such as 12 reads fine, but 12.5 under Bonus makes Gson throw a
     * JsonSyntaxException rather than round.
     */
    @Expose
    @SerializedName("Bonus")
    private int bonus;
    @Expose
    @SerializedName("Code")
    private String code;
    @Expose
    @SerializedName("Email")
    private String email;
    /**
     * Read as a JSON number, unlike Active which is a boolean; a true or false value under Enabled
     * fails to parse.
     */
    @Expose
    @SerializedName("Enabled")
    private int enabled;
    /**
     * ExpiryDate and ExpiryDate_string are separate keys kept as text; nothing here converts or
     * compares them.
     */
    @Expose
    @SerializedName("ExpiryDate")
    private String expiryDate;
    @Expose
    @SerializedName("ExpiryDate_string")
    private String expiryDateString;
    @Expose
    @SerializedName("JoinDate")
    private String joinDate;
    /**
     * JoinDate likewise comes as two independent strings; changing one through its setter leaves
     * the other untouched.
     */
    @Expose
    @SerializedName("JoinDate_string")
    private String joinDateString;
    @Expose
    @SerializedName("LivingDistrict")
    private String livingDistrict;
    /**
     * Key spelled in lower camel case, unlike most keys in this class; Gson matches it only in
     * this exact case.
     */
    @Expose
    @SerializedName("loginByToken")
    private boolean loginByToken;
    @Expose
    @SerializedName("LoginID")
    private String loginID;
    /**
     * Bound to the lowercase logined key; a reply sending Logined would leave this false.
     */
    @Expose
    @SerializedName("logined")
    private boolean logined;
    @Expose
    @SerializedName("MemberCardCode")
    private String memberCardCode;
    @Expose
    @SerializedName("MemberCurrentType")
    private String memberCurrentType;
    /**
     * Mapped from the snake_case member_id key; a missing id reads as 0, which a caller cannot
     * tell apart from an id of 0.
     */
    @Expose
    @SerializedName("member_id")
    private int memberId;
    @Expose
    @SerializedName("MemberNewType")
    private String memberNewType;
    @Expose
    @SerializedName("MemberTypeCode")
    private String memberTypeCode;
    /**
     * MemberTypeName1 and MemberTypeName2 are independent strings beside MemberTypeCode,
     * MemberCurrentType and MemberNewType; this class keeps no link between them.
     */
    @Expose
    @SerializedName("MemberTypeName1")
    private String memberTypeName1;
    @Expose
    @SerializedName("MemberTypeName2")
    private String memberTypeName2;
    @Expose
    @SerializedName("Mobile")
    private String mobile;
    /**
     * Int month and year; with no key present both stay 0, so a caller sees 0 for an unknown birth
     * month or year.
     */
    @Expose
    @SerializedName("MonthOfBirth")
    private int monthOfBirth;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Name1")
    private String name1;
    @Expose
    @SerializedName("Name2")
    private String name2;
    /**
     * Field oS is bound to the OS key and reached through getOS and setOS.
     */
    @Expose
    @SerializedName("OS")
    private String oS;
    @Expose
    @SerializedName("Password")
    private String password;
    /**
     * Double like AccumulatedAmount; an integer JSON value such as 40 reads as 40.0.
     */
    @Expose
    @SerializedName("Point")
    private double point;
    @Expose
    @SerializedName("PromotionAlert")
    private int promotionAlert;
    @Expose
    @SerializedName("ReferralMemberCardCode")
    private String referralMemberCardCode;
    /**
     * Int code, so a reply must send a number here; this class gives no meaning to the values.
     */
    @Expose
    @SerializedName("Sex")
    private int sex;
    /**
     * The str_ keys are lowercase snake_case mapped to camel-case fields, all typed String; Gson
     * turns a JSON true or 5 under them into the text true or 5 rather than rejecting it.
     */
    @Expose
    @SerializedName("str_facebook_id")
    private String strFacebookId;
    @Expose
    @SerializedName("str_facebook_name")
    private String strFacebookName;
    @Expose
    @SerializedName("str_facebook_token")
    private String strFacebookToken;
    @Expose
    @SerializedName("str_is_kabu")
    private String strIsKabu;
    @Expose
    @SerializedName("str_fenletor_login")
    private String strFenletorLogin;
    @Expose
    @SerializedName("str_fenletor_member_active")
    private String strFenletorMemberActive;
    @Expose
    @SerializedName("str_fenletor_name")
    private String strFenletorName;
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Username, LoginID, Name, Name1 and Name2 are all separate keys; setting one never updates
     * another.
     */
    @Expose
    @SerializedName("Username")
    private String username;
    @Expose
    @SerializedName("WorkingDistrict")
    private String workingDistrict;
    @Expose
    @SerializedName("YearOfBirth")
    private int yearOfBirth;

    public int getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(int yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public int getMonthOfBirth() {
        return monthOfBirth;
    }

    public void setMonthOfBirth(int monthOfBirth) {
        this.monthOfBirth = monthOfBirth;
    }

    public String getWorkingDistrict() {
        return workingDistrict;
    }

    public void setWorkingDistrict(String workingDistrict) {
        this.workingDistrict = workingDistrict;
    }

    public String getLivingDistrict() {
        return livingDistrict;
    }

    public void setLivingDistrict(String livingDistrict) {
        this.livingDistrict = livingDistrict;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiryDateString() {
        return expiryDateString;
    }

    public void setExpiryDateString(String expiryDateString) {
        this.expiryDateString = expiryDateString;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getMemberCardCode() {
        return memberCardCode;
    }

    public void setMemberCardCode(String memberCardCode) {
        this.memberCardCode = memberCardCode;
    }

    public String getMemberTypeCode() {
        return memberTypeCode;
    }

    public void setMemberTypeCode(String memberTypeCode) {
        this.memberTypeCode = memberTypeCode;
    }

    public String getMemberNewType() {
        return memberNewType;
    }

    public void setMemberNewType(String memberNewType) {
        this.memberNewType = memberNewType;
    }

    public String getMemberCurrentType() {
        return memberCurrentType;
    }

    public void setMemberCurrentType(String memberCurrentType) {
        this.memberCurrentType = memberCurrentType;
    }

    public String getMemberTypeName1() {
        return memberTypeName1;
    }

    public void setMemberTypeName1(String memberTypeName1) {
        this.memberTypeName1 = memberTypeName1;
    }

    public String getMemberTypeName2() {
        return memberTypeName2;
    }

    public void setMemberTypeName2(String memberTypeName2) {
        this.memberTypeName2 = memberTypeName2;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getPromotionAlert() {
        return promotionAlert;
    }

    public void setPromotionAlert(int promotionAlert) {
        this.promotionAlert = promotionAlert;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public String getJoinDateString() {
        return joinDateString;
    }

    public void setJoinDateString(String joinDateString) {
        this.joinDateString = joinDateString;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getReferralMemberCardCode() {
        return referralMemberCardCode;
    }

    public void setReferralMemberCardCode(String referralMemberCardCode) {
        this.referralMemberCardCode = referralMemberCardCode;
    }

    /**
     * Returns the raw int from Enabled; reading it as on or off is left to the caller.
     */
    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public double getAccumulatedAmount() {
        return accumulatedAmount;
    }

    public void setAccumulatedAmount(double accumulatedAmount) {
        this.accumulatedAmount = accumulatedAmount;
    }

    public String getToken() {
        return token;
    }

    /**
     * Replaces the text kept under the token key; it is separate from the str_facebook_token value
     * set by setStrFacebookToken.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStrIsKabu() {
        return strIsKabu;
    }

    public void setStrIsKabu(String strIsKabu) {
        this.strIsKabu = strIsKabu;
    }

    public String getStrFacebookId() {
        return strFacebookId;
    }

    public void setStrFacebookId(String strFacebookId) {
        this.strFacebookId = strFacebookId;
    }

    public String getStrFacebookToken() {
        return strFacebookToken;
    }

    public void setStrFacebookToken(String strFacebookToken) {
        this.strFacebookToken = strFacebookToken;
    }

    public String getStrFacebookName() {
        return strFacebookName;
    }

    public void setStrFacebookName(String strFacebookName) {
        this.strFacebookName = strFacebookName;
    }

    public String getStrFenletorLogin() {
        return strFenletorLogin;
    }

    public void setStrFenletorLogin(String strFenletorLogin) {
        this.strFenletorLogin = strFenletorLogin;
    }

    public String getStrFenletorName() {
        return strFenletorName;
    }

    public void setStrFenletorName(String strFenletorName) {
        this.strFenletorName = strFenletorName;
    }

    public String getStrFenletorMemberActive() {
        return strFenletorMemberActive;
    }

    public void setStrFenletorMemberActive(String strFenletorMemberActive) {
        this.strFenletorMemberActive = strFenletorMemberActive;
    }

    /**
     * False both when the reply says false and when the logined key is missing, since the field is
     * a primitive.
     */
    public boolean isLogined() {
        return logined;
    }

    public void setLogined(boolean logined) {
        this.logined = logined;
    }

    public boolean isLoginByToken() {
        return loginByToken;
    }

    public void setLoginByToken(boolean loginByToken) {
        this.loginByToken = loginByToken;
    }

    public String getOS() {
        return oS;
    }

    public void setOS(String oS) {
        this.oS = oS;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns whatever text came under Password, unchanged; this class does no hashing or masking.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Boolean read from the Active key; false when the key is missing.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
