package com.gardenor.puresoclesdk.api.base;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs observables off the main thread and hands their results back on it.
 */
public class BaseObservable {

    public static <T> Observable<T> create(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    protected <T> Observable<T> commonObservable(Observable<T> observable) {
        return create(observable);
    }
}
