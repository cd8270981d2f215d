/*
 * Turns the Facebook read and publish scope strings in the stored app version record into lists of
 * permission names. Each getter reads the record from storage on every call and splits the scope
 * on commas. It returns null when the record or the scope is absent.
 */
package com.fenletor.kabu.member.others;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.AppVersion_folder.AppVersionContainer;
import com.fenletor.kabu.restful_web_api.save_json.AppVersionContainerJsonStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

public class FacebookThings {

    @Nullable
    public List<String> getFacebookReadPermissions(Context context){

        AppVersionContainerJsonStorage appVersionContainerJsonStorage = new AppVersionContainerJsonStorage(context);
        AppVersionContainer appVersionContainer = (AppVersionContainer) appVersionContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        List<String> mReadPermissions = null;


        if(appVersionContainer != null){

            String facebookScopeRead = appVersionContainer.getGetAppsVersion().getSystemFacebookScopeRead();

            if(facebookScopeRead != null){

                // split does not trim spaces, so "email, public_profile" yields "email" and "
                // public_profile". Trailing empty pieces are dropped, so "a,b," yields two
                // entries.
                String[] spiltedFb = facebookScopeRead.split(",");

                if(spiltedFb != null){

                    // Copied into an ArrayList because Arrays.asList is fixed-size, so callers can
                    // add or remove entries.
                    mReadPermissions = new ArrayList<>(Arrays.asList(spiltedFb));

                    return mReadPermissions;

                }

            }

        }

        return null;

    }

    /**
     * Same splitting as the read scope. Returns null when there is no stored container or no
     * publish scope.
     */
    @Nullable
    public List<String> getFacebookPublishPermissions(Context context){

        AppVersionContainerJsonStorage appVersionContainerJsonStorage = new AppVersionContainerJsonStorage(context);
        AppVersionContainer appVersionContainer = (AppVersionContainer) appVersionContainerJsonStorage.readJsonStringFromFile().getObjectFromJson();

        List<String> mPublishPermission = null;

        if(appVersionContainer != null){

            String facebookScopeWrite = appVersionContainer.getGetAppsVersion().getSystemFacebookScopePublish();

            if(facebookScopeWrite != null){

                String spiltedFb[] = facebookScopeWrite.split(",");

                if(spiltedFb != null){

                    // Same ArrayList copy as the read list, so the returned list can be changed.
                    mPublishPermission = new ArrayList<>(Arrays.asList(spiltedFb));

                    return mPublishPermission;

                }

            }

        }

        return null;

    }

}
