// Stand-in for an internal of the eStat-like measurement library (fr.evdevio.mesure.library.android.a.a_2),
// behind the in-tree Estat.init(): it keeps the application context and the user's opt-in.
package fr.evdevio.mesure.library.android.a;

import android.content.Context;

public class a_2 {
    static Context sContext;
    static boolean sOptIn;

    public static void a(Context context, boolean userConsumerOptIn) {
        sContext = context.getApplicationContext();
        sOptIn = userConsumerOptIn;
    }
}
