/*
 * Stand-in for the MuMu channel SDK's listener of sign-in, billing and quit answers.
 */
package com.netease.yofun.external;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

public interface HubAction {
    void onInit(int resultCode, String resultMsg);

    void onSplash();

    void onLogin(int resultCode, String resultMsg, UserInfo userInfo);

    void onPay(int resultCode, String resultMsg, PayInfo payInfo);

    void onLogout();

    void onQuit(boolean isSuccess);

    default void onIsShowingSdkUi(boolean isShow) {
    }
}
