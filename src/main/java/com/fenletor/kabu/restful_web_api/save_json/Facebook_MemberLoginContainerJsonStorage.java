/*
 * Stores a FacebookMemberLoginContainer in loadingImage.json, the file name
 * LoadingImageContainerJsonStorage also returns, so saving either object replaces the other's file
 * and reading parses whichever JSON was written last.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.facebook_login_folder.FacebookMemberLoginContainer;

public class Facebook_MemberLoginContainerJsonStorage extends  FileStorageOfJson<FacebookMemberLoginContainer> {


    public Facebook_MemberLoginContainerJsonStorage(Context context) {
        super(context);
    }

    public Facebook_MemberLoginContainerJsonStorage(Context context, FacebookMemberLoginContainer facebook_MemberLoginContainer) {
        super(context, facebook_MemberLoginContainer);
    }

    @Override
    protected String getFileName() {
        return "loadingImage.json";
    }
}
