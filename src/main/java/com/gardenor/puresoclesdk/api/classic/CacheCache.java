/*
 * Caches one Observable per request-parameter hash in two tiers. put stores it as temporary and
 * subscribes; the first emitted item moves a cached copy into the definitive tier, and an error
 * drops the temporary entry so a later put can retry. Lookups check the definitive tier first.
 */
package com.gardenor.puresoclesdk.api.classic;

import android.util.SparseArray;

import rx.Observable;
import rx.Subscriber;

public class CacheCache<T> {

    private SparseArray<Observable<T>> definitiveCache = new SparseArray<>();
    private SparseArray<Observable<T>> temporaryCache = new SparseArray<>();

    public boolean contains(IApiRequestParams params) {
        return get(params) != null;
    }

    public Observable<T> get(IApiRequestParams params) {
        // Params with equal hashes share one entry.
        final int paramsHash = params.getHash();
        Observable<T> result = definitiveCache.get(paramsHash);
        if (result == null) {
            result = temporaryCache.get(paramsHash);
        }
        return result;
    }

    public synchronized void put(IApiRequestParams params, Observable<T> observable) {
        final int paramsHash = params.getHash();
        temporaryCache.put(paramsHash, observable);
        // This subscription starts the request right away, whether or not the caller ever
        // subscribes; a stream that completes without emitting stays in the temporary tier.
        observable.subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                temporaryCache.remove(paramsHash);
            }

            @Override
            public void onNext(T t) {
                definitiveCache.put(paramsHash, observable.cache());
                temporaryCache.remove(paramsHash);
            }
        });
    }

    public synchronized void remove(IApiRequestParams params) {
        int requestHash = params.getHash();
        definitiveCache.remove(requestHash);
        temporaryCache.remove(requestHash);
    }

}
