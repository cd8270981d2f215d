/*
 * Not part of the Facebook SDK: a helper of the Facebook stand-ins. Facebook's sign-in can't be
 * had here, so sign-in and the Graph "me" request answer with one local account read from
 * stubs/data/facebook_account.json (under the working directory), or from
 * ${kabu.stubs}/data/facebook_account.json when the system property "kabu.stubs" is set.
 * Keys: id, name, access_token (required), email and any other profile fields (optional).
 */
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the local account the stand-in Facebook classes sign in with.
 */
public final class LocalFacebookAccount {

    /** Key of the access token in the account file; never answered as a Graph field. */
    public static final String KEY_ACCESS_TOKEN = "access_token";

    private LocalFacebookAccount() {
    }

    /** Path of the account file. */
    public static File file() {
        String root = System.getProperty("kabu.stubs");
        if (root != null) {
            return new File(root, "data/facebook_account.json");
        }
        return new File("stubs/data/facebook_account.json");
    }

    /** The account as JSON; throws FacebookException when it can't be read or lacks a key. */
    public static JSONObject read() {
        File file = file();
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            JSONObject account = new JSONObject(out.toString("UTF-8"));
            account.getString("id");
            account.getString("name");
            account.getString(KEY_ACCESS_TOKEN);
            return account;
        } catch (IOException e) {
            throw new FacebookException("Cannot read the local Facebook account " + file.getAbsolutePath(), e);
        } catch (JSONException e) {
            throw new FacebookException("Bad local Facebook account " + file.getAbsolutePath(), e);
        }
    }
}
