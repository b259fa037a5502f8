/*
 * Reads one file from an app's assets fully into memory and decodes it as UTF-8.
 */
package com.rennolia.sdkproxy.ksutil;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * 读取 assets 下文件的全部文本, 文件不存在时返回空串
     */
    public static String getFromAssets(AssetManager assets, String fileName) {
        try {
            InputStream in = assets.open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                // The inner finally closes the asset stream whether reading succeeds or throws;
                // any IOException, including a missing file, ends in the empty string.
                in.close();
            }
        } catch (IOException e) {
            return "";
        }
    }
}
