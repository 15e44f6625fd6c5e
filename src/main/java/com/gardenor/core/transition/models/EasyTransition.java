package com.gardenor.core.transition.models;

/**
 * A shared-element transition, known by the transition name both screens give the element.
 */
public class EasyTransition {

    private final String mName;

    public EasyTransition(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
