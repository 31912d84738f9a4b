/*
 * Static entry point for update checks. The setters store the listener and the force flag.
 * checkUpdate records the Context for direct prompts, then starts a background check with the
 * current force flag.
 */
package com.ralvafen.update.api;

import android.content.Context;

import com.ralvafen.update.internal.UpdateChecker;
import com.ralvafen.update.internal.UpdateDispatcher;

/**
 * <b>版本更新入口</b><p/>
 * 向服务器查询最新版本并与本机版本号比较，结果交给UpdateListener；
 * 有新版本且为强制检查或处于WiFi时直接弹出新版本提示
 */
public class UpdateManager {

    /**
     * Read only when checkUpdate starts a check, so changing it affects later checks and not one
     * already running.
     */
    private static boolean forceCheck;

    /**
     * 启动时是否自动检查。本模块不自行发起检查，每次检查都由checkUpdate开始
     */
    public static void setCheckOnStart(boolean checkOnStart) {
    }

    public static void setUpdateListener(UpdateListener listener) {
        UpdateDispatcher.listener = listener;
    }

    /**
     * true：之后的检查发现新版本时不论网络类型都直接提示（UpdateInfo.forced）
     */
    public static void setForceCheck(boolean force) {
        forceCheck = force;
    }

    /**
     * 渠道名。查询本应用服务器时不需要
     */
    public static void setChannel(String channel) {
    }

    /**
     * 第三方更新服务的AppKey。查询本应用服务器时不需要
     */
    public static void setAppKey(String appKey) {
    }

    /**
     * 在后台查询，结果回到主线程。context用于直接提示新版本
     */
    public static void checkUpdate(Context context) {
        // Stored before the check starts, so the Context is already in place when the result comes
        // back on the main thread.
        UpdateDispatcher.pending = context;
        UpdateChecker.check(context, forceCheck);
    }
}
