// Stand-in for an internal of the eStat-like measurement library (fr.evdevio.mesure.library.android.a.d.b):
// the audience tagger that the in-tree Estat.getAudience() caches, one per property and context.
package fr.evdevio.mesure.library.android.a.d;

import fr.evdevio.mesure.library.android.EstatAudienceTagger;

public class b implements EstatAudienceTagger {
    final String mPropertyId;
    final String mContext;

    public b(String propertyId, String context) {
        mPropertyId = propertyId;
        mContext = context;
    }
}
