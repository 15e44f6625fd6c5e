/*
 * Maps the Smart base URL settings to their string resource ids.
 */
package com.gardenor.core.ads.smart.models;

import com.gardenor.core.ads.smart.R;

public interface EasySmartLibConstant {

    int SMART_BASE_URL_RESOURCE_ID = R.string.smart_base_url;
    int SMART_BASE_URL_CUSTO_RESOURCE_ID = R.string.smart_base_url_custo;
}
