/*
 * Robolectric tests for SDK start-up against a local SdkServerStub: the version-check request, the
 * debug channel's init page, the 101 success callback, the toast on an empty version reply, and
 * the forced update download when the server reports a newer version. results.all records every
 * callback, so a test can assert that none has arrived yet.
 */
package com.rennolia.sdkproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.rennolia.stub.SdkServerStub;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InitAndUpdateTest {

    @After
    public void reset() throws Exception {
        SdkTestSupport.resetSdk();
    }

    @Test
    public void initShowsTheDebugChannelsPageThen101() throws Exception {
        SdkServerStub server = SdkTestSupport.server();
        SdkTestSupport.Results results = new SdkTestSupport.Results();
        SdkTestSupport.startInit(results, false);

        SdkTestSupport.idleUntil(() -> SdkTestSupport.showing("渠道初始化页面"));
        // The stub records the form and the scheme of the last request for each path, so this
        // checks that the version request carried appId 1001 over https.
        assertEquals("1001", server.lastForms.get("/get/version/sdk").get("appId"));
        assertEquals("https", server.lastSchemes.get("/get/version/sdk"));
        // No callback has arrived while the init page is showing; 101 comes only afterwards.
        assertTrue(results.all.isEmpty());
        assertEquals("初始化成功", results.await(101)[2]);
        SdkTestSupport.idleUntil(() -> SdkTestSupport.dialog() == null);
        // Exactly one callback, so init reports success only once.
        assertEquals(1, results.all.size());
    }

    @Test
    public void anEmptyVersionReplyShowsTheNetworkToastAndInitGoesOn() throws Exception {
        SdkTestSupport.server().emptyVersionReply = true;
        SdkTestSupport.Results results = new SdkTestSupport.Results();
        SdkTestSupport.startInit(results, false);

        results.await(101);
        // An empty version reply only shows this toast; init still ends in 101.
        assertEquals("当前网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionShowsTheForcedUpdateAndDownloadsIt() throws Exception {
        SdkTestSupport.server().versionCode = 2; // the app is version 1
        SdkTestSupport.Results results = new SdkTestSupport.Results();
        Activity game = SdkTestSupport.startInit(results, false);

        SdkTestSupport.idleUntil(() -> SdkTestSupport.dialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) SdkTestSupport.dialog();
        // The update dialog cannot be cancelled, and its message includes the download size in
        // bytes.
        assertFalse(shadowOf(update).isCancelable());
        assertTrue(shadowOf(update).getMessage().toString().contains(String.valueOf(SdkServerStub.UPDATE_FILE.length)));
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Accepting the update writes the download to kaiser_update.apk in the game's files
        // directory; the test waits until its length matches the stub's payload, then compares the
        // bytes.
        File file = new File(game.getFilesDir(), "kaiser_update.apk");
        SdkTestSupport.idleUntil(() -> file.length() == SdkServerStub.UPDATE_FILE.length);
        assertArrayEquals(SdkServerStub.UPDATE_FILE, Files.readAllBytes(file.toPath()));
        assertTrue(results.all.isEmpty()); // the SDKs wait for the update
    }
}
