/*
 * Decides whether the signed-in member's account has passed its expiry day and can warn the user.
 * The constructor takes the expiry date string from the stored member record, or from the stored
 * login container when no member record exists. checkWhetherDateExpiry compares today with that
 * date and stores the outcome in isExpiry, which showAlertToUser and getResult read.
 * checkWhetherDateExpiry must run before either of them, because isExpiry starts as false.
 */
package com.fenletor.kabu.member.others;

import android.content.Context;

import com.fenletor.kabu.others.Others;
import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;
import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.KabuMemberLoginContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.MemberJsonStorage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CheckUserExpiryDate {

    boolean isExpiry;
    /**
     * Stays null when neither stored record is found. getExpiryDateTimeMillis then returns 0, so
     * checkWhetherDateExpiry marks the account expired.
     */
    String expiryDate;

    public CheckUserExpiryDate(Context context){

        KabuMemberLoginContainerJsonStorage kabuMemberLoginContainerJsonStorage = new KabuMemberLoginContainerJsonStorage(context);
        KabuMemberLoginContainer kabuMemberLoginContainer = (KabuMemberLoginContainer) kabuMemberLoginContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        MemberJsonStorage memberJsonStorage = new MemberJsonStorage(context);
        Member member = (Member) memberJsonStorage.readJsonStringFromFile().getObjectFromJson();


        // The member record wins whenever both sources are stored.
        if(member != null){

            expiryDate = member.getExpiryDate();

        }
        else{
            if(kabuMemberLoginContainer != null){

                expiryDate = kabuMemberLoginContainer.getKabu_MemberLogin().getMember().getExpiryDate();

            }

        }

    }

    private long getExpiryDateTimeMillis(){

        if(expiryDate != null && expiryDate.length() > 0){

            Calendar calendar = Calendar.getInstance();
            // Reads fixed positions: year from characters 0 to 3, month from 5 to 6 and day from 8
            // to 9, so any one-character separator works. A shorter string makes substring throw.
            // Only the date fields change, so the time of day stays at the moment getInstance ran.
            calendar.set( Integer.parseInt(expiryDate.substring(0,4))   //year
                    , Integer.parseInt(expiryDate.substring(5,7)) - 1  //month, Calendar months start at 0
                    , Integer.parseInt(expiryDate.substring(8,10)) // day
            );

            return calendar.getTimeInMillis();

        }
        else{

            return 0;

        }

    }

    private long getCurrentTimeMillis(){

        Date currentUtlDateTime = new Date(System.currentTimeMillis()); //Current date
        // Locale.US keeps the output digits ASCII, so the fixed substring positions below match
        // the yyyy/MM/dd layout.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy/MM/dd", Locale.US); //format date

        String currentDate = simpleDateFormat1.format(currentUtlDateTime);

        Calendar calendar = Calendar.getInstance();
        calendar.set( Integer.parseInt(currentDate.substring(0,4))   //year
                , Integer.parseInt(currentDate.substring(5,7)) - 1  //month, Calendar months start at 0
                , Integer.parseInt(currentDate.substring(8,10)) // day
        );

        return calendar.getTimeInMillis();

    }

    public CheckUserExpiryDate checkWhetherDateExpiry(){

        // getCurrentTimeMillis is evaluated first. On the expiry day both calendars share the
        // date, and the expiry one has the same or a later time of day, so the difference is zero
        // or less and the account is not expired. From the next day on it is about a day or more,
        // and the account is expired.
        if(getCurrentTimeMillis() - getExpiryDateTimeMillis() <= 0){

            isExpiry = false;

        }
        else{

            isExpiry = true;

        }
        // Returning this allows chaining, as in new
        // CheckUserExpiryDate(ctx).checkWhetherDateExpiry().getResult().
        return this;
    }

    /**
     * Reads labels on each call and falls back to the built-in text when none are stored. The
     * dialog appears only when isExpiry is true.
     */
    public void showAlertToUser(Context context){

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(context);
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        String message = "Your user account expiry";

        if(labelContainer != null){

            message = labelContainer.getGetLabel().getLabel().getAppsTextAlertUserAccountExpiry();

        }

        if(isExpiry){

            Others.showAlertDialogWithMessage(context, message);

        }

    }

    public boolean getResult(){

        return isExpiry;

    }

    /**
     * Same label lookup and fallback as showAlertToUser, but it shows nothing and ignores
     * isExpiry.
     */
    public String getMessage(Context context){

        LabelContainerJsonStorage labelContainerJsonStorage = new LabelContainerJsonStorage(context);
        LabelContainer labelContainer = (LabelContainer) labelContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        String message = "Your user account expiry";

        if(labelContainer != null){

            message = labelContainer.getGetLabel().getLabel().getAppsTextAlertUserAccountExpiry();

        }

        return message;
    }

    
}
