/*
 * Base view-model that keeps the context it was built with until destroy() clears it; after that,
 * getContext() returns null.
 */
package com.gardenor.puresocle.mvvm;

import android.content.Context;

import com.gardenor.puresoclesdk.api.base.BaseObservable;

public class BaseViewModel extends BaseObservable implements IViewModel {

    // Data
    private Context mContext;

    protected BaseViewModel(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void destroy() {
        mContext = null;
    }
}
