/*
 * Stand-in for the maker's update library: the player's choice and the download's end.
 */
package com.rennolia.update.listener;

public interface UpdateDownloadResultListener {

    void onChooseDownload();

    void onDownloadSuccess();
}
