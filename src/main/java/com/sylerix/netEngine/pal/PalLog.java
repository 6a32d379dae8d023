package com.sylerix.netEngine.pal;

import android.util.Log;

/**
 * The engine's log, written to android.util.Log (levels as in ILog).
 */
public class PalLog {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
