/*
 * Stand-in for the MuMu channel SDK's entry point (sign-in, billing, role events, quit dialog).
 * It keeps the registered HubActions and answers them on the main thread, as the SDK's own screens would.
 */
package com.netease.yofun.external;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

public class Api {
    private static Api instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<HubAction> actions = new ArrayList<>();
    private final List<GameEventInfo> events = new ArrayList<>();
    private String account;
    private boolean pays;
    private boolean quits;

    public static synchronized Api getInstance() {
        if (instance == null)
            instance = new Api();
        return instance;
    }

    public void register(HubAction action) {
        actions.add(action);
    }

    public void unregister(HubAction action) {
        actions.remove(action);
    }

    /** The account the user signs in with on the login screen; with none, the login is cancelled. */
    public void setAccount(String account) {
        this.account = account;
    }

    /** Whether the user completes the payment; unpaid unless set. */
    public void setPays(boolean pays) {
        this.pays = pays;
    }

    /** The user's choice on the quit dialog; declined unless set. */
    public void setQuits(boolean quits) {
        this.quits = quits;
    }

    public List<GameEventInfo> getEvents() {
        return events;
    }

    public void login(Activity activity) {
        final String name = account;
        answer(a -> {
            if (name == null)
                a.onLogin(1, "login cancelled", new UserInfo("", ""));
            else
                a.onLogin(0, "", new UserInfo(name, UUID.randomUUID().toString()));
        });
    }

    public void logout(Activity activity) {
        answer(HubAction::onLogout);
    }

    public void pay(Activity activity, PayInfo payInfo) {
        final boolean paid = pays;
        answer(a -> a.onPay(paid ? 0 : 1, paid ? "" : "unpaid", payInfo));
    }

    public void quit(Activity activity) {
        final boolean choice = quits;
        answer(a -> a.onQuit(choice));
    }

    public void uploadGameEventInfo(Activity activity, GameEventInfo info) {
        events.add(info);
    }

    private void answer(final Consumer<HubAction> call) {
        handler.post(() -> {
            for (HubAction action : new ArrayList<>(actions))
                call.accept(action);
        });
    }
}
