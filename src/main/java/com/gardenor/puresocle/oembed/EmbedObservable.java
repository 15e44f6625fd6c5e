/*
 * A deprecated holder that pairs an Observable with an optional HTML format string and base URL.
 * When only the observable is supplied, both strings stay null, so their getters then return null.
 */
package com.gardenor.puresocle.oembed;

import rx.Observable;

@Deprecated
public class EmbedObservable {
    Observable observable;
    String mHtmlFormatter;
    String mBaseUrl;

    public EmbedObservable(Observable observable) {
        this.observable = observable;
    }

    public EmbedObservable(Observable observable, String htmlFormatter, String baseUrl) {
        this.observable = observable;
        mHtmlFormatter = htmlFormatter;
        mBaseUrl = baseUrl;
    }


    public Observable getObservable() {
        return observable;
    }

    public String getHtmlFormatter() {
        return mHtmlFormatter;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }


}
