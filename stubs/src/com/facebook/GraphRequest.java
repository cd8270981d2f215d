/*
 * Stand-in for the Facebook SDK's GraphRequest: the Facebook SDK is not served here, and the
 * Graph API can't be reached. Only the "me" request exists: it is answered with the local
 * account (see LocalFacebookAccount), giving the fields named in "me?fields=..." that the
 * account has (id and name when no fields are named).
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A "me" request for an access token, answered on the main thread.
 */
public class GraphRequest {

    private static final String TAG = "GraphRequest";

    /** Receives the answer of a request for one JSON object. */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private String graphPath = "me";

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    /** A request for the token's own user. */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** Path with optional query, e.g. "me?fields=id,name,email". */
    public void setGraphPath(String graphPath) {
        this.graphPath = graphPath;
    }

    /** Answers each request on the main thread, in order. */
    public static void executeBatchAsync(GraphRequest... requests) {
        Handler main = new Handler(Looper.getMainLooper());
        for (final GraphRequest request : requests) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    request.answer();
                }
            });
        }
    }

    private void answer() {
        JSONObject object = null;
        String error = null;
        String path = graphPath == null ? "" : graphPath;
        int query = path.indexOf('?');
        String node = query < 0 ? path : path.substring(0, query);
        try {
            JSONObject account = LocalFacebookAccount.read();
            if (!"me".equals(node) && !"/me".equals(node)) {
                error = "only the \"me\" request is answered here, not \"" + node + "\"";
            } else if (accessToken == null
                    || !account.getString(LocalFacebookAccount.KEY_ACCESS_TOKEN).equals(accessToken.getToken())) {
                error = "invalid access token";
            } else {
                object = new JSONObject();
                for (String field : fields(query < 0 ? "" : path.substring(query + 1))) {
                    if (!field.equals(LocalFacebookAccount.KEY_ACCESS_TOKEN) && account.has(field)) {
                        object.put(field, account.get(field));
                    }
                }
            }
        } catch (FacebookException e) {
            error = e.getMessage();
        } catch (JSONException e) {
            error = e.getMessage();
        }
        GraphResponse response = new GraphResponse(object, error);
        Log.d(TAG, graphPath + " -> " + response);
        if (callback != null) {
            callback.onCompleted(object, response);
        }
    }

    private static String[] fields(String query) {
        for (String param : query.split("&")) {
            if (param.startsWith("fields=") && param.length() > "fields=".length()) {
                String[] fields = param.substring("fields=".length()).split(",");
                for (int i = 0; i < fields.length; i++) {
                    fields[i] = fields[i].trim();
                }
                return fields;
            }
        }
        return new String[]{"id", "name"};
    }
}
