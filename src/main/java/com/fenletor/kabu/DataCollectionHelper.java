package com.fenletor.kabu;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.fenletor.kabu.restful_web_api.models.RegIdContainerFold.RegIdContainer;
import com.fenletor.kabu.restful_web_api.models.label_v2.ChangeLabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.ChangeLabelContainerJsonStorage;
import com.fenletor.kabu.restful_web_api.save_json.RegIdContainerJsonStorage;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide data kept between screens: the label texts by key (read from labelList.json), the
 * push registration id (kept in regId.json) and the Uri a notification asked the app to open.
 */
public class DataCollectionHelper {

    private static Map<String, String> labels = new HashMap<String, String>();
    private static String regId;
    private static Uri customUri;

    /**
     * Reads labelList.json, written by LaunchActivity, and keeps its key-to-text map. A missing or
     * empty file leaves the labels as they were.
     */
    public static void loadLabels(Context context) {
        ChangeLabelContainer container = (ChangeLabelContainer) new ChangeLabelContainerJsonStorage(context)
                .readJsonStringFromFile().getObjectFromJson();
        if (container != null && container.getGetLabel() != null && container.getGetLabel().getLabel() != null) {
            labels = container.getGetLabel().getLabel();
        } else {
            Log.d("DataCollectionHelper", "no labels in labelList.json");
        }
    }

    /** The label text for key, or null when the key is unknown. */
    public static String getLabel(String key) {
        return labels.get(key);
    }

    /** Keeps the registration id and saves it to regId.json. */
    public static void setRegID(String id) {
        regId = id;
        Context context = MyApplication.getAppContext();
        if (context != null) {
            new RegIdContainerJsonStorage(context, new RegIdContainer(id)).convertObjectToJsonString().writeJsonStringToFile();
        }
    }

    /** The registration id set last, else the one saved in regId.json, else null. */
    public static String getRegID() {
        Context context = MyApplication.getAppContext();
        if (regId == null && context != null) {
            RegIdContainer container = (RegIdContainer) new RegIdContainerJsonStorage(context)
                    .readJsonStringFromFile().getObjectFromJson();
            if (container != null) {
                regId = container.getRegId();
            }
        }
        return regId;
    }

    public static void setCustomUri(Uri uri) {
        customUri = uri;
    }

    /** The Uri from the last "open_action" extra, or null. */
    public static Uri getCustomUri() {
        return customUri;
    }
}
