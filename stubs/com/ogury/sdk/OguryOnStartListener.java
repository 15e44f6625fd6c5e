// Stand-in for the Ogury SDK (co.ogury:ogury-sdk), which no registry here serves.
package com.ogury.sdk;

import com.ogury.core.OguryError;

/**
 * Told how a start ended.
 */
public interface OguryOnStartListener {

  void onStarted();

  void onFailed(OguryError error);
}
