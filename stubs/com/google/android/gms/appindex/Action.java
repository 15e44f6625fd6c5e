// Stand-in for App Indexing (play-services-appindexing / firebase-appindexing), which no registry here serves.
package com.google.android.gms.appindex;

/**
 * A user action on a piece of content that the app reports for indexing.
 */
public class Action {
}
