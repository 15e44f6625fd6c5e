package com.gardenor.puresocle.utils;

import android.content.Context;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

/**
 * Call init() once before process(); EmojiCompat.get() throws if it was never initialized.
 */
public class EmojiCompatUtil {

    public static void init(Context ctx) {
        EmojiCompat.Config config = new BundledEmojiCompatConfig(ctx);
        EmojiCompat.init(config);
    }

    public static CharSequence process(CharSequence trimmedComment) {
        CharSequence emojified = trimmedComment;
        // The font loads in the background; until it succeeds, the text is returned unchanged.
        if (EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            emojified = EmojiCompat.get().process(trimmedComment);
        }
        return emojified;
    }
}
