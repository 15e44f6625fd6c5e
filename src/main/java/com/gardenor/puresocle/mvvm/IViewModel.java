package com.gardenor.puresocle.mvvm;

/**
 * BaseViewModel's implementation drops its Context, so callers must not use getContext() after
 * destroy().
 */
public interface IViewModel {
    /**
     * Called when the view-model will not be used anymore, then it have to destroy
     * resources if necessary (e.g. Intents receivers).
     */
    void destroy();
}
