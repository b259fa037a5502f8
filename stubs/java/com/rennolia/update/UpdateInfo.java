/*
 * Stand-in for the maker's update library (no registry serves it): what an update offers.
 */
package com.rennolia.update;

public class UpdateInfo {
    public boolean hasUpdate;
    public String url;
    public String md5;
    public long size;
    public boolean isForce;
    public boolean isIgnorable;
    public boolean isSilent;
}
