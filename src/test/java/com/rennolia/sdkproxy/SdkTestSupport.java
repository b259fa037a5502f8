/*
 * Helpers shared by the tests. server keeps one stub server per JVM and sets it as the proxy, and
 * startInit calls it before init so the SDK's requests reach the stub. resetSdk clears the SDK's
 * singletons by reflection after each test, and startAppWithKaiserJson puts a config into a fresh
 * KaiserParamMgr before rerunning the application's onCreate. nameMainActivity writes the manifest
 * meta-data the splash reads. idleUntil drives Robolectric's paused main looper, and dialog, view
 * and showing find dialog views by their words. expectedSign recomputes request signs, and Results
 * records the game's callbacks for await to find.
 */
package com.rennolia.sdkproxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennolia.sdkproxy.activity.KaiserActivity;
import com.rennolia.sdkproxy.base.KaiserApplication;
import com.rennolia.sdkproxy.bean.KaiserProxyAppInfo;
import com.rennolia.sdkproxy.face.IKaiserCallback;
import com.rennolia.sdkproxy.ksutil.KsLog;
import com.rennolia.sdkproxy.mgr.KaiserAppMgr;
import com.rennolia.sdkproxy.mgr.KaiserParamMgr;
import com.rennolia.sdkproxy.update.KaiserUpdateAPK;
import com.rennolia.stub.SdkServerStub;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared by the tests: the stand-in servers, the SDK's singletons, the main looper. */
public final class SdkTestSupport {
    /**
     * Static, so every test in the JVM shares one server and its recorded forms.
     */
    private static SdkServerStub server;

    /** The stand-in, started once and set as this JVM's proxy. */
    public static synchronized SdkServerStub server() throws Exception {
        if (server == null) {
            server = new SdkServerStub(0, "stubs/server/server.p12");
        }
        // Called on every use, not only on creation, so the proxy setting is made again each time.
        server.useAsProxy();
        return server;
    }

    /** Drops the SDK's singletons, so that the next application start begins anew. */
    public static void resetSdk() throws Exception {
        // Each of these classes keeps its instance in a static field of its own type; only those
        // fields are set to null, and other static state is left as it is.
        for (Class<?> c : new Class<?>[] { KaiserMgr.class, KaiserAppMgr.class, KaiserParamMgr.class,
                KaiserUpdateAPK.class }) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        KsLog.setDebug(false);
        // The server's recorded forms, schemes and version reply go back to their first state, so
        // the next test starts with nothing recorded.
        if (server != null) {
            server.versionCode = 0;
            server.emptyVersionReply = false;
            server.lastForms.clear();
            server.lastSchemes.clear();
        }
    }

