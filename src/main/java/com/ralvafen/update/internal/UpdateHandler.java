/*
 * Handles update-check results posted to this looper: a new version that is forced, or found while
 * on WiFi, goes straight to UpdateDispatcher.dispatch, and any other result goes to the registered
 * listener.
 */
package com.ralvafen.update.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvafen.update.api.UpdateInfo;

class UpdateHandler extends Handler {

    UpdateHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 有新版本且为强制更新或处于WiFi时直接处理，否则交给监听者
        if (msg.what == UpdateChecker.STATUS_NEW && (((UpdateInfo) msg.obj).forced || UpdateChecker.isWifi())) {
            UpdateDispatcher.dispatch(UpdateDispatcher.pending, (UpdateInfo) msg.obj);
        } else if (UpdateDispatcher.listener != null) {
            UpdateDispatcher.listener.onUpdate(msg.what, (UpdateInfo) msg.obj);
        }
        // Cleared after every message, whichever branch ran, so the next message only sees a
        // pending value that was set after this one.
        UpdateDispatcher.pending = null;
    }
}
