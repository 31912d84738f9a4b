/*
 * Runs a version check. check keeps the application Context and starts a thread that calls query.
 * The thread compares the server's version code with the installed BuildConfig.VERSION_CODE and
 * posts a status and an UpdateInfo to a handler on the main thread. isWifi reads the Context
 * stored by the last check, so check must have run at least once before it is called.
 */
package com.ralvafen.update.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;

import com.ralvafen.update.api.UpdateInfo;
import com.valrevan.ebao.huaian.BuildConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.valrevan.app.network.UrlConfig;

/**
 * Asks the app's server for the newest version: a form POST of action 9001 to PORT_URL, answered
 * with {code, version_code, version_name, update_log}.
 */
public class UpdateChecker {

    /**
     * 检查结果：0 有新版本，1 已是最新版本，3 查询失败
     */
    static final int STATUS_NEW = 0;
    static final int STATUS_NONE = 1;
    static final int STATUS_FAILED = 3;

    /**
     * The application Context, not the caller's, so holding it in a static field does not keep an
     * Activity alive.
     */
    private static Context appContext;

    /**
     * Queries on a background thread, then posts the status (what) and the UpdateInfo (obj) to
     * an UpdateHandler on the main thread.
     */
    public static void check(Context context, final boolean forced) {
        appContext = context.getApplicationContext();
        // Bound to the main Looper so the result is handled on the UI thread, while the blocking
        // query runs on the new thread.
        final UpdateHandler handler = new UpdateHandler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                UpdateInfo info = query();
                if (info == null) {
                    msg.what = STATUS_FAILED;
                } else {
                    // Only a successful answer gets the force flag and an obj; a failed query
                    // posts STATUS_FAILED with no obj.
                    info.forced = forced;
                    // The comparison is strictly greater: server 12 against installed 11 gives
                    // STATUS_NEW, while 11 against 11, or an older server version, gives
                    // STATUS_NONE.
                    msg.what = info.versionCode > BuildConfig.VERSION_CODE ? STATUS_NEW : STATUS_NONE;
                    msg.obj = info;
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Blocks, so it runs off the main thread. Null when there is no answer or its code is not "0".
     */
    public static UpdateInfo query() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(UrlConfig.PORT_URL).openConnection();
            conn.setConnectTimeout(UrlConfig.TIMEOUT_MS);
            conn.setReadTimeout(UrlConfig.TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            // The whole form body is the single field action=9001. Closing the stream finishes the
            // request before the reply is read.
            out.write("action=9001".getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the reply in chunks of up to 4096 bytes until read returns -1, so the full
            // body is collected before it is parsed.
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            conn.disconnect();
            JSONObject reply = new JSONObject(body.toString("UTF-8"));
            // A missing code reads as an empty string and also returns null, the same as any code
            // other than "0".
            if (!"0".equals(reply.optString("code"))) {
                return null;
            }
            UpdateInfo info = new UpdateInfo();
            // optInt gives 0 when version_code is absent or not a number, so such a reply never
            // counts as newer than an installed version above 0.
            info.versionCode = reply.optInt("version_code");
            info.versionName = reply.optString("version_name");
            info.updateLog = reply.optString("update_log");
            return info;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    static boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False when there is no active network, or when the active network is of any other type,
        // such as mobile data.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
