/*
 * Checks that KaiserPrefUtil keeps strings, ints, longs, booleans and floats in a named store,
 * that a second instance over the same name reads them back, and that remove and clear drop
 * entries so reads fall back to the default they are given.
 */
package com.rennolia.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennolia.sdkproxy.ksutil.KaiserPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KaiserPrefUtilTest {

    @Test
    public void keepsAndReadsBackEachType() {
        KaiserPrefUtil pref = new KaiserPrefUtil(RuntimeEnvironment.getApplication(), "kaiser_test");
        assertTrue(pref.setString("s", "text"));
        // Written with an int key; the read-back below uses the string key "1", so the test
        // expects both forms to reach one entry.
        assertTrue(pref.setInt(1, 7));
        assertTrue(pref.setLong("l", 1L << 40));
        assertTrue(pref.setBoolean("b", true));
        assertTrue(pref.setFloat("f", 1.5f));

        // A new instance over the same store name, so the reads show the values were kept beyond
        // the writing object.
        KaiserPrefUtil again = new KaiserPrefUtil(RuntimeEnvironment.getApplication(), "kaiser_test");
        assertEquals("text", again.getString("s", null));
        assertEquals(7, again.getInt("1", 0));
        assertEquals(1L << 40, again.getLong("l", 0));
        assertTrue(again.getBoolean("b", false));
        // A delta of 0 holds because 1.5f is exact in binary.
        assertEquals(1.5f, again.getFloat("f", 0), 0);
        assertEquals("none", again.getString("missing", "none"));

        assertTrue(again.remove("s"));
        assertEquals("none", again.getString("s", "none"));
        assertTrue(again.clear());
        // After clear, the int entry written under key 1 is gone and the default 0 comes back.
        assertEquals(0, again.getInt(1, 0));
    }
}
