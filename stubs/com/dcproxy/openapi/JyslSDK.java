/*
 * Stand-in for the framework's entry point that the game calls: it holds the game's activity and
 * the callback that reports results to the game, and the role that the game last handed in.
 */
package com.dcproxy.openapi;

import android.app.Activity;

import com.dcproxy.framework.bean.DcRoleParam;

import org.json.JSONObject;

public class JyslSDK {
    private static final JyslSDK instance = new JyslSDK();
    private Activity activity;
    private ResultCallback resultCallback;
    private DcRoleParam roleParam;

    public interface ResultCallback {
        void onResult(int code, JSONObject data);
    }

    public static JyslSDK getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ResultCallback getResultCallback() {
        return resultCallback;
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public DcRoleParam getRoleParam() {
        return roleParam;
    }

    public void setRoleParam(DcRoleParam roleParam) {
        this.roleParam = roleParam;
    }
}
