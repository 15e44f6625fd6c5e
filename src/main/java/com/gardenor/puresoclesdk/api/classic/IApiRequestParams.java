/*
 * Request parameters giving a cache-key hash and a flag that bypasses cached results.
 */
package com.gardenor.puresoclesdk.api.classic;

public interface IApiRequestParams {

    boolean forceRefresh();

    int getHash();

}
