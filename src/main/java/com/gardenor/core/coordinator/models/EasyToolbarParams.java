package com.gardenor.core.coordinator.models;

import android.view.View;

/**
 * How a coordinator activity sets up its toolbar.
 */
public class EasyToolbarParams {

    /**
     * Whether the toolbar scrolls away with the content.
     */
    public boolean isCollapsing;
    /**
     * Title of the toolbar; null keeps the activity's own title.
     */
    public String title;
    /**
     * View shown in the toolbar in place of the title.
     */
    public View toolbarCustomView;
}
