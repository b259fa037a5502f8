/*
 * An activity written as a game writes it, the one the splash's kaiser_main_act names in
 * GameStartRun. onCreate initializes the SDK in debug mode with app id 1001 and a callback that
 * stores the last code, and each lifecycle method calls super and then the SDK method of the same
 * name. GameStartRun waits until lastCode turns non-zero.
 */
package com.rennolia.sdkproxy.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennolia.sdkproxy.KaiserProxySdkFactory;
import com.rennolia.sdkproxy.KsSDKProxy;
import com.rennolia.sdkproxy.bean.KaiserProxyAppInfo;
import com.rennolia.sdkproxy.face.IKaiserCallback;

/**
 * The game's part, as a game integrates the SDK: the activity that KaiserActivity's
 * kaiser_main_act meta-data names. It initializes the SDK and forwards its lifecycle.
 */
public class GameActivity extends Activity {
    private final KsSDKProxy sdk = KaiserProxySdkFactory.getInstalnce().getSdkInstance();
    /**
     * Written by the SDK callback and read by GameStartRun's wait loop; volatile makes a write
     * from any thread visible there. Zero means no callback yet.
     */
    public volatile int lastCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KaiserProxyAppInfo appInfo = new KaiserProxyAppInfo();
        appInfo.setAppId("1001");
        appInfo.setAppKey("key1001");
        // The second argument turns on the SDK's debug mode.
        sdk.init(this, true, appInfo, new IKaiserCallback() {
            @Override
            public void onCallback(int code, Object data, String msg) {
                lastCode = code;
                // Printed so the run's output shows which code init gave.
                System.out.println("kaiser callback: " + code + " " + msg);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }
}
