/*
 * Holds a client id and secret as mutable static strings; the private constructor means the class
 * is never instantiated.
 */
package com.gardenor.puresoclesdk.api.debug;

public class CloudflareCredentials {

    public static String clientId = "";
    public static String clientSecret = "";

    private CloudflareCredentials(){
        // Do nothing
    }
}
