/*
 * Stand-in for the framework's state: the game's ids, the init and login flags and the partner
 * server's session.
 */
package com.dcproxy.framework;

public class PrileLorConfig {
    public static String JYSL_GAMEID = "";
    public static String JYSL_PARTNERID = "";
    public static String JYSL_CHANNEL_ID = "";
    public static String sUid = "";
    public static String sToken = "";
    public static String sAccount = "";

    private static PrileLorConfig instance;
    private boolean isInit;
    private boolean isLogin;

    public static synchronized PrileLorConfig getInstance() {
        if (instance == null)
            instance = new PrileLorConfig();
        return instance;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setIsInit(boolean isInit) {
        this.isInit = isInit;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
