/*
 * Stand-in for the MuMu channel SDK's splash: a plain solid-colour screen that ends after a short
 * delay, and is quit by the back key.
 */
package com.netease.yofun.external;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class BaseSplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(Color.rgb(0, 120, 200));
        setContentView(splash);
        new Handler(Looper.getMainLooper()).postDelayed(this::onSplashEnd, 1500);
    }

    @Override
    public void onBackPressed() {
        onQuit();
    }

    public abstract void onSplashEnd();

    public abstract void onQuit();
}
