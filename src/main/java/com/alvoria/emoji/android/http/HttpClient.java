package com.alvoria.emoji.android.http;

import com.b.a.a.ap;
import com.b.a.a.g;
import com.b.a.a.r;
import com.b.a.a.y;

public class HttpClient {
    /**
     * One client shared by every request in the app; both settings below apply to all calls.
     */
    private static com.b.a.a.a_2 client = new com.b.a.a.a_2();

    static {
        client.b(15000);
        client.d(15000);
    }

    /**
     * The handler's static type picks which overload of b runs; getText and getJson differ only in
     * that.
     */
    public static void getText(String url, g handler) {
        client.b(url, handler);
    }


    public static void postText(String url, ap params, g handler) {
        client.b(url, params, handler);
    }


    public static void getJson(String url, y handler) {
        client.b(url, handler);
    }


    public static void postJson(String url, ap params, y handler) {
        client.b(url, params, handler);
    }
    public static void putJson(String url, ap params, y handler) {
        client.d(url, params, handler);
    }

    public static void getFile(String fileUrl, r binaryHttpResponseHandler) {
        client.b(fileUrl, binaryHttpResponseHandler);
    }

    public static void putText(String url, ap requestParams, g jsonHttpResponseHandler) {
        client.c(url, requestParams, jsonHttpResponseHandler);
    }



    public static com.b.a.a.a_2 getClient() {
        return client;
    }


}
