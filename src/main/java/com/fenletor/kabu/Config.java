package com.fenletor.kabu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.fenletor.kabu.restful_web_api.models.appWelcomeMessage_folder.AppWelcomeMessageContainer;
import com.fenletor.kabu.restful_web_api.models.takeaway_folder.TakeoutOrderListContainer;

import java.util.ArrayList;
import java.util.Random;

/**
 * App-wide constants, screen-size helpers and the few values shared between screens while the
 * app runs (welcome messages, takeaway order icons and the activation form draft).
 */
public class Config {

    /** Result code a cancel dialog returns to its target fragment when an item is removed. */
    public static final int REMOVE_ITEM_NUMBER = 1001;

    /** Intent extra key asking MainActivity to open the activation page; its value is GOTO_ACTIVATION_AS_ARGUMENT. */
    public static final String GOTO_ACTIVATION_PAGE = "goto_activation_page";
    public static final String GOTO_ACTIVATION_AS_ARGUMENT = "activation";

    /** Takeaway order icons loaded at launch; null until loaded. */
    public static TakeoutOrderListContainer takeoutOrderListContainer;

    /** Welcome messages still to show; HomeFragment removes each one once shown. */
    public static ArrayList<AppWelcomeMessageContainer.AppWelcomeMessage.WelcomeMessage> appWelcomeMessageList =
            new ArrayList<AppWelcomeMessageContainer.AppWelcomeMessage.WelcomeMessage>();

    /** Draft of the activation form, kept while the user moves between screens. */
    public static ActivationInfoContainer activationInfoContainer = new ActivationInfoContainer();

    private static final Random random = new Random();

    /** The given base URL, or the same path on the host in system property "kabu.host" (e.g. http://127.0.0.1:8080) when it is set. */
    public static String serverUrl(String url) { String host = System.getProperty("kabu.host"); return host == null ? url : url.replaceFirst("^https?://[^/]+", host); }

    /** Screen width in pixels. */
    public static int pxScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen width in dp, from the system display metrics. */
    public static float dpScreenW() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    /** dp to pixels with the context's density. */
    public static float dpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** dp to pixels with the system display density. */
    public static float dpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Pixels to dp with the context's density. */
    public static float pixelsToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** An opaque colour with random red, green and blue. */
    public static int randomColor() {
        return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /** Values typed into the activation form; every field starts as "". */
    public static class ActivationInfoContainer {
        private String regNo = "";
        private String activationCode = "";
        private String englishName = "";
        private String chineseName = "";
        private String sex = "";
        private String phoneNo = "";
        private String email = "";
        private String emailConfirm = "";
        private String selectedYear = "";
        private String selectedMonth = "";
        private String district = "";
        private String districtWork = "";
        private String refRegNo = "";
        private String refActivationCode = "";

        public String getRegNo() {
            return regNo;
        }

        public void setRegNo(String regNo) {
            this.regNo = regNo;
        }

        public String getActivationCode() {
            return activationCode;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmailConfirm() {
            return emailConfirm;
        }

        public void setEmailConfirm(String emailConfirm) {
            this.emailConfirm = emailConfirm;
        }

        public String getSelectedYear() {
            return selectedYear;
        }

        public void setSelectedYear(String selectedYear) {
            this.selectedYear = selectedYear;
        }

        public String getSelectedMonth() {
            return selectedMonth;
        }

        public void setSelectedMonth(String selectedMonth) {
            this.selectedMonth = selectedMonth;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrictWork() {
            return districtWork;
        }

        public void setDistrictWork(String districtWork) {
            this.districtWork = districtWork;
        }

        public String getRefRegNo() {
            return refRegNo;
        }

        public void setRefRegNo(String refRegNo) {
            this.refRegNo = refRegNo;
        }

        public String getRefActivationCode() {
            return refActivationCode;
        }

        public void setRefActivationCode(String refActivationCode) {
            this.refActivationCode = refActivationCode;
        }
    }
}
