/*
 * A payment plugin for the proxy framework. pay hands the request to the ProxyPluginSDK singleton.
 * payOrderId puts the channel login data and a DcPayParam's product and role into one String map
 * and asks PartnerController for a platform order id. It then passes the outcome on to the
 * caller's callback.
 */
package com.prilelor.mumu.plugin;

import android.content.Context;

import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.httpcontroller.PartnerController;
import com.dcproxy.framework.plugin.IPayPlugin;
import com.dcproxy.framework.util.StringUtil;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.mumu.ProxyPluginSDK;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class ProxyPayPlugin implements IPayPlugin {

	@Override
	public void pay(DcPayParam dcPayParam) {
		ProxyPluginSDK.getInstance().pay(dcPayParam);
	}

	/**
	 * 获取平台订单号
	 * @param context
	 * @param channel_uid
	 * @param channel_token
	 * @param channel_imei
	 * @param deviceId
	 * @param uid
	 * @param payParam
	 * @param callback
	 */
    public static void payOrderId(Context context, String channel_uid, String channel_token, String channel_imei,
			String deviceId, String uid, DcPayParam payParam, PartnerController.SuccessCallback callback) {
    	// A TreeMap iterates keys in String order, whatever the insertion order: channel_imei,
    	// channel_token, channel_uid, deviceId, extension, money, productId, productName, roleID,
    	// roleName, userID.
    	SortedMap<String, String> params = new TreeMap<String, String>();
		params.put("channel_uid",channel_uid);
		params.put("channel_token",channel_token);
		params.put("channel_imei",channel_imei);
		params.put("deviceId",deviceId);
		params.put("userID",uid);

		params.put("productId",payParam.getProductId());
		params.put("productName",payParam.getProductName());
		// Concatenating with an empty string turns whatever getPrice returns into its text form,
		// since the map holds only Strings.
		params.put("money",""+payParam.getPrice());
		params.put("roleID",payParam.getRoleId());
		params.put("roleName",payParam.getRoleName());

		params.put("extension",payParam.getExtension());
    	PartnerController.SdkParentOrderId(params, payParam, new PartnerController.SuccessCallback(){

			@Override
			public void onSuccess(JSONObject jsObj) {
				// The caller's callback may be null, in which case a successful result is simply
				// dropped.
				if (callback!=null){
					callback.onSuccess(jsObj);
				}
			}

			@Override
			public void onFaile(String error) {
				// On failure, the game is told first, through JyslSDK's result callback with code
				// 11 and a JSON message. Then the caller's callback, if there is one, gets the raw
				// error text.
				JyslSDK.getInstance()
				.getResultCallback()
				.onResult(
						11,
						StringUtil.toJSON("{msg:'获取订单号失败'}")
						);
				if (callback!=null){
					callback.onFaile(error);
				}
			}
        	
        });

    }
}
