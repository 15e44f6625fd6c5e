// Stand-in for an internal type of the Fyber SDK (com.fyber:marketplace-sdk), absent from the served 8.3.6 AAR.
package com.fyber.inneractive.sdk.config.global;

/**
 * Configuration shared by all ad units.
 */
public class GlobalConfig {
}
