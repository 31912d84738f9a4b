package com.ralvafen.update.api;

/**
 * <b>自定义版本更新回调</b><p/>
 * 当UpdateInfo的forced值为true时，表示本版本为强制更新
 */
public interface UpdateListener {

    /**
     * 提供本次版本更新的相关信息
     * @param code 本地监测返回码
     * @param updateInfo 新版本信息
     */
    void onUpdate(int code, UpdateInfo updateInfo);
}
