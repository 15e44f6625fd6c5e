/*
 * Swaps the fragment in a container, does nothing when the manager is null, and commits even after
 * state was saved instead of throwing.
 */
package com.gardenor.puresocle.utils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtils {

    public static void replaceFragment(FragmentManager fragmentManager, @IdRes int containerViewId, Fragment fragment) {
        if (fragmentManager == null) {
            return;
        }
        fragmentManager.beginTransaction().replace(containerViewId, fragment).commitAllowingStateLoss();
    }
}
