/*
 * Stand-in for the partner server, answered in-process: it verifies channel logins and opens orders.
 */
package com.dcproxy.framework.httpcontroller;

import android.text.TextUtils;

import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;

import java.util.SortedMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerController {
    private static int orders;

    public interface SuccessCallback {
        void onSuccess(JSONObject data);

        void onFaile(String msg);
    }

    public static void authLogin(SortedMap<String, String> params, SuccessCallback callback) {
        String uid = params.get("user_id");
        String token = params.get("channel_token");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            callback.onFaile("channel account not verified");
            return;
        }
        PrileLorConfig.sUid = uid;
        PrileLorConfig.sToken = token;
        PrileLorConfig.sAccount = uid;
        answer(callback, "uid", uid, "token", token, "account", uid);
    }

    public static void SdkParentOrderId(SortedMap<String, String> params, DcPayParam payParam,
            SuccessCallback callback) {
        for (String key : new String[] {"channel_uid", "channel_token", "userID", "productId"}) {
            if (TextUtils.isEmpty(params.get(key))) {
                callback.onFaile("order refused: no " + key);
                return;
            }
        }
        String orderId = params.get("userID") + "-" + params.get("productId") + "-" + (++orders);
        answer(callback, "orderId", orderId, "payType", 1, "callback_url", "http://localhost/pay/notify/" + orderId);
    }

    private static void answer(SuccessCallback callback, Object... pairs) {
        JSONObject data = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2)
                data.put((String) pairs[i], pairs[i + 1]);
        } catch (JSONException e) {
            callback.onFaile(e.getMessage());
            return;
        }
        callback.onSuccess(data);
    }
}