    /** Starts the application anew, as the game's package with this assets/kaiser/kaiser.json would. */
    public static void startAppWithKaiserJson(String json) throws Exception {
        // The reset comes first, so the JSON is set on the new KaiserParamMgr instance that the
        // next start uses, before onCreate runs.
        resetSdk();
        Field f = KaiserParamMgr.class.getDeclaredField("orgJsonStr");
        f.setAccessible(true);
        f.set(KaiserParamMgr.getInstance(), json);
        ((KaiserApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /** The game's manifest gives KaiserActivity the kaiser_main_act meta-data. */
    public static void nameMainActivity(String className) throws Exception {
        nameMainActivity(KaiserActivity.class, className);
    }

    /**
     * Reads the activity's info, replaces its meta-data and registers it again with the shadow
     * package manager; the splash parameter lets subclasses such as SplashTest.UnreadableSplash be
     * named.
     */
    public static void nameMainActivity(Class<? extends Activity> splash, String className) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo info = pm.getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), splash), PackageManager.GET_META_DATA);
        // A new Bundle replaces any meta-data set before.
        info.metaData = new Bundle();
        info.metaData.putString("kaiser_main_act", className);
        shadowOf(pm).addOrUpdateActivity(info);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round; the 20 ms sleep gives other threads, such as
        // the server's, time to answer between runs of the looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The latest dialog that is showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // getLatestDialog also returns a dismissed dialog, so null is returned unless it is
        // showing.
        return d != null && d.isShowing() ? d : null;
    }

    /** The view in the dialog whose text or hint is the given words, else the first that holds them. */
    public static TextView view(Dialog dialog, String words) {
        View root = dialog.getWindow().getDecorView();
        // The exact pass comes first so that, for example, "登录" finds the button and not the title
        // "测试渠道登录" that contains it.
        TextView found = find(root, words, true);
        found = found != null ? found : find(root, words, false);
        if (found == null) {
            throw new AssertionError("no view with " + words);
        }
        return found;
    }

    private static TextView find(View v, String words, boolean exact) {
        // Depth-first, parent before children; the first match wins.
        if (v instanceof TextView t) {
            String text = t.getText().toString();
            String hint = t.getHint() == null ? "" : t.getHint().toString();
            // Hints count only in the exact pass, which is how empty input fields are found by
            // their prompt.
            if (exact ? text.equals(words) || hint.equals(words) : text.contains(words)) {
                return t;
            }
        }
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), words, exact);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Whether the showing dialog has a view with the given words. */
    public static boolean showing(String words) {
        Dialog d = dialog();
        return d != null && find(d.getWindow().getDecorView(), words, false) != null;
    }

    /** Types the account into the debug channel's login dialog and presses 登录. */
    public static void fillLogin(String user, String password) throws Exception {
        // Waits for the login dialog's title, since the dialog may appear only after the main
        // looper runs.
        idleUntil(() -> showing("测试渠道登录"));
        Dialog d = dialog();
        view(d, "请输入账号").setText(user);
        view(d, "请输入密码").setText(password);
        view(d, "登录").performClick();
    }

    /** The sign that the game's servers expect: MD5 of k=v pairs in key order, joined by &, then &appKey. */
    public static String expectedSign(Map<String, String> form, String appKey) throws Exception {
        StringBuilder input = new StringBuilder();
        // The TreeMap sorts keys; e.g. {b=2, a=1, sign=x} with key k hashes "a=1&b=2&k", and the
        // sign itself is left out.
        new TreeMap<>(form).forEach((k, v) -> {
            if (!k.equals("sign")) {
                input.append(k).append('=').append(v).append('&');
            }
        });
        input.append(appKey);
        // HexFormat.of() gives lowercase hex.
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(input.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** The game's callback: each code, data and message in the order they came. */
    public static class Results implements IKaiserCallback {
        /**
         * Each entry is {code, data, msg}: index 1 is the data, index 2 the message.
         */
        public final List<Object[]> all = new CopyOnWriteArrayList<>();

        @Override
        public void onCallback(int code, Object data, String msg) {
            all.add(new Object[] { code, data, msg });
        }

        public boolean has(int code) {
            return find(code) != null;
        }

        /**
         * Returns the earliest entry with the code, so a later entry with the same code is found
         * only after all is cleared.
         */
        public Object[] find(int code) {
            for (Object[] r : all) {
                if ((Integer) r[0] == code) {
                    return r;
                }
            }
            return null;
        }

        public Object[] await(int code) throws InterruptedException {
            // Fails with "timed out" after ten seconds without the code.
            idleUntil(() -> has(code));
            return find(code);
        }
    }

    /** A game activity that calls init, as the game does. */
    public static Activity startInit(Results results, boolean debug) throws Exception {
        // The stub must be the proxy before init, whose requests go out at once.
        server();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        KsSDKProxy sdk = KaiserProxySdkFactory.getInstalnce().getSdkInstance();
        KaiserProxyAppInfo appInfo = new KaiserProxyAppInfo();
        // The app key set here is the one expectedSign is given in the tests.
        appInfo.setAppId("1001");
        appInfo.setAppKey("key1001");
        sdk.init(game, debug, appInfo, results);
        return game;
    }

    /** A game activity that has called init and got the debug channel's 101. */
    public static Activity initedGame(Results results, boolean debug) throws Exception {
        Activity game = startInit(results, debug);
        // Returns only after code 101 has reached the callback.
        results.await(101);
        return game;
    }
}
