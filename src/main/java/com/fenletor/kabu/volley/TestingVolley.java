/*
 * Sends one GET request through Volley to a fixed public URL, logging the response body or
 * printing the error. The request queue is created on the first call and reused afterwards.
 */
package com.fenletor.kabu.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class TestingVolley {

    /**
     * Shared across calls, so later requests join the same queue.
     */
    private static RequestQueue sRequestQueue;

    public static void startTesting(Context context) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://www.google.com", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("test", "stringRequest" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("Something went wrong!");
                error.printStackTrace();
            }
        });
        // Built from the application context so the queue does not hold onto the caller's context.
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        sRequestQueue.add(stringRequest);


    }

    public static void loadFile() {
    }
}
