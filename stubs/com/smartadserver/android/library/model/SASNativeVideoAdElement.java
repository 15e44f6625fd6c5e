// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.model;

/**
 * A video ad delivered by the ad server. None is delivered here.
 */
public abstract class SASNativeVideoAdElement extends SASAdElement {
}
