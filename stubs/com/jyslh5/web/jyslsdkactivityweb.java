/*
 * Stand-in for the game's main activity, which SplashActivity starts by name once the splash ends.
 */
package com.jyslh5.web;

import android.app.Activity;

public class jyslsdkactivityweb extends Activity {
}
