package fr.evdevio.mesure.library.android;

import android.content.Context;
import android.text.TextUtils;

import fr.evdevio.mesure.library.android.a.a_2;
import fr.evdevio.mesure.library.android.a.d.b;
import fr.evdevio.mesure.library.android.a.d.f;
import fr.evdevio.mesure.library.android.a.e.a;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Main interface, entry-point of Estat's library.
 */

public class Estat {
    /**
     * Ensemble des instance de collecteur de mesure d'audience et ce pour chaque propriété connue.
     */
    private static volatile ConcurrentHashMap audienceTaggers= new ConcurrentHashMap();

    /**
     * Initialization method.
     * @param context application context
     * @param userConsumerOptIn consumer opt-in flag
     */

    public static void init(Context context, boolean userConsumerOptIn) {
        a_2.a(context, userConsumerOptIn);
    }


    /**
     * Log control.
     * @param isActive in order to get log in logCat.
     */

    public static void setLog(boolean isActive) {
        a.setLog(isActive);
    }


    /**
     * Instance accessor, returning the cached tagger for the property and context, created on first use.
     * @param propertyId property identifier
     * @param context Context
     * @return an instance of {@link fr.evdevio.mesure.library.android.EstatAudienceTagger EstatAudienceTagger}
     */

    public static EstatAudienceTagger getAudience(String propertyId, String context){
        // Null and empty contexts both map to "", so they share one tagger per property.
        if (TextUtils.isEmpty(context)) {
            context = "";
        }
        // Taggers are cached by property, then by context. A null propertyId throws
        // NullPointerException because ConcurrentHashMap rejects null keys.
        ConcurrentHashMap audienceTaggers_PID_CTX = (ConcurrentHashMap) audienceTaggers.get(propertyId);
        if (audienceTaggers_PID_CTX == null){
            audienceTaggers_PID_CTX= new ConcurrentHashMap();
            // The map is read again after putIfAbsent, so concurrent callers all get the map that
            // won. A map created by a losing thread is discarded.
            audienceTaggers.putIfAbsent(propertyId, audienceTaggers_PID_CTX);
            audienceTaggers_PID_CTX= (ConcurrentHashMap) audienceTaggers.get(propertyId);
        }
        EstatAudienceTagger tagger = (EstatAudienceTagger) audienceTaggers_PID_CTX.get(context);
        if(tagger==null){
            // Under a race, an extra b may be built and dropped. Every caller receives the single
            // cached instance.
            audienceTaggers_PID_CTX.putIfAbsent(context, new b(propertyId, context));
            tagger = (EstatAudienceTagger) audienceTaggers_PID_CTX.get(context);
        }

        return tagger;
    }


    /**
     * Instance accessor, creating a new streaming tagger on each call.
     * @return an instance of {@link fr.evdevio.mesure.library.android.EstatStreamingTagger EstatStreamingTagger}
     */
    public static EstatStreamingTagger getStreaming(String propertyId, String context, int level, String programId, int length, EstatStreamingTagger.StreamingType type, EstatStreamingTagger.PositionCallback listener, EstatStreamingTagger.StreamingConfig config ) {
        // Unlike getAudience, nothing is cached here. Each call returns a separate tagger.
        return new f(propertyId, context,  level,  programId,  length,  type,  listener, null, config);
    }

}
