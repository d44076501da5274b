/*
 * Adapts the framework's IUserPlugin to the ProxyPluginSDK singleton. Context setup, SDK init,
 * login, logout, role events and Activity lifecycle callbacks are each forwarded to the matching
 * SDK method. onBackPressed returns the SDK's answer. The other hooks have empty bodies, so
 * calling them here has no effect: push init, float window, identity check, certification info,
 * update checks, role arrival and marquee.
 */
package com.prilelor.mumu.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dcproxy.framework.plugin.IUserPlugin;
import com.prilelor.mumu.ProxyPluginSDK;

import org.json.JSONObject;

public class ProxyUserPlugin extends IUserPlugin {

	@Override
	public void attachBaseContext(Context context) {
		ProxyPluginSDK.getInstance().attachBaseContext(context);
	}

	@Override
	public void applicationOnCreate(Context application) {
		ProxyPluginSDK.getInstance().applicationOnCreate(application);
	}
    /**
     * Push setup is left empty; the given context is not used.
     */
    @Override
    public void initPushSDK(Context application) {

    }

	@Override
	public void IninSDK() {
		// The framework's IninSDK maps to ProxyPluginSDK.initSDK. initChannelSDK below is
		// forwarded separately to its own method.
		ProxyPluginSDK.getInstance().initSDK();
	}

	@Override
	public void initChannelSDK() {
		ProxyPluginSDK.getInstance().initChannelSDK();
	}

	@Override
	public void login() {
		ProxyPluginSDK.getInstance().login();
	}

	@Override
	public void logout() {
		ProxyPluginSDK.getInstance().logout();
	}

	@Override
	public void createRole() {
		ProxyPluginSDK.getInstance().createRole();
	}

	@Override
	public void enterGame() {
		ProxyPluginSDK.getInstance().enterGame();
	}

	@Override
	public void roleUpLevel() {
		ProxyPluginSDK.getInstance().roleUpLevel();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All three values reach the SDK unchanged.
		ProxyPluginSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The saved-state Bundle is not passed on, because ProxyPluginSDK.onCreate is called with
		// no arguments.
		ProxyPluginSDK.getInstance().onCreate();
	}

	@Override
	public void onStart() {
		ProxyPluginSDK.getInstance().onStart();
	}

	@Override
	public void onPause() {
		ProxyPluginSDK.getInstance().onPause();
	}

	@Override
	public void onResume() {
		ProxyPluginSDK.getInstance().onResume();
	}

	@Override
	public void onNewIntent(Intent intent) {
		ProxyPluginSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onStop() {
		ProxyPluginSDK.getInstance().onStop();
	}

	@Override
	public void onDestroy() {
		ProxyPluginSDK.getInstance().onDestroy();
	}

	@Override
	public void onRestart() {
		ProxyPluginSDK.getInstance().onRestart();
	}

	@Override
	public boolean onBackPressed() {
		// Whether the back press counts as handled is decided entirely by the boolean
		// ProxyPluginSDK returns.
		return ProxyPluginSDK.getInstance().onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		ProxyPluginSDK.getInstance().onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		ProxyPluginSDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The permission request code, names and grant results are passed through as received.
		ProxyPluginSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**显示悬浮窗**/
	@Override
	public void showFloat()
	{
	}

	/**关闭悬浮窗**/
	@Override
	public void closeFloat()
	{
	}

	/**
	 * The identity check hook does nothing in this plugin.
	 */
	@Override
	public void openIdCheck()
	{
	}

	/**渠道返回实名信息**/
	@Override
	public void getCertificationInfo()
	{
	}

    @Override
    public void ClickEnterGameButton() {
    }

	/**
	 * isHide is ignored, so neither showing nor hiding tips has any effect.
	 */
	@Override
	public void showTips(boolean isHide) {

	}

	/**
	 * The update-check start and finish hooks are both empty here.
	 */
	@Override
	public void CheckUpdateStart() {

	}

	@Override
	public void CheckUpdateFinish() {

	}

    @Override
    public void arriveRole() {

    }
    /**
     * dataObject is ignored and nothing is displayed.
     */
    @Override
    public void showMarqueeView(JSONObject dataObject) {

    }
}
