/*
 * Callback that receives a list of Parcelable items and the position to show.
 */
package com.gardenor.puresocle.fragments.article.interfaces;

import android.os.Parcelable;

import java.util.ArrayList;

public interface LoadNewsDataInterface {
    void showFragmentWithData(ArrayList<Parcelable> data, int currentPosition);
}
