/*
 * Stand-in for the Facebook SDK's GraphResponse: the Facebook SDK is not served here, and the
 * Graph API can't be reached. The stand-in GraphRequest answers from the local account; callers
 * only log this response.
 */
package com.facebook;

import org.json.JSONObject;

/**
 * Answer to a stand-in Graph request: the JSON object, or an error message.
 */
public class GraphResponse {

    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    @Override
    public String toString() {
        return "{GraphResponse: responseCode: " + (error == null ? 200 : 400)
                + ", graphObject: " + jsonObject + ", error: " + error + "}";
    }
}
