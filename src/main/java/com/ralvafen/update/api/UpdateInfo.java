/*
 * Holds one version answer from the server, plus whether the check that fetched it was forced.
 */
package com.ralvafen.update.api;

/**
 * <b>新版本信息</b><p/>
 * 由服务器返回的版本答复（请求码9001）填写
 */
public class UpdateInfo {

    /**
     * 强制更新：有新版本时不论网络类型都直接提示。取自本次检查时的UpdateManager.setForceCheck
     */
    public boolean forced;

    /**
     * 服务器上最新版本的版本号，与本机BuildConfig.VERSION_CODE比较
     */
    public int versionCode;

    public String versionName;

    /**
     * Empty rather than null when the reply lacks update_log, since query reads it with optString.
     */
    public String updateLog;
}
