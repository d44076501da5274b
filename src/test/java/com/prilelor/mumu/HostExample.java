/*
 * Drives the plug-in from start to finish under Robolectric, acting as a game would. It launches
 * the manifest's launcher activity, waits out the splash and starts the activity the splash names.
 * It then fills in the framework's activity, result callback and config, and calls init, login,
 * pay, the role reports, back press, logout and destroy in that order. Api posts its answers to
 * the main looper, so each call that waits on one is followed by idle(). Results and log lines go
 * to standard output; nothing is asserted.
 */
package com.prilelor.mumu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.util.PlatformConfig;
import com.dcproxy.openapi.JyslSDK;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventInfo;
import com.prilelor.mumu.plugin.ProxyPayPlugin;
import com.prilelor.mumu.plugin.ProxyUserPlugin;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example: it plays the game's and the framework's part around the plug-in, printing the
 * log and each result. Run it with: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Runs the tasks already due on the main looper without moving the clock. This is where Api's
     * posted answers run; tasks posted with a delay stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity class named by the intent's component and takes it from create through
     * resume. The intent must carry an explicit component, or getComponent() gives null and this
     * throws. The intent is handed on so the activity sees its extras.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including the plug-in's tags, to the console so the run
        // can be followed.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // The launcher that the manifest names: the MuMu splash, which hands over to the game.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The splash ends on a timer; two seconds of fake clock lets that timer fire and start the
        // next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Pops the intent the splash started. It is null if the splash has not ended yet, and the
        // next line would then throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", started: " + next.getComponent().getClassName());
        Activity game = start(next);

        // The game hands the framework its activity, its result callback and its config.
        JyslSDK.getInstance().setActivity(game);
        JyslSDK.getInstance().setResultCallback((code, data) -> System.out.println("result " + code + " " + data));
        // Config the framework would hold before it loads the plug-in. The same ids are what
        // ProxyPluginTest expects to see echoed in the init result.
        PlatformConfig.getInstance().setData("Game_Type", "h5");
        PlatformConfig.getInstance().setData("JYSL_GAME_PKG", "com.example.game");
        PlatformConfig.getInstance().setData("JYSL_PARTNERID", "7");
        PrileLorConfig.JYSL_GAMEID = "100";
        PrileLorConfig.JYSL_PARTNERID = "7";
        PrileLorConfig.JYSL_CHANNEL_ID = "mumu";

        // The framework loads the plug-in; the player signs in on MuMu's login screen as player1.
        ProxyUserPlugin user = new ProxyUserPlugin();
        ProxyPayPlugin pay = new ProxyPayPlugin();
        // Api.login reads the account when it is called, so the account must be set first; a null
        // account would make the sign-in a cancelled one.
        Api.getInstance().setAccount("player1");
        user.IninSDK();
        user.login();
        idle();
        // A price of 6 in whole yuan, which ProxyPluginTest expects to reach the channel as 600
        // fen. setPays was never called here, so Api answers unpaid and the result should carry
        // code 11.
        pay.pay(new DcPayParam("gem60", "60 gems", 6, "r1", "Hero", ""));
        idle();
        // The role reports read the role from JyslSDK, so it must be set before createRole.
        JyslSDK.getInstance().setRoleParam(new DcRoleParam("r1", "Hero", "12", "s1", "Server 1", "3500"));
        user.createRole();
        user.enterGame();
        user.roleUpLevel();
        // Api here stores each uploaded event rather than sending it, so the three role calls can
        // be listed afterwards.
        for (GameEventInfo event : Api.getInstance().getEvents())
            System.out.println("role event " + event.eventType + " " + event.roleName + " level " + event.roleLevel);
        // Quits were never set, so the quit dialog answers with a decline and the game keeps
        // running.
        user.onBackPressed();
        idle();
        user.logout();
        idle();
        // The logout report and the re-login come about twelve seconds after logout, timed in real
        // time rather than the looper's fake clock. The thread therefore sleeps before the last
        // idle lets the re-login answer run.
        Thread.sleep(13000);
        idle();
        user.onDestroy();
    }
}
