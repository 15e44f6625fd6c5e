/*
 * Holds the context of a slideshow event: either the fragment involved, or a content type with a
 * position.
 */
package com.gardenor.slideshow.models;

import androidx.fragment.app.Fragment;

public class SlideshowEventParams {

    private Fragment fragment;
    private int contentType;
    /**
     * -1 marks an unknown position and remains when the fragment constructor is used.
     */
    private int position = -1;

    /**
     * contentType stays 0 and position -1 here.
     */
    public SlideshowEventParams(Fragment f){
        fragment = f;
    }

    /**
     * The fragment stays null on this path.
     */
    public SlideshowEventParams(int contentType, int position){
        this.contentType = contentType;
        this.position = position;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getContentType(){
        return contentType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position){
        this.position = position;
    }

    @Override
    public String toString() {
        return "SlideshowEventParams{" +
                "fragment=" + fragment +
                ", contentType=" + contentType +
                ", position=" + position +
                '}';
    }
}
