/*
 * Keeps notification-driven home-screen state in static fields that every caller in the app
 * process shares. setNewsInfoForHome stores the notification list, and getInfovalueForHome reads
 * the message-type value of its first entry. setNewsListItem treats that value as a news id and
 * copies matching stored news items into newsListByNotification, whose last item getNewsListItem
 * returns. Matches pile up until clearNewsListByNotification runs.
 */
package com.fenletor.kabu.push_notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenletor.kabu.restful_web_api.models.NewsListContainer;
import com.fenletor.kabu.restful_web_api.models.notification_folder.Notification;
import com.fenletor.kabu.restful_web_api.save_json.NewsListContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

public class NotificationHelper {
    public static Bundle newsBundle;
    static List<NewsListContainer.NewsListC.news> newsListByNotification = new ArrayList<>();
    public static List<Notification> NotificaitonListForHome;
    public static Notification NotificationInfoForHome;
    public static Boolean backToHomeEnable, MenuIconFlag;



    /**
     * Only logs the two message-type extras and keeps nothing. For an intent without extras,
     * getExtras returns null and the next line throws.
     */
    public static void getNotificationData(Intent ntyIntent){

        Bundle extras = ntyIntent.getExtras();
        String MsgType = extras.getString("message_type");
        Log.d("getmessagetype", MsgType);

        String MsgTypeValue = extras.getString("message_type_value");
        Log.d("getmessagetypevalue", MsgTypeValue);

    }





    public static NewsListContainer.NewsListC.news getNewsListItem() {
        NewsListContainer.NewsListC.news news = null;

        // returns the last item of the list
        if (newsListByNotification != null) {
            // Each element overwrites the one before, so an empty list gives null.
            for (NewsListContainer.NewsListC.news i : newsListByNotification
                 ) {
                news = i;
            }
        }
        return news;
    }

    public static void setNewsListItem(Context context) {
        NewsListContainerJsonStorage newsListContainerJsonStorage = new NewsListContainerJsonStorage(context);
        NewsListContainer newsListContainer = (NewsListContainer) newsListContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();
        if (newsListContainer != null && newsListContainer.getGetNewsList().getNews().size() > 0) {
            for (NewsListContainer.NewsListC.news newslist : newsListContainer.getGetNewsList().getNews()) {
                // With no home notification value the method returns at once, before any id is
                // compared.
                if (TextUtils.isEmpty(getInfovalueForHome())) {
                    return;
                } else {
                    // The value must parse as a decimal integer: "42" matches news whose int_id is
                    // 42, while "abc" makes Integer.valueOf throw NumberFormatException.
                    int storedvalue = Integer.valueOf(getInfovalueForHome()).intValue();
                    if (newslist.getInt_id() == storedvalue) {
                        // Calling again without clearNewsListByNotification appends the same
                        // matches a second time.
                        newsListByNotification.add(newslist);

                    }
                }
                Log.d("sameNewID", "get the New List");

                Gson gson = new Gson();
                String newArrayList = gson.toJson(newsListByNotification);
                System.out.println("NewListByNotification:==" + newArrayList);

            }

        }
    }

    public static void clearNewsListByNotification() {
        newsListByNotification.clear();
    }

    public static Bundle getNewsItem() {
        if (newsBundle != null) {
            return newsBundle;
        } else {
            return null;
        }
    }

    public static String getInfovalueForHome() {
        // value of the first notification only
        if (NotificaitonListForHome != null && NotificaitonListForHome.size() != 0) {
            for (Notification notify : NotificaitonListForHome
            ) {
                String infoValue = notify.getMessageTypeValue();
                return infoValue;
            }
        }


        return null;
    }

    public static void setNewsInfoForHome(List<Notification> entry) {
        // The caller's list object itself is stored, so clearHomeNotificationInfo empties that
        // same list.
        NotificaitonListForHome = entry;
    }

    public static void clearHomeNotificationInfo() {
        // Throws NullPointerException unless setNewsInfoForHome has stored a non-null list.
        NotificaitonListForHome.clear();
    }

    public static void getBacktoHome(Activity activity) {
        // A true flag is consumed by setting it to false, and null or false are left as they are.
        if (backToHomeEnable != null && backToHomeEnable == true) {
          backToHomeEnable = false;
        }
    }

    public static void setMenuIconFlag(Boolean flag) {
        MenuIconFlag = flag;
    }

    public static Boolean getMenuIconFlag() {
        // An unset flag reads as false.
        if (MenuIconFlag!=null){
            return MenuIconFlag;
        }
        return false;
    }

    public static void setBacktoHome(Boolean entry) {
        backToHomeEnable = entry;
    }


}
