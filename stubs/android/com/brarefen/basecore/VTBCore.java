/*
 * Stand-in for the ad SDK's start-up (an ad service, not rebuilt): it reports the initialisation
 * as finished at once.
 */
package com.brarefen.basecore;

import android.content.Context;

public class VTBCore {
    public interface VTBCoreInitCallback {
        void initFinish();
    }

    public static void init(Context context, String channel, VTBCoreInitCallback callback) {
        callback.initFinish();
    }
}
