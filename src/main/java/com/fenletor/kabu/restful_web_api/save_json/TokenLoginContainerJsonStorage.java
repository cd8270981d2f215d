/*
 * Specialises FileStorageOfJson for TokenLoginContainer under the file name "TokenLogin.json". The
 * second constructor also hands the base a starting TokenLoginContainer along with the Context.
 */
package com.fenletor.kabu.restful_web_api.save_json;

import android.content.Context;

import com.fenletor.kabu.restful_web_api.models.TokenLoginFolder.TokenLoginContainer;

public class TokenLoginContainerJsonStorage extends FileStorageOfJson<TokenLoginContainer> {


    public TokenLoginContainerJsonStorage(Context context) {
        super(context);
    }

    public TokenLoginContainerJsonStorage(Context context, TokenLoginContainer tokenLoginContainer) {
        super(context, tokenLoginContainer);
    }

    @Override
    protected String getFileName() {
        return "TokenLogin.json";
    }
}
