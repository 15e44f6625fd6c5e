// Stand-in for an internal of the eStat-like measurement library (fr.evdevio.mesure.library.android.a.e.a),
// behind the in-tree Estat.setLog(): the library's logcat switch.
package fr.evdevio.mesure.library.android.a.e;

import android.util.Log;

public class a {
    private static boolean sLog;

    public static void setLog(boolean isActive) {
        sLog = isActive;
    }

    /** Logs a line when the log is on. */
    public static void d(String message) {
        if (sLog) {
            Log.d("Estat", message);
        }
    }
}
