/*
 * Keeps a LoadingImageContainer in loadingImage.json, a name
 * Facebook_MemberLoginContainerJsonStorage also returns, so either class may read JSON the other
 * wrote, and deleting through either removes the shared file.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.LoadingImageContainer;

public class LoadingImageContainerJsonStorage extends  FileStorageOfJson<LoadingImageContainer>{

    public LoadingImageContainerJsonStorage(Context context) {
        super(context);
    }

    public LoadingImageContainerJsonStorage(Context context, LoadingImageContainer loadingImageContainer) {
        super(context, loadingImageContainer);
    }

    @Override
    protected String getFileName() {
        return "loadingImage.json";
    }
}
