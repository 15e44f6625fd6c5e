/*
 * Mutable bag of request parameters. getHash folds the field values into one int, so two instances
 * with the same values give the same key.
 */
package com.gardenor.puresoclesdk.api.classic;

public class PureSocleApiRequestParams implements IApiRequestParams {

    /**
     * Keeps neighbouring values apart in the key: id 1 with page 23 gives 1£23£, and id 12 with
     * page 3 gives 12£3£. Without the separator both would read 123.
     */
    private static final String SEPARATOR = "£";

    public static final int MAX_ITEMS = 30;
    public static final int FEW_ITEMS = 10;

    public String platform;
    public String category;
    public int page;
    public long id;
    public String entityType;
    public int nbMax;
    public boolean forceRefresh;
    public int session;
    public String network;
    public String device;
    public boolean general;
    public String query;
    public String personal;


    @Override
    public boolean forceRefresh() {
        return forceRefresh;
    }

    // Key built from every request field, joined by the separator
    @Override
    public int getHash() {
        // forceRefresh is not part of the key, and a null field is written into the key as the
        // text null.
        int result = (id + SEPARATOR + page + SEPARATOR + general + SEPARATOR + platform + SEPARATOR + category + SEPARATOR + query + SEPARATOR + personal + SEPARATOR + nbMax + SEPARATOR + entityType + SEPARATOR + session + SEPARATOR + network + SEPARATOR + device + SEPARATOR).hashCode();

        return result;
    }
}
