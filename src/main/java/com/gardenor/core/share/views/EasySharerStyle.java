package com.gardenor.core.share.views;

/**
 * How the sharer shows its list of apps.
 */
public enum EasySharerStyle {
    DIALOG,
    BOTTOM_SHEET
}
