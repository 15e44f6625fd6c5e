/*
 * Maps a social network key to its pictogram drawable and its brand color resource; the four
 * accepted keys are declared in the SocialNetWork string annotation.
 */
package com.gardenor.puresocle.utils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringDef;

import com.gardenor.puresocle.R;

public final class SocialUtils {
    public static
    @DrawableRes
    int getPicto(@SocialNetWork String social) {
        // Unknown keys return 0, meaning no drawable, and a null key throws NullPointerException
        // from the String switch.
        switch (social) {
            case SocialNetWork.FACEBOOK:
                return R.drawable.facebook_icon;
            case SocialNetWork.TWITTER:
                return R.drawable.social_twitter_picto;
            case SocialNetWork.INSTAGRAM:
                return R.drawable.socia_instagram_picto;
            case SocialNetWork.YOUTUBE:
                return R.drawable.social_youtube_picto;
        }

        return 0;
    }

    public static
    @ColorRes
    int getColor(@SocialNetWork String social) {
        // Unknown keys fall back to the app's primary color rather than to 0.
        switch (social) {
            case SocialNetWork.FACEBOOK:
                return R.color.facebookColor;
            case SocialNetWork.TWITTER:
                return R.color.twitterColor;
            case SocialNetWork.INSTAGRAM:
                return R.color.instagramColor;
            case SocialNetWork.YOUTUBE:
                return R.color.youtubeColor;
        }

        return R.color.colorPrimary;
    }

    @StringDef({SocialNetWork.FACEBOOK,
            SocialNetWork.TWITTER,
            SocialNetWork.INSTAGRAM,
            SocialNetWork.YOUTUBE})
    public @interface SocialNetWork {
        String FACEBOOK = "facebook";
        String TWITTER = "twitter";
        String INSTAGRAM = "instagram";
        String YOUTUBE = "youtube";
    }
}
