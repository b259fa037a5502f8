/*
 * Thin wrapper over one named SharedPreferences file. Each setter opens its own editor and commits
 * synchronously, then returns whether the write reached storage. Each getter returns the stored
 * value, or the caller's default when the key is absent.
 */
package com.rennolia.sdkproxy.ksutil;

import android.content.Context;
import android.content.SharedPreferences;

public class KaiserPrefUtil {
    private final SharedPreferences mPreferences;

    /**
     * The annotation only silences the deprecation warning for the multi-process flag; the file is
     * opened once and every accessor reuses it.
     */
    @SuppressWarnings("deprecation")
    public KaiserPrefUtil(Context context, String prefFileName) {
        mPreferences = context.getSharedPreferences(prefFileName,
                Context.MODE_MULTI_PROCESS);
    }

    /**
     * Keys may be any object and are stored under key.toString(), so an enum constant maps to its
     * name and a null key throws NullPointerException.
     */
    public boolean setString(Object key, String value) {
        return mPreferences.edit().putString(key.toString(), value).commit();
    }

    public boolean setInt(Object key, int value) {
        return mPreferences.edit().putInt(key.toString(), value).commit();
    }

    public boolean setLong(Object key, long value) {
        return mPreferences.edit().putLong(key.toString(), value).commit();
    }

    public boolean setBoolean(Object key, boolean value) {
        return mPreferences.edit().putBoolean(key.toString(), value).commit();
    }

    public boolean setFloat(Object key, float value) {
        return mPreferences.edit().putFloat(key.toString(), value).commit();
    }

    public float getFloat(Object key, float value) {
        return mPreferences.getFloat(key.toString(), value);
    }

    /**
     * The second argument is the default returned when the key is absent; reading a key that was
     * stored with a different type throws ClassCastException.
     */
    public String getString(Object key, String value) {
        return mPreferences.getString(key.toString(), value);
    }

    public int getInt(Object key, int value) {
        return mPreferences.getInt(key.toString(), value);
    }

    public long getLong(Object key, long value) {
        return mPreferences.getLong(key.toString(), value);
    }

    public boolean getBoolean(Object key, boolean value) {
        return mPreferences.getBoolean(key.toString(), value);
    }

    public boolean clear() {
        return mPreferences.edit().clear().commit();
    }

    /**
     * Like the setters, this commits immediately and returns whether the removal was written.
     */
    public boolean remove(final Object key) {
        return mPreferences.edit().remove(key.toString()).commit();
    }

}
