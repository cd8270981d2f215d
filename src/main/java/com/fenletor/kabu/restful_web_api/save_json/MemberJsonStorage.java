/*
 * Persists a Member object as Member.json in the app's external files directory, inheriting every
 * read, write and delete step from FileStorageOfJson.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.Member;

public class MemberJsonStorage extends FileStorageOfJson<Member>{
    public MemberJsonStorage(Context context) {
        super(context);
    }

    public MemberJsonStorage(Context context, Member member) {
        super(context, member);
    }
    @Override
    protected String getFileName() {
        return "Member.json";
    }
}
