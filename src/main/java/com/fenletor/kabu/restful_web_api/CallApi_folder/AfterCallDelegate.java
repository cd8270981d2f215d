/*
 * Callback for the asynchronous web calls, receiving the result, a success flag and a message.
 */
package com.fenletor.kabu.restful_web_api.CallApi_folder;

public interface AfterCallDelegate<T> {
    void run(T data, boolean isHasData, String errorMessage);
}
