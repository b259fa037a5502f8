/*
 * Stand-in for the maker's update library: helpers on the update file's URL.
 */
package com.rennolia.update;

import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateUtil {

    /**
     * The file's length as the server gives it, -1 when it can't be had.
     */
    public static int getUpdateFileLength(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("HEAD");
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getContentLength() : -1;
        } catch (Exception e) {
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The file name that ends the URL.
     */
    public static String getFileNameSuffixByUrl(String url) {
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
