// Stand-in for the eStat-like measurement library's
// fr.evdevio.mesure.library.android.EstatAudienceTagger: the audience tagger of a property and
// context that Estat.getAudience() hands out.
package fr.evdevio.mesure.library.android;

public interface EstatAudienceTagger extends Tagger {
}
