package com.gardenor.util.bundle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the typed, chainable accessors over one Bundle: subclasses put and read values through
 * {@link #getBundle()}; from() reads the bundle of an intent, activity or fragment and into()
 * hands it over.
 *
 * @param <T> the subclass, returned by every chained call
 */
public abstract class BaseBundleManager<T extends BaseBundleManager<T>> {
    private Bundle mBundle = new Bundle();

    protected Bundle getBundle() {
        return mBundle;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /**
     * Reads the intent's extras; an intent without extras gives an empty bundle.
     */
    public T from(Intent intent) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        mBundle = extras != null ? extras : new Bundle();
        return self();
    }

    public T from(Activity activity) {
        return from(activity.getIntent());
    }

    /**
     * Reads the fragment's arguments; a fragment without arguments gives an empty bundle.
     */
    public T from(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        mBundle = arguments != null ? arguments : new Bundle();
        return self();
    }

    /**
     * Adds the values to the intent's extras.
     */
    public T into(Intent intent) {
        intent.putExtras(mBundle);
        return self();
    }

    /**
     * Sets the bundle as the fragment's arguments.
     */
    public T into(Fragment fragment) {
        fragment.setArguments(mBundle);
        return self();
    }
}
