/*
 * Builds the video pre-roll ad URL from string resources, the current time and the app version,
 * and offers a decimal MD5 helper along with position and device-name constants. The version goes
 * into a URL-encoded cust_params value that is appended after the URI is built.
 */
package com.gardenor.puresocle.utils;

import android.content.Context;
import android.net.Uri;

import com.gardenor.puresocle.R;
import com.gardenor.util.application.AppsUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class VideoAdsUrl {

    public enum VideoAdsPosition {
        /**
         * prerollPosition and postrollPosition are compile-time constants, so their values are
         * inlined here even though they are declared below.
         */
        PREROLL(prerollPosition),
        POSTROLL(postrollPosition);
        private String value;

        VideoAdsPosition(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final String prerollPosition = "preroll";
    public static final String postrollPosition = "postroll";
    public static final String SMARTPHONE_DEVICES = "smartphone";
    public static final String TABLET_DEVICES = "tablette";

    private static String getDeviceName(Context context) {
        // Reads the isTablet bool resource, so the result follows the resource qualifiers of the
        // current configuration.
        return context.getResources().getBoolean(R.bool.isTablet)
                ? TABLET_DEVICES
                : SMARTPHONE_DEVICES;
    }

    public static String md5Numeric(String s) {
        MessageDigest digest;
        if (s == null) {
            return null;
        }
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            // getBytes uses the platform default charset. Signum 1 makes BigInteger read the 16
            // digest bytes as non-negative, so toString gives a decimal of up to 39 digits;
            // leading zero bytes drop out, so the length varies.
            byte[] byArray = digest.digest(s.getBytes());
            BigInteger bigInt = new BigInteger(1, byArray);
            return bigInt.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // This line is reached only when MD5 is unavailable; null input has already returned null
        // above.
        return "";
    }

    public static String getVideoPreRollAdsURL(Context context) {
        String mUrl = "https://api.media.example/mobile/v3/";
        String timestampStr = Long.toString(System.currentTimeMillis());

        // The resource is formatted with the base URL, a description string and the millisecond
        // timestamp, so the URL differs from call to call.
        Uri.Builder uri = Uri.parse(context.getString(R.string.video_player_dfp_preroll_url,
                mUrl, context.getString(R.string.video_player_dfp_preroll_desc_url), timestampStr)).buildUpon();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("&").append("version=").append(AppsUtil.getPackageInfo(context).versionName);
        String urlStringParameters = "&cust_params=";
        try {
            // Encoding turns "&version=5.2" into "%26version%3D5.2", which keeps the whole string
            // as one cust_params value; UTF-8 is always supported, so the catch is not expected to
            // run.
            urlStringParameters += URLEncoder.encode(stringBuilder.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        // The parameter is concatenated after build() so that Uri.Builder does not encode it a
        // second time.
        return uri.build().toString() + urlStringParameters;
    }
}
