/*
 * Base class for native-ad result callbacks that carries the response model class, which the
 * queries manager uses to parse JSON; the no-argument constructor leaves that class null.
 */
package com.gardenor.core.ads.smart.interfaces;

import com.gardenor.core.ads.smart.models.EasyBasicSmartResponse;

public abstract class EasyOnSmartNativeResult<T extends EasyBasicSmartResponse> implements EasyOnSASNativeResult<T> {
    private Class<T> mGenericClass;
    public EasyOnSmartNativeResult(Class<T> genericClassInstance) {
        mGenericClass = genericClassInstance;
    }
    public EasyOnSmartNativeResult() {
    }

    public Class<T> getGenericClass() {
        return mGenericClass;
    }
}
