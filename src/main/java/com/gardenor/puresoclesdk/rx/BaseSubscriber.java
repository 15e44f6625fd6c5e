/*
 * Prints the stack trace of each Rx error, then forwards it to the abstract error callback,
 * swallowing any exception that the callback throws.
 */
package com.gardenor.puresoclesdk.rx;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    public abstract void onCompleted();

    public abstract void error(Throwable t);

    @Override
    public void onError(final Throwable t) {
        try {
            t.printStackTrace();
            error(t);
        } catch (Exception ignore) {
        }
    }

    @Override
    public abstract void onNext(T object);
}
