/*
 * Persists a KabuMemberLoginContainer as KabuMemberLogin.json in external app storage; build it
 * with the object to save, or with only a context to read the stored JSON back.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.KabuMemberLoginContainer;

public class KabuMemberLoginContainerJsonStorage extends FileStorageOfJson<KabuMemberLoginContainer>{
    public KabuMemberLoginContainerJsonStorage(Context context) {
        super(context);
    }

    public KabuMemberLoginContainerJsonStorage(Context context, KabuMemberLoginContainer kabuMemberLoginContainer) {
        super(context, kabuMemberLoginContainer);
    }
    @Override
    protected String getFileName() {
        return "KabuMemberLogin.json";
    }
}
