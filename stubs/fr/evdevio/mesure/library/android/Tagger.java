// Stand-in for the eStat-like measurement library's fr.evdevio.mesure.library.android.Tagger: what
// every tagger of the library is.
package fr.evdevio.mesure.library.android;

public interface Tagger {
}
