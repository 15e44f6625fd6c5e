// Stand-in for the Ogury SDK (co.ogury:ogury-sdk), which no registry here serves.
package com.ogury.cm;

/**
 * Consent handed over from an outside consent tool.
 */
public class OguryChoiceManagerExternal {

  public static class TcfV2 {

    /**
     * Nothing here serves ads, so the consent has no request to go with.
     */
    public static void setConsent(String iabString, String[] nonIabVendorsAccepted) {
    }
  }
}
