/*
 * Checks the MuMu plug-in's user and payment flows against in-process versions of the framework,
 * the channel SDK and the partner server. Each test starts from fresh singletons, an empty session
 * and a resumed Robolectric activity. A result callback collects every report as "code json" in
 * results, and a second listener on Api counts login answers and keeps the last paid order. Api
 * posts its answers to the main looper, so tests call idle() after each step that waits on one.
 * Most assertions read the order and codes of results, whose first entry is the init report from
 * IninSDK.
 */
package com.prilelor.mumu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.util.PlatformConfig;
import com.dcproxy.openapi.JyslSDK;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;
import com.prilelor.mumu.plugin.ProxyPayPlugin;
import com.prilelor.mumu.plugin.ProxyUserPlugin;
import com.prilelor.mumu.utils.HubActionAdapter;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProxyPluginTest {
    /**
     * Each entry is "<code> <json>", for example "7 null" when the payload is null. charAt(0)
     * reads only the first digit, so JSON parsing is used only for the one-digit codes 1 and 7,
     * while 9 and 11 are checked with startsWith. The copy-on-write list lets reads go on while
     * the delayed logout report is appended.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * JUnit builds a new test object for each test, so every test gets new plug-in objects.
     */
    private final ProxyUserPlugin user = new ProxyUserPlugin();
    private final ProxyPayPlugin payPlugin = new ProxyPayPlugin();
    private Activity game;
    /**
     * Counts every login answer Api posts, cancelled ones included, because this listener sees
     * each answer whatever its code.
     */
    private int logins;
    /**
     * toString of the last PayInfo answered; it stays null when no payment reached the channel.
     */
    private String paid;

    @Before
    public void setUp() throws Exception {
        // Nulls each class's private static instance by reflection, so the next getInstance builds
        // a new one with no listeners, events or flags. JyslSDK's instance is final and is not
        // reset, so setActivity and setResultCallback below overwrite its fields instead.
        for (Class<?> c : Arrays.asList(ProxyPluginSDK.class, Api.class, PrileLorConfig.class, PlatformConfig.class)) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The session strings are static fields outside any instance, so they are cleared here,
        // back to their empty starting values.
        PrileLorConfig.sUid = PrileLorConfig.sToken = PrileLorConfig.sAccount = "";
        game = Robolectric.buildActivity(Activity.class).setup().get();
        JyslSDK.getInstance().setActivity(game);
        JyslSDK.getInstance().setResultCallback((code, data) -> results.add(code + " " + data));
        // The test listens to the channel SDK's answers beside the plug-in.
        Api.getInstance().register(new HubActionAdapter() {
            @Override
            public void onLogin(int resultCode, String resultMsg, UserInfo userInfo) {
                logins++;
            }

            @Override
            public void onPay(int resultCode, String resultMsg, PayInfo payInfo) {
                paid = payInfo.toString();
            }
        });
    }

    /**
     * Runs the answers Api has posted to the main looper; without it no login or pay callback
     * would run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Init, login, then drain the looper. With an account the channel answers success and the
     * plug-in goes on to verification; with null the login is cancelled.
     */
    private void loggedIn(String account) {
        Api.getInstance().setAccount(account);
        user.IninSDK();
        user.login();
        idle();
    }

    /** Runs the call with System.exit stopped, and tells whether the call tried to exit. */
    public static boolean exits(Runnable call) {
        // A one-element array lets the anonymous class set the flag, since captured locals must be
        // effectively final.
        final boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, so neither the call nor the setSecurityManager(null)
            // in finally is refused.
            @Override
            public void checkPermission(Permission perm) {
            }

            // Records the exit and throws, so System.exit returns control instead of stopping the
            // JVM.
            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        // Any SecurityException out of the call is swallowed; exited still tells whether it came
        // from checkExit.
        try {
            call.run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        return exited[0];
    }

    @Test
    public void initReportsTheGameOnceAndMarksTheFrameworkInited() throws Exception {
        // These ids are expected back in the single result, whose JSON holds game_id, partner_id,
        // channel_id and game_pkg.
        PrileLorConfig.JYSL_GAMEID = "100";
        PrileLorConfig.JYSL_PARTNERID = "7";
        PrileLorConfig.JYSL_CHANNEL_ID = "mumu";
        PlatformConfig.getInstance().setData("JYSL_GAME_PKG", "com.game");
        user.IninSDK();
        user.initChannelSDK();

        // IninSDK followed by initChannelSDK must leave exactly one result, so the game is
        // reported once, not once per call.
        assertTrue(PrileLorConfig.getInstance().isInit());
        assertEquals(1, results.size());
        // substring(2) drops the one-digit code and its space, so "1 {...}" becomes "{...}".
        JSONObject init = new JSONObject(results.get(0).substring(2));
        assertEquals("1 100 7 mumu com.game", results.get(0).charAt(0) + " " + init.get("game_id") + " "
                + init.get("partner_id") + " " + init.get("channel_id") + " " + init.get("game_pkg"));
    }

    @Test
    public void loginSetsTheVerifiedSession() {
        // Verification here accepts a non-empty uid and token. player1 becomes both uid and
        // account, and the channel's random token becomes the session token. The single result is
        // the init report; a successful login adds none.
        loggedIn("player1");

        assertTrue(PrileLorConfig.getInstance().isLogin());
        assertEquals("player1", PrileLorConfig.sUid);
        assertEquals("player1", PrileLorConfig.sAccount);
        assertFalse(PrileLorConfig.sToken.isEmpty());
        assertEquals(1, results.size());
    }

    @Test
    public void loginRules() throws Exception {
        // A cancelled channel login reports nothing and may be retried.
        loggedIn(null);
        assertFalse(PrileLorConfig.getInstance().isLogin());
        // The one result is IninSDK's init report; the cancelled login added nothing.
        assertEquals(1, results.size());

        // A second login while one is pending, or once logged in, is ignored.
        Api.getInstance().setAccount("player1");
        // The second call comes while the first is still pending and is ignored. The third comes
        // after the answer, once logged in, and is ignored too. So logins is 2: the cancelled
        // login plus this one.
        user.login();
        user.login();
        idle();
        user.login();
        idle();
        assertEquals(2, logins);
        assertTrue(PrileLorConfig.getInstance().isLogin());

        // A refused verification reports 7 with the last verified account.
        ProxyPluginSDK.getInstance().mAction.onLogin(0, "", new UserInfo("player2", ""));
        assertFalse(PrileLorConfig.getInstance().isLogin());
        JSONObject refused = new JSONObject(results.get(1).substring(2));
        assertEquals("7 player1 player1", results.get(1).charAt(0) + " " + refused.get("uid") + " " + refused.get("account"));
    }

    @Test
    public void logoutReportsSevenAfterTwelveSecondsAndLogsInAgain() throws Exception {
        loggedIn("player1");
        user.logout();
        idle();
        // Logout reports nothing at once; results still holds only the init report.
        assertEquals(1, results.size());

        // Polls in real time for up to 15 s (150 × 100 ms), draining the looper each time, until
        // the automatic re-login has been answered.
        for (int i = 0; i < 150 && logins < 2; i++) {
            Thread.sleep(100);
            idle();
        }
        // Code 7 with a null payload prints as "7 null".
        assertEquals("7 null", results.get(1));
        assertEquals(2, logins);
        assertTrue(PrileLorConfig.getInstance().isLogin());
    }

    @Test
    public void payOpensAnOrderAndPaysItInFen() {
        loggedIn("player1");
        Api.getInstance().setPays(true);
        // A price of 6 must reach the channel as 600 in goodsPrice, orderPrice and actualPrice.
        // The regex's back-reference \1 also requires reserved to equal gameOrderId.
        payPlugin.pay(new DcPayParam("gem60", "60 gems", 6, "r1", "Hero", "ext"));
        idle();

        // Index 1 comes after the init report; code 9 marks a paid order and 11 an unpaid one.
        assertTrue(results.get(1).startsWith("9 "));
        assertTrue(paid, paid.matches("PayInfo\\{gameOrderId=(\\S+), goodsId=gem60, goodsName=60 gems, goodsCount=1, "
                + "goodsPrice=600, orderPrice=600, actualPrice=600, currency=CNY, notifyUrl=\\S+, reserved=\\1}"));

        Api.getInstance().setPays(false);
        payPlugin.pay(new DcPayParam("gem60", "60 gems", 6, "r1", "Hero", "ext"));
        idle();
        assertTrue(results.get(2).startsWith("11 "));
    }

    @Test
    public void payRules() {
        // With no session, pay starts a login instead of an order.
        Api.getInstance().setAccount("player1");
        user.IninSDK();
        // With no session, pay starts a login instead. After idle the player is logged in, but no
        // order was opened and no result added.
        payPlugin.pay(new DcPayParam("gem60", "60 gems", 6, "r1", "Hero", "ext"));
        idle();
        assertEquals(1, logins);
        assertTrue(PrileLorConfig.getInstance().isLogin());
        assertEquals(1, results.size());

        // An order the partner server refuses reports 11 and reaches no payment.
        payPlugin.pay(new DcPayParam("", "60 gems", 6, "r1", "Hero", "ext"));
        idle();
        assertTrue(results.get(1).startsWith("11 "));
        assertEquals(null, paid);
    }

    @Test
    public void roleReportsUploadTheGamesRole() {
        JyslSDK.getInstance().setRoleParam(new DcRoleParam("r1", "Hero", "12", "s1", "Server 1", ""));
        user.IninSDK();
        user.createRole();
        user.roleUpLevel();
        user.enterGame();

        // Events are expected in call order, with enterGame sent as LOGIN_SUCCESS. The role's
        // empty power is expected to arrive as powerNum 0.
        List<String> events = Api.getInstance().getEvents().stream().map(e -> e.eventType + " " + e.roleId + " "
                + e.roleName + " " + e.roleLevel + " " + e.serverId + " " + e.serverName + " " + e.powerNum)
                .collect(Collectors.toList());
        assertEquals(Arrays.asList("ROLE_CREATE_SUCCESS r1 Hero 12 s1 Server 1 0",
                "ROLE_UPGRADE r1 Hero 12 s1 Server 1 0", "LOGIN_SUCCESS r1 Hero 12 s1 Server 1 0"), events);
    }

    @Test
    public void backPressAsksToQuitAndOnlyAConfirmedQuitEndsTheGame() {
        loggedIn("player1");
        // true means the plug-in takes the back key. It opens the quit dialog, and the declined
        // quit leaves the game running and logged in.
        assertTrue(user.onBackPressed());
        idle();
        assertFalse(game.isFinishing());
        assertTrue(PrileLorConfig.getInstance().isLogin());

        Api.getInstance().setQuits(true);
        assertTrue(user.onBackPressed());
        // The confirmed quit runs when the looper is drained, so idle itself goes through exits.
        // It is expected to finish the game, clear the login flag and call System.exit.
        assertTrue(exits(ProxyPluginTest::idle));
        assertTrue(game.isFinishing());
        assertFalse(PrileLorConfig.getInstance().isLogin());
    }

    @Test
    public void lifecycleIsForwardedAndDestroyUnregistersTheListener() {
        // Before init, onDestroy has nothing to unregister.
        user.onDestroy();
        // Only the activity callbacks are expected to log under PROXY-MUMUSDK, in call order; the
        // other calls add nothing under that tag.
        user.attachBaseContext(game);
        user.applicationOnCreate(game.getApplication());
        user.initPushSDK(game.getApplication());
        user.onCreate(null);
        user.onStart();
        user.onResume();
        user.onPause();
        user.onStop();
        user.onRestart();
        user.onNewIntent(new Intent());
        user.onActivityResult(1, Activity.RESULT_OK, null);
        user.onSaveInstanceState(new Bundle());
        user.onConfigurationChanged(new Configuration());
        user.onRequestPermissionsResult(1, new String[0], new int[0]);
        user.showFloat();
        user.closeFloat();
        user.openIdCheck();
        user.getCertificationInfo();
        user.ClickEnterGameButton();
        user.showTips(true);
        user.CheckUpdateStart();
        user.CheckUpdateFinish();
        user.arriveRole();
        user.showMarqueeView(new JSONObject());
        List<String> logged = ShadowLog.getLogsForTag("PROXY-MUMUSDK").stream().map(log -> log.msg)
                .collect(Collectors.toList());
        assertEquals(Arrays.asList("onDestroy", "onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent", "onActivityResult", "onSaveInstanceState", "onConfigurationChanged"), logged);

        // After init, onDestroy unregisters the plug-in's listener: a login answer no longer reaches it.
        Api.getInstance().setAccount("player1");
        user.IninSDK();
        user.onDestroy();
        user.login();
        idle();
        assertEquals(1, logins);
        assertFalse(PrileLorConfig.getInstance().isLogin());
    }
}
