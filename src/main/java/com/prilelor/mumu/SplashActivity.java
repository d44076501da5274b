/*
 * Shows the splash screen through BaseSplashActivity, first requesting the orientation saved by
 * OrientationUtil. When the splash ends, it starts a game activity found by class name and closes
 * itself. Quitting ends the whole process.
 */
package com.prilelor.mumu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.prilelor.mumu.utils.OrientationUtil;
import com.netease.yofun.external.BaseSplashActivity;

/**
 * 闪屏Activity，继承于BaseSplashActivity，闪屏结束后启动游戏主Activity。
 */
public class SplashActivity extends BaseSplashActivity {
    private final String MAIN_ACTIVITY_KEY = "Main_activity";
    private String mMainActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the saved orientation is already requested when the base
        // class's onCreate runs.
        OrientationUtil.applyOrientation(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * 闪屏结束后启动游戏主Activity
     */
    @Override
    public void onSplashEnd() {
        try {
            // The activity is loaded by name. If the class is absent, Class.forName throws, the
            // catch logs it and finish is never reached, so the splash stays open.
            Class<?> classType = Class.forName("com.jyslh5.web.jyslsdkactivityweb");
            Intent intent = new Intent(this, classType);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Log.d("jiuGonSDK ", "onSplashFinish Exception. error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 退出时结束游戏进程
     */
    @Override
    public void onQuit() {
        try {
            finish();
            // Coming after finish, System.exit(0) ends the whole process, not just this activity.
            System.exit(0);
        } catch (Exception e) {
            Log.d("jiuGonSDK ", "onQuit Exception. error: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
