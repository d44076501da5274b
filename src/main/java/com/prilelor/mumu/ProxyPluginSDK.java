/*
 * Bridges the game proxy framework's calls for init, login, payment, role events and lifecycle to
 * the channel SDK reached through Api.getInstance(). initChannelSDK registers a listener whose
 * callbacks drive the rest: a successful channel login passes uid and token to loginVerifyToken,
 * which sets the shared login flag in PrileLorConfig, while pay first fetches an order from the
 * partner server and then hands a PayInfo to the channel. Results reach the game through JyslSDK's
 * result callback as numeric codes: 1 for init, 7 for logout, 9 for pay success and 11 for pay
 * failure. Channel callbacks reach this class only after initChannelSDK has registered the
 * listener.
 */
package com.prilelor.mumu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.dcproxy.framework.DcInit;
import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.httpcontroller.PartnerController;
import com.dcproxy.framework.util.DcLogUtil;
import com.dcproxy.framework.util.PlatformConfig;
import com.dcproxy.framework.util.StringUtil;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.mumu.plugin.ProxyPayPlugin;
import com.prilelor.mumu.utils.HubActionAdapter;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventInfo;
import com.netease.yofun.external.GameEventType;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

import java.util.SortedMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyPluginSDK {
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private static volatile ProxyPluginSDK instance = null; // 单例
    private  final String TAG = "PROXY-MUMUSDK";
    private  boolean isInit = false; // 初始化标志
    /**
     * Set by login and cleared by onLogin and by the logout timer, so a second login call made
     * while one is pending only logs.
     */
    private  boolean isLoggingIn = false;  // 是否正在登陆, 防止重复触发

    private  boolean isLoggedIn = false; // 是否登陆成功
    private  String mUid = "";
    private  String mAccount = "";

    private Activity mActivity;
    /**
     * The listener registered with the channel Api in initChannelSDK; onDestroy unregisters it.
     */
    HubActionAdapter mAction;

    private String appId = "";
    private String appKey = "";

    /**
     * Read once at init from the Game_Type config with "h5" as the default; when it is "h5", a
     * failed token verification starts a new login.
     */
    private String gameType = "";

    /**
     * The channel token and uid from the last successful onLogin; pay sends them with the order
     * request.
     */
    private String token_mumu = "";
    private String uid_mumu = "";


    /**
     * The outer null check avoids locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static ProxyPluginSDK getInstance() {
        if (instance == null) {
            synchronized (ProxyPluginSDK.class) {
                if (instance == null) {
                    instance = new ProxyPluginSDK();
                }
            }
        }
        return instance;
    }

    private ProxyPluginSDK() {
    }


    /**
     * attachBaseContext and applicationOnCreate do nothing for this channel.
     */
    public void attachBaseContext(Context context) {
        return;
    }

    public void applicationOnCreate(Context context) {
        return;
    }

    /**
     * MUMU 渠道SDK 初始化
     */
    public void initChannelSDK() {
        DcLogUtil.d(TAG, "init start");
        // isInit is set before any registration, so each call after the first returns here and the
        // listener is registered only once.
        if (isInit)
            return ;

        isInit = true;
        DcLogUtil.d(TAG, "init success");
        // 获取游戏 Activity
        mActivity = JyslSDK.getInstance().getActivity();
        // Cached in gameType for loginVerifyToken; the logout timer reads the same key again when
        // it fires.
        gameType = PlatformConfig.getInstance().getData("Game_Type", "h5");
        //初始化用户行为监听
        mAction = new HubActionAdapter() {

            @Override
            public void onLogin(int code, String message, UserInfo userInfo) {
                // Cleared before the code check, so a failed channel login also lets the next
                // login call through.
                isLoggingIn = false;
                // userInfo is only dereferenced when code is 0.
                DcLogUtil.d(TAG, "onLogin. " + (code == 0 ? userInfo.toString() : "fail:" + code));
                if (code != 0) return;
                uid_mumu = userInfo.getUid();
                token_mumu = userInfo.getToken();
                // A TreeMap keeps the keys sorted, so channel_token comes before user_id whatever
                // order they are put in.
                SortedMap<String, String> sortedMap = new TreeMap<String, String>();
                sortedMap.put("user_id", userInfo.getUid());
                sortedMap.put("channel_token", userInfo.getToken());

                loginVerifyToken(sortedMap);
            }

            @Override
            public void onPay(int code, String message, PayInfo payInfo) {
                DcLogUtil.d(TAG, "onPay. " + (code == 0 ? payInfo.toString() : "fail:" + code));
                if (code != 0) {
                    // A non-zero code reports 11 to the game and code 0 reports 9; the message
                    // text is not passed on.
                    JyslSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
                } else {
                    JyslSDK.getInstance().getResultCallback().onResult(9, StringUtil.toJSON("{msg:'支付成功'}"));
                }
            }

            @Override
            public void onLogout() {
                DcLogUtil.d(TAG, "onLogout called");
                Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        DcLogUtil.d(TAG, "onLogout called. time out.");
                        isLoggingIn = false;
                        // Reports logout with null data, clears the framework login flag, and for
                        // h5 games starts a fresh login, which now passes the guard in login
                        // because both flags are false.
                        JyslSDK.getInstance().getResultCallback().onResult(7, null);
                        String running_platform = PlatformConfig.getInstance().getData("Game_Type", "h5");
                        PrileLorConfig.getInstance().setIsLogin(false);
                        if (running_platform.equals("h5"))
                            login();
                    }
                };
                // Fires once, 12,000 ms later, on the Timer's own thread rather than the UI
                // thread. Each onLogout creates a new Timer, cancelled once its task runs.
                timer.schedule(timerTask, 12*1000);
            }

            @Override
            public void onQuit(boolean success) {
                DcLogUtil.d(TAG, "onQuit: " + success);
                // Only a confirmed quit finishes the activity and then ends the process with
                // System.exit, so onBackPressed never closes the game by itself.
                if (success) {
                    PrileLorConfig.getInstance().setIsLogin(false);
                    mActivity.finish();
                    System.exit(0);
                }
            }

            @Override
            public void onInit(int code, String message) {

            }

            @Override
            public void onSplash() {

            }

            @Override
            public void onIsShowingSdkUi(boolean isShow) {

            }
        };
        // 注册监听
        Api.getInstance().register(mAction);
        // The framework is marked initialised before code 1 is sent, so the game's init handler
        // already sees the flag set.
        PrileLorConfig.getInstance().setIsInit(true);

        // Reports code 1 with game, partner and channel ids and the game package; a JSONException
        // during put skips the callback.
        JSONObject initProperties = new JSONObject();
        try {
            initProperties.put("game_id", PrileLorConfig.JYSL_GAMEID);
            initProperties.put("partner_id", PrileLorConfig.JYSL_PARTNERID);
            initProperties.put("channel_id", PrileLorConfig.JYSL_CHANNEL_ID);
            initProperties.put("game_pkg", PlatformConfig.getInstance().getData("JYSL_GAME_PKG", ""));
            JyslSDK.getInstance().getResultCallback().onResult(1, initProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initSDK() {
        // Takes the activity and registers the channel listener before the framework's
        // DcInit.beginInit runs.
        mActivity = JyslSDK.getInstance().getActivity();
        initChannelSDK();
        DcInit.getInstance().beginInit();
    }

    public void login() {
        DcLogUtil.d(TAG, "开始登录, isLoggingIn: " + isLoggingIn + ", isLogged in: "+PrileLorConfig.getInstance().isLogin());
        // Calls through only when no login is pending and the framework flag is false; otherwise
        // it only logs a message.
        if (!isLoggingIn && !PrileLorConfig.getInstance().isLogin()) {
            isLoggingIn = true;
            try {
                // Exceptions from the channel login are printed, and isLoggingIn then stays true
                // until onLogin or the logout timer clears it.
                Api.getInstance().login(mActivity);
            }catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            DcLogUtil.d(TAG, "\u6b63\u5728\u767b\u5f55\u6216\u5df2\u767b\u5f55\uff0c\u8bf7\u52ff\u91cd\u590d\u89e6\u53d1\u767b\u5f55\u63a5\u53e3\u3002");
        }
    }

    /**
     *  授权登陆
     */
    public void loginVerifyToken(SortedMap<String, String> param) {
        // On success, copies sUid and sAccount from PrileLorConfig into mUid and mAccount and sets
        // the login flag.
        PartnerController.authLogin(param, new PartnerController.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                DcLogUtil.d("loginVerifyToken", "onSuccess data: " + data);
                mUid = PrileLorConfig.sUid;
                mAccount = PrileLorConfig.sAccount;

                PrileLorConfig.getInstance().setIsLogin(true);
                return;
            }

            @Override
            public void onFaile(String emsg) {
                DcLogUtil.e("loginVerifyToken", "onFaile msg: " + emsg);
                // Failure clears the login flag and reports code 7 with mUid and mAccount, which
                // hold the last successful verification's values, or empty strings if there was
                // none.
                PrileLorConfig.getInstance().setIsLogin(false);
                JSONObject logoutSuccessJS = new JSONObject();
                try {
                    logoutSuccessJS.put("uid", mUid);
                    logoutSuccessJS.put("account", mAccount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JyslSDK.getInstance().getResultCallback().onResult(7, logoutSuccessJS);
                // gameType holds the Game_Type config read at init, as the logout timer reads it.
                if (gameType.equals("h5"))
                    login();
                return;
            }
        });
    }

    /**
     * The channel's onLogout callback then starts the 12-second timer that reports the logout.
     */
    public void logout() {
        DcLogUtil.d(TAG, "logout start");
        try {
            Api.getInstance().logout(mActivity);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void pay(final DcPayParam param) {
        // Both the framework uid and token must be non-empty; otherwise a login starts and this
        // payment request is dropped rather than queued.
        if (TextUtils.isEmpty(PrileLorConfig.sUid) || TextUtils.isEmpty(PrileLorConfig.sToken)) {
            login();

            return;
        }

        DcLogUtil.d(TAG, "start get orderId");
        // Sends the channel uid and token, two empty strings, and the framework uid with the order
        // request.
        ProxyPayPlugin.payOrderId(mActivity, uid_mumu, token_mumu, "", "", PrileLorConfig.sUid, param, new PartnerController.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                DcLogUtil.d(TAG, "get orderId success");
                try {
                    // A missing orderId becomes an empty string, and a missing payType defaults to
                    // 1, which pays through the channel.
                    String orderid = data.has("orderId") ? data.getString("orderId") : "";
                    param.setOrderID(orderid);
                    int payType = data.has("payType") ? data.getInt("payType") : 1;
                    DcLogUtil.d(TAG, "payType = " + payType);
                    String callback_url = data.has("callback_url") ? data.getString("callback_url"): "";
                    DcLogUtil.d(TAG, "get orderId => get callback_url is success? => "+ !TextUtils.isEmpty(callback_url));
                    param.setPayNotifyUrl(callback_url);

                    // 不同提审方式支付类型
                    switch (payType) {
                        case 1: // MUMU自有SDK支付
                            MUMUPay(param);
                            break;
                        // Types 2 and 3 make no payment call and report no result; type 1 and any
                        // other value use MUMUPay.
                        case 2:
                            break;

                        case 3:
                            break;

                        default:
                            MUMUPay(param);
                    }
                } catch (JSONException e) {
                    // A field of the wrong type makes getString or getInt throw, and the payment
                    // stops with only a stack trace.
                    e.printStackTrace();
                }
            }

            // The order request failed, so no payment starts.
            @Override
            public void onFaile(String msg) {
                // ProxyPayPlugin has already reported code 11 to the game; here it is only logged.
                DcLogUtil.e(TAG, "get orderId failed - Exception: "+ msg);
            }
        });
    }

    /**
     * Builds a one-item order whose unit price, order total and actual payment are the same
     * amount, then starts the channel's payment screen.
     */
    public void MUMUPay(DcPayParam param){
        DcLogUtil.d(TAG, "start pay");
        PayInfo payInfo = new PayInfo();
        /**
         * - **** 设置游戏订单号
         **/
        payInfo.setGameOrderId(param.getOrderID());
        /**
         * - **** 设置商品ID
         **/
        payInfo.setGoodsId(param.getProductId());
        /**
         * - **** 设置商品名字
         **/
        payInfo.setGoodsName(param.getProductName());
        /**
         * - **** 设置购买的商品的数量
         **/
        payInfo.setGoodsCount(1);
        /**
         * - **** 设置商品单价 (单位: 分)
         **/
        int price = 0;

        try {
            // Converted to fen and rounded before the cast, so a price of 6.5 becomes 650. If
            // reading the price throws, price stays 0 and every amount below is 0.
            price = (int) Math.round(param.getPrice() * 100.0);
        }catch (Exception e) {
            e.printStackTrace();
            DcLogUtil.e("error: "+e.getMessage());
        }

        // Amounts are sent in fen, the price times 100, so 6 becomes 600. A price above 21,474,836
        // yuan overflows int.
        payInfo.setGoodsPrice(price);
        /**
         * - **** 设置订单总金额
         **/
        payInfo.setOrderPrice(price);
        /**
         * - **** 设置实际支付金额
         **/
        payInfo.setActualPrice(price);

        // The currency is fixed and does not depend on the order.
        payInfo.setCurrency("CNY");
        /**
         * - **** 设置支付结果通知地址
         **/
        String notifyUrl = "https://sdk.gamehub.example/partner/pay/"+ PlatformConfig.getInstance().getData("JYSL_PARTNERID", "") +"/"+PlatformConfig.getInstance().getData("JYSL_GAME_PKG", "")+"/";
        payInfo.setNotifyUrl(notifyUrl);
        /**
         * - **** 设置透传参数
         **/
        payInfo.setReserved(param.getOrderID());
        // 开始支付
        Api.getInstance().pay(mActivity, payInfo);
    }

    /**
     * OpenAPI 接口 - 日志上传
     */
    private void submitUserInfo(DcRoleParam dcRoleParam, int nType) {
        // nType 1 is role creation, 2 a level-up and 3 a login; any other value returns before
        // anything is uploaded.
        GameEventType gameEventType = null;
        switch(nType)
        {
            case 1:
                gameEventType = GameEventType.ROLE_CREATE_SUCCESS; // 创建新角色上报
                break;
            case 2:
                gameEventType = GameEventType.ROLE_UPGRADE; // 角色升级上报
                break;
            case 3:
                gameEventType = GameEventType.LOGIN_SUCCESS; // 登录成功上报
                break;
        }
        if (gameEventType == null) return;

        long powerNum = 0;
        // A null or empty power sends 0; a value such as "12345" is parsed to 12345L, and
        // non-numeric text throws NumberFormatException, which this method does not catch.
        if (dcRoleParam.getRolePower() != null && !dcRoleParam.getRolePower().equals("")) {
            powerNum = Long.parseLong(dcRoleParam.getRolePower());
        }

        GameEventInfo gameEventInfo = new GameEventInfo.GameEventInfoBuilder()
                .eventType(gameEventType)
                .roleId(dcRoleParam.getRoleId())
                .roleName(dcRoleParam.getRoleName())
                .roleLevel(dcRoleParam.getRoleLevel())
                .serverId(dcRoleParam.getServerId())
                .serverName(dcRoleParam.getServerName())
                .powerNum(powerNum)
                .build();
        Api.getInstance().uploadGameEventInfo(mActivity, gameEventInfo);
    }


    /**
     * createRole, enterGame and roleUpLevel each read the role from JyslSDK and pass nType 1, 3
     * and 2.
     */
    public void createRole() {
        DcLogUtil.d(TAG, "创建角色日志上报");
        submitUserInfo(JyslSDK.getInstance().getRoleParam(), 1);
    }

    public void enterGame() {
        DcLogUtil.d(TAG, "进入游戏日志上报");
        submitUserInfo(JyslSDK.getInstance().getRoleParam(), 3);
    }

    public void roleUpLevel() {
        DcLogUtil.d(TAG, "角色升级日志上报");
        submitUserInfo(JyslSDK.getInstance().getRoleParam(), 2);
    }


    /**
     * Most lifecycle hooks only log; onDestroy and onBackPressed are the ones that call the
     * channel.
     */
    public void onCreate() {
        DcLogUtil.d(TAG, "onCreate");
    }

    public void onStart() {
        DcLogUtil.d(TAG, "onStart");
    }

    public void onRestart() {
        DcLogUtil.d(TAG, "onRestart");
    }

    public void onResume() {
        DcLogUtil.d(TAG, "onResume");
    }

    public void onPause() {
        DcLogUtil.d(TAG, "onPause");
    }

    public void onStop() {
        DcLogUtil.d(TAG, "onStop");
    }

    public void onDestroy() {
        DcLogUtil.d(TAG, "onDestroy");
        // Unregistering stops channel callbacks to the listener once the activity is destroyed.
        if (mAction != null)
            Api.getInstance().unregister(mAction);
    }

    public void onNewIntent(Intent intent) {
        DcLogUtil.d(TAG, "onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DcLogUtil.d(TAG, "onActivityResult");
    }


    public void onSaveInstanceState(Bundle outState) {
        DcLogUtil.d(TAG, "onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        DcLogUtil.d(TAG, "onConfigurationChanged");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    /**
     * Always returns true; the channel decides through onQuit whether the game exits.
     */
    public boolean onBackPressed() {
        Api.getInstance().quit(mActivity);
        return true;
    }

}
