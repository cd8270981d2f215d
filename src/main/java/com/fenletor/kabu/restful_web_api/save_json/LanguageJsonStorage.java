/*
 * Saves and loads a Language object as language.json, with FileStorageOfJson doing the Gson
 * conversion and the file input and output.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.Language;

public class LanguageJsonStorage extends FileStorageOfJson<Language>{
    public LanguageJsonStorage(Context context) {
        super(context);
    }
    public LanguageJsonStorage(Context context, Language language) {
        super(context, language);
    }
    @Override
    protected String getFileName() {
        return "language.json";
    }
}
