/*
 * Stand-in for the maker's update library: shows the update to the player and, on the player's
 * choice, downloads the file into the app's files. Installing the package is the device's part
 * and is left out.
 */
package com.rennolia.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rennolia.update.listener.UpdateDownloadResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class UpdateManager {
    private static final String TAG = "KaiserUpdate";

    private final Context context;
    private int notifyId;
    private UpdateInfo info;
    private UpdateDownloadResultListener listener;

    private UpdateManager(Context context) {
        this.context = context;
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    public UpdateManager setNotifyId(int notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    public UpdateManager setUpdateInfo(UpdateInfo info) {
        this.info = info;
        return this;
    }

    public UpdateManager setDownloadResultListener(UpdateDownloadResultListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        if (info == null || !info.hasUpdate) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("新版本大小: " + info.size + " 字节")
                .setCancelable(!info.isForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onChooseDownload();
                        }
                        download();
                    }
                });
        if (!info.isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void download() {
        final File target = new File(context.getFilesDir(), UpdateUtil.getFileNameSuffixByUrl(info.url));
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(info.url).openStream();
                    OutputStream out = new FileOutputStream(target);
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    out.close();
                    in.close();
                    Log.i(TAG, "downloaded " + target + " (notify " + notifyId + ")");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDownloadSuccess();
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "download failed: " + info.url, e);
                }
            }
        }).start();
    }
}
