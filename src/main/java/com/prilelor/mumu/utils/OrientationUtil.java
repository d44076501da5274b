/*
 * Keeps one portrait-or-landscape choice in the private "settings" SharedPreferences file under
 * the key "orientation". getOrientation reads it. applyOrientation requests that orientation on an
 * Activity. toggleOrientation only rewrites the stored value, so the change shows once
 * applyOrientation runs again, as it does in SplashActivity.onCreate.
 */
package com.prilelor.mumu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

/**
 * 保存、应用和切换屏幕方向设置的工具类。
 */
public final class OrientationUtil {

    static final private String SETTING_FILE_NAME = "settings";

    static final private String ORIENTATION_KEY = "orientation";

    /**
     * 获取屏幕方向设置
     *
     * @param context 上下文
     */
    public static int getOrientation(Context context) {
        SharedPreferences pref
            = context.getSharedPreferences(SETTING_FILE_NAME, Context.MODE_PRIVATE);
        // With no stored value, the default is SCREEN_ORIENTATION_SENSOR_PORTRAIT, so a first
        // launch is portrait.
        return pref.getInt(ORIENTATION_KEY, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }


    /**
     * 为指定Activity应用屏幕方向设置
     *
     * @param activity 安卓Activity
     */
    public static void applyOrientation(Activity activity) {
        // Any stored value other than sensor portrait is treated as landscape.
        if (getOrientation(activity) == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }


    /**
     * 切换横竖屏
     */
    public static void toggleOrientation(Context context) {
        int orientation;
        // Flips between the two sensor constants. For example, on first run the default portrait
        // is read and landscape is written.
        if (getOrientation(context) == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        SharedPreferences pref
            = context.getSharedPreferences(SETTING_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(ORIENTATION_KEY, orientation);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getOrientation already sees the new value.
        editor.apply();
    }
}
