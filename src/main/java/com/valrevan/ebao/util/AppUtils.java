/*
 * Static helpers that read the app's own name and version, check for another app by looking for
 * its data directory, and start driving navigation in an external map client.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.valrevan.ebao.util.log.AppLogger;

import java.io.File;
import java.net.URISyntaxException;

public class AppUtils {
    /**
     * Throwing here also blocks creation through reflection, keeping the class static-only.
     */
    private AppUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Looks up the label resource id from the package info and resolves it to text; returns null
     * if the package lookup fails.
     */
    public static String getAppName(Context context) {
        String appName = null;
        try {
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;

            appName = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static String getVersionName(Context context) {
        String verName = null;
        try {
            // Returns null when the package lookup fails.
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;

    }

    /**
     * Checks only whether the directory /data/data/<packagename> exists on the device.
     */
    public static boolean isAppInstalled(String packagename) {
        File f = new File("/data/data/" + packagename);
        return f.exists();
    }

    /**
     * 调用百度地图客户端进行驾车导航，起点名称为"我的位置"
     *
     * @param slat  起点纬度
     * @param slon  起点经度
     * @param dlat  目的地纬度
     * @param dlon  目的地经度
     * @param dname 目的地名
     */
    public static void openBaiduMapNavigation(Context context, Double slat, Double slon, String dlat, String dlon, String dname) {
        try {
            // The route URI puts the origin coordinates and a fixed origin name together with the
            // destination coordinates and name, inserted as given. A malformed URI ends in the
            // catch below and nothing is started.
            Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + slat + "," + slon + "|name:我的位置" +
                    "&destination=latlng:" + dlat + "," + dlon + "|name:" + dname +
                    "&mode=driving&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

            // The activity is started only if the map client's data directory exists; otherwise a
            // toast is shown instead.
            if (isAppInstalled("com.baidu.BaiduMap")) {//如果用户手机安装了百度地图
                context.startActivity(intent); //启动调用
                AppLogger.log("GasStation", "百度地图客户端已经安装");
            } else {//没有安装百度地图的app
                AppLogger.log("GasStation", "没有安装百度地图客户端");
                ToastUtil.show(context, "您尚未安装百度地图app或app版本过低");

            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

}
