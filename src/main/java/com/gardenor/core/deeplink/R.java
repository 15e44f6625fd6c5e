package com.gardenor.core.deeplink;

public final class R {

    private R() {
    }

}
