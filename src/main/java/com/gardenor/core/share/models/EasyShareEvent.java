package com.gardenor.core.share.models;

import android.content.pm.ActivityInfo;

/**
 * A share that was made: the action of the shared intent and the activity it went to.
 */
public class EasyShareEvent {

    private final String mAction;
    private final ActivityInfo mInfos;

    public EasyShareEvent(String action, ActivityInfo infos) {
        mAction = action;
        mInfos = infos;
    }

    public String getAction() {
        return mAction;
    }

    public ActivityInfo getInfos() {
        return mInfos;
    }
}
