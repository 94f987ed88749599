/*
 * Runs the main looper, with short sleeps for the io threads and the stub server, until the
 * supplier answers non-null (at most 10 s) and returns that answer.
 */
package com.jalnorex.bitmap;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.Supplier;

public class Await {
    public static <T> T until(Supplier<T> value) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) {
                return v;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
