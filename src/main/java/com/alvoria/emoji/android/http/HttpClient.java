/*
 * Routes every HTTP call through one static async client with 15-second connect and response
 * timeouts. Each helper forwards the URL, optional parameters and a loopj response handler to the
 * matching get, post or put, and results arrive asynchronously through that handler.
 */
package com.alvoria.emoji.android.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

public class HttpClient {
    /**
     * Shared by every helper, so settings made here or through getClient apply to all requests.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        // Runs in the static initializer, before any helper can send a request; both values are
        // milliseconds.
        client.setConnectTimeout(15000);
        client.setResponseTimeout(15000);
    }

    /**
     * The handler's static type picks which overload of get runs; getText and getJson differ only in
     * that.
     */
    public static void getText(String url, TextHttpResponseHandler handler) {
        client.get(url, handler);
    }


    public static void postText(String url, RequestParams params, TextHttpResponseHandler handler) {
        client.post(url, params, handler);
    }


    public static void getJson(String url, JsonHttpResponseHandler handler) {
        client.get(url, handler);
    }


    public static void postJson(String url, RequestParams params, JsonHttpResponseHandler handler) {
        client.post(url, params, handler);
    }
    public static void putJson(String url, RequestParams params, JsonHttpResponseHandler handler) {
        client.put(url, params, handler);
    }

    /**
     * The binary handler receives the response body as raw bytes.
     */
    public static void getFile(String fileUrl, BinaryHttpResponseHandler binaryHttpResponseHandler) {
        client.get(fileUrl, binaryHttpResponseHandler);
    }

    public static void putText(String url, RequestParams requestParams, TextHttpResponseHandler handler) {
        client.put(url, requestParams, handler);
    }



    /**
     * Returns the shared instance, so headers or timeouts changed through it affect every helper
     * method.
     */
    public static AsyncHttpClient getClient() {
        return client;
    }


}
