package com.ralvafen.update.internal;

import android.app.AlertDialog;
import android.content.Context;

import com.ralvafen.update.api.UpdateInfo;
import com.ralvafen.update.api.UpdateListener;

/**
 * Where the result of a check goes: the listener, or a dialog shown directly on pending.
 */
public class UpdateDispatcher {

    public static UpdateListener listener;

    /**
     * The Context given to the last checkUpdate. UpdateHandler clears it after each result.
     */
    public static Context pending;

    /**
     * Shows the new version and its log. Nothing is shown without a Context, e.g. when an earlier
     * result already used it.
     */
    public static void dispatch(Context pending, UpdateInfo info) {
        if (pending == null) {
            return;
        }
        new AlertDialog.Builder(pending)
                .setTitle("发现新版本 V" + info.versionName)
                .setMessage(info.updateLog)
                .setPositiveButton("知道了", null)
                .show();
    }
}
