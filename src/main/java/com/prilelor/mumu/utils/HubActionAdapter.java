/*
 * Implements the HubAction callbacks for init, splash, login, pay, logout and quit as empty
 * bodies. A subclass then overrides only the events it needs. Because the class is abstract, it
 * must be subclassed before use.
 */
package com.prilelor.mumu.utils;

import android.support.annotation.NonNull;

import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

public abstract class HubActionAdapter implements HubAction {

    @Override
    public void onInit(int resultCode, String resultMsg) {
    }

    @Override
    public void onSplash() {
    }

	@Override
	public void onLogin(int resultCode, String resultMsg, @NonNull UserInfo userInfo) {
	}

	@Override
	public void onPay(int resultCode, String resultMsg, @NonNull PayInfo payInfo) {
	}

	@Override
	public void onLogout() {
	}

	@Override
	public void onQuit(boolean isSuccess) {
	}

}
