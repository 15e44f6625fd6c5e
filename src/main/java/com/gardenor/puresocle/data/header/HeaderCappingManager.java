/*
 * Declares string keys naming header capping periods and stores the Context it is constructed
 * with.
 */
package com.gardenor.puresocle.data.header;

import android.content.Context;

public class HeaderCappingManager {

    public static final String THREEDAYS = "threedays";
    public static final String ONEWEEK = "oneweek";
    public static final String FIRST = "first";
    public static final String YESTERDAY = "yesterday";
    public static final String NONE = "";

    private Context mContext;

    public HeaderCappingManager(Context context) {
        mContext = context;
    }

}
