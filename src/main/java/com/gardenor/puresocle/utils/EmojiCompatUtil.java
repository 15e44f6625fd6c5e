package com.gardenor.puresocle.utils;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;

/**
 * Call init() once before process(). Without an emoji font to load, process() returns the text as is.
 */
public class EmojiCompatUtil {

    public static void init(Context ctx) {
        EmojiCompat.init(ctx);
    }

    public static CharSequence process(CharSequence trimmedComment) {
        CharSequence emojified = trimmedComment;
        // The font loads in the background; until it succeeds, the text is returned unchanged.
        if (EmojiCompat.isConfigured() && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            emojified = EmojiCompat.get().process(trimmedComment);
        }
        return emojified;
    }
}
