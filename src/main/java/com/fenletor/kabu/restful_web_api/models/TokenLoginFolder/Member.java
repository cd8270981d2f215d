/*
 * Carries a member's account profile as exchanged in JSON: login and card identifiers, names,
 * contact details, points and their expiry dates, membership type, birth year and month, linked
 * social-login values and several login flags. Gson maps each field through its annotated key, and
 * since every field is marked @Expose, each one is read and written even when Gson is set to skip
 * unmarked fields. Field order plays no part in the mapping, so the fields declared between the
 * accessors further down work the same as those at the top. No method derives one value from
 * another; each accessor only reads or replaces its own field.
 */
package com.fenletor.kabu.restful_web_api.models.TokenLoginFolder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member {
    @SerializedName("ActivationCode")
    @Expose
    private String activationCode;
    /**
     * Amounts and points are doubles, so a JSON value such as 12.5 keeps its fraction, and a
     * missing key leaves 0.0 rather than null.
     */
    @SerializedName("AccumulatedAmount")
    @Expose
    private double accumulatedAmount;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("CurrentYearPoint")
    @Expose
    private double currentYearPoint;
    /**
     * ExpiryDate and ExpiryDate_string are separate keys, both stored as strings. Neither is
     * computed from the other, so one can be filled while the other stays null; the JoinDate and
     * LastYearPointExpiryDate pairs behave the same way.
     */
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("ExpiryDate_string")
    @Expose
    private String expiryDateString;
    @SerializedName("JoinDate")
    @Expose
    private String joinDate;
    @SerializedName("JoinDate_string")
    @Expose
    private String joinDateString;
    @SerializedName("LastYearPoint")
    @Expose
    private double lastYearPoint;
    @SerializedName("LastYearPointExpiryDate")
    @Expose
    private String lastYearPointExpiryDate;
    @SerializedName("LastYearPointExpiryDate_string")
    @Expose
    private String lastYearPointExpiryDateString;

    /**
     * LoginID, Username, Code, MemberCardCode and KabuMemberCode are all separate keys, so a match
     * on one of them says nothing about the others.
     */
    @SerializedName("LoginID")
    @Expose
    private String loginID;
    /**
     * Point, CurrentYearPoint and LastYearPoint are independent keys; setting one does not update
     * any total or the others.
     */
    @SerializedName("Point")
    @Expose
    private double point;
    /**
     * Enabled, PromotionAlert, Sex and Bonus are read as ints. A missing key gives 0, and a
     * fractional number such as 1.5 makes Gson reject the whole document.
     */
    @SerializedName("Enabled")
    @Expose
    private int enabled;
    @SerializedName("Username")
    @Expose
    private String username;
    @SerializedName("ReferralMemberCardCode")
    @Expose
    private String referralMemberCardCode;
    @SerializedName("Email")
    @Expose
    private String email;
    /**
     * Password is marked for both reading and writing, so any JSON that Gson builds from this
     * object includes it.
     */
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("PromotionAlert")
    @Expose
    private int promotionAlert;
    /**
     * The JSON key here is snake case, unlike most of its neighbours; the annotation, not the
     * field name, decides the key, so renaming the field leaves the mapping intact.
     */
    @SerializedName("member_id")
    @Expose
    private int memberId;
    /**
     * Name, Name1 and Name2 are stored apart and never combined here.
     */
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("MemberCardCode")
    @Expose
    private String memberCardCode;
    /**
     * MemberTypeCode, MemberNewType and MemberCurrentType are kept side by side as strings;
     * setting one leaves the others untouched.
     */
    @SerializedName("MemberTypeCode")
    @Expose
    private String memberTypeCode;
    @SerializedName("MemberTypeName1")
    @Expose
    private String memberTypeName1;
    @SerializedName("MemberTypeName2")
    @Expose
    private String memberTypeName2;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("Sex")
    @Expose
    private int sex;
    @SerializedName("Bonus")
    @Expose
    private int bonus;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("LivingDistrict")
    @Expose
    private String livingDistrict;
    @SerializedName("Name1")
    @Expose
    private String name1;
    @SerializedName("Name2")
    @Expose
    private String name2;
    /**
     * "Active" and "str_fenletor_member_active" are separate keys; neither is derived from the other
     * here.
     */
    @SerializedName("Active")
    @Expose
    private boolean active;

    @SerializedName("MemberNewType")
    @Expose
    private String memberNewType;

    @SerializedName("MemberCurrentType")
    @Expose
    private String memberCurrentType;

    @SerializedName("KabuMemberCode")
    @Expose
    private String kabuMemberCode;

    @SerializedName("WorkingDistrict")
    @Expose
    private String workingDistrict;

    /**
     * Birth year and month are stored as given, with 0 when absent, so a month of 0 or 13 is kept
     * as it is.
     */
    @SerializedName("YearOfBirth")
    @Expose
    private int yearOfBirth;

    @SerializedName("MonthOfBirth")
    @Expose
    private int monthOfBirth;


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

    public String getKabuMemberCode() {
        return kabuMemberCode;
    }

    public void setKabuMemberCode(String kabuMemberCode) {
        this.kabuMemberCode = kabuMemberCode;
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

    public double getCurrentYearPoint() {
        return currentYearPoint;
    }

    public void setCurrentYearPoint(double currentYearPoint) {
        this.currentYearPoint = currentYearPoint;
    }

    public String getLastYearPointExpiryDate() {
        return lastYearPointExpiryDate;
    }

    public void setLastYearPointExpiryDate(String lastYearPointExpiryDate) {
        this.lastYearPointExpiryDate = lastYearPointExpiryDate;
    }

    public String getLastYearPointExpiryDateString() {
        return lastYearPointExpiryDateString;
    }

    public void setLastYearPointExpiryDateString(String lastYearPointExpiryDateString) {
        this.lastYearPointExpiryDateString = lastYearPointExpiryDateString;
    }

    public double getLastYearPoint() {
        return lastYearPoint;
    }

    public void setLastYearPoint(double lastYearPoint) {
        this.lastYearPoint = lastYearPoint;
    }

    /**
     * Reads the token field declared just below it; that key is lowercase token, unlike the
     * capitalised keys above.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @SerializedName("token")
    @Expose
    private String token;

    public String getStrIsKabu() {
        return strIsKabu;
    }

    public void setStrIsKabu(String strIsKabu) {
        this.strIsKabu = strIsKabu;
    }

    /**
     * str_is_kabu is held as a string, not a boolean, so callers compare text rather than test a
     * flag.
     */
    @SerializedName("str_is_kabu")
    @Expose
    private String strIsKabu;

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

    /**
     * The str_facebook_* and str_fenletor_* values are all plain strings held exactly as sent.
     */
    @SerializedName("str_facebook_id")
    @Expose
    private String strFacebookId;

    @SerializedName("str_facebook_token")
    @Expose
    private String strFacebookToken;

    @SerializedName("str_facebook_name")
    @Expose
    private String strFacebookName;

    @SerializedName("str_fenletor_login")
    @Expose
    private String strFenletorLogin;

    @SerializedName("str_fenletor_name")
    @Expose
    private String strFenletorName;

    /**
     * Kept as a string, so Gson applies no true or false conversion when reading it.
     */
    @SerializedName("str_fenletor_member_active")
    @Expose
    private String strFenletorMemberActive;

    /**
     * logined and loginByToken are primitive booleans. They start false and stay false when their
     * keys are absent, so a missing key reads the same as an explicit false.
     */
    @SerializedName("logined")
    @Expose
    private boolean logined;

    @SerializedName("loginByToken")
    @Expose
    private boolean loginByToken;

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    /**
     * The key and field are both spelled OS in capitals, and getOS and setOS follow that spelling.
     */
    @SerializedName("OS")
    @Expose
    private String OS;


    /**
     * Returns 0 when member_id was missing, so 0 here may mean either an absent key or a real id
     * of 0.
     */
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns false both when Active was sent as false and when the key was missing.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }



    /**
     * A primitive boolean read from the snake-case key, false unless the JSON carries true.
     */
    @SerializedName("kabu_go_submit")
    @Expose
    private boolean kabuGoSubmit;


    public boolean isKabuGoSubmit() {
        return kabuGoSubmit;
    }

    public void setKabuGoSubmit(boolean kabuGoSubmit) {
        this.kabuGoSubmit = kabuGoSubmit;
    }

}
