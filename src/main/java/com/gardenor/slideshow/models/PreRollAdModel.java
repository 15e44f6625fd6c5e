/*
 * Parses a pre-roll ad from a JSON response and holds its display settings, links and tracking
 * URLs. The constructor reads every field from the nested "ad" object, getters expose them, and
 * onStartDrawing reports the impression by passing both pixel URLs to NetworkUtil.hit.
 */
package com.gardenor.slideshow.models;

import com.gardenor.util.network.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PreRollAdModel {

    private static final String TAG = PreRollAdModel.class.getName();

    private String articleTitle;
    private String interTarget;
    private String sponsorMention;
    private String sponsorMentionFontColor;
    private String cellBackground;
    private String clickUrl;
    private String clickUrlCounter;
    private String pixelImpTierce;
    private String image;
    private String pxielImp;
    private String skipAdButton;
    private boolean openInside;
    private int autoCloseDelay;
    private int closeAppearanceDelay;

    public PreRollAdModel(String jsonObject) throws JSONException {

        // Throws JSONException when the text is not valid JSON or has no "ad" object; any other
        // missing key does not throw.
        JSONObject responseJSONObject = new JSONObject(jsonObject).getJSONObject("ad");

        // optString returns an empty string for a missing key, so every string field is non-null
        // after construction.
        articleTitle = responseJSONObject.optString("articleTitle");
        interTarget = responseJSONObject.optString("interTarget");
        sponsorMention = responseJSONObject.optString("sponsorMention");
        sponsorMentionFontColor = responseJSONObject.optString("sponsorMentionFontColor");
        cellBackground = responseJSONObject.optString("cellBackground");
        clickUrl = responseJSONObject.optString("clickUrl");
        clickUrlCounter = responseJSONObject.optString("clickUrlCounter");
        pixelImpTierce = responseJSONObject.optString("pixelImpTierce");
        image = responseJSONObject.optString("image");
        pxielImp = responseJSONObject.optString("pxielImp");
        // True only when the value reads as "1"; "true", a boolean true or a missing key all give
        // false.
        openInside = "1".equals(responseJSONObject.optString("openInside"));
        // -1 stands for an absent or non-numeric delay; the same fallback is used for
        // closeAppearanceDelay below.
        autoCloseDelay = responseJSONObject.optInt("autoCloseDelay", -1);
        closeAppearanceDelay = responseJSONObject.optInt("closeAppearanceDelay", -1);
        skipAdButton = responseJSONObject.optString("skipAdButton");
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getSponsorMention() {
        return sponsorMention;
    }

    public String getSponsorMentionFontColor() {
        return sponsorMentionFontColor;
    }

    public String getCellBackground() {
        return cellBackground;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getClickUrlCounter() {
        return clickUrlCounter;
    }

    public String getPixelImpTierce() {
        return pixelImpTierce;
    }

    public String getImage() {
        return image;
    }

    public String getPixelImp() {
        return pxielImp;
    }

    public boolean isOpenInside() {
        return openInside;
    }

    public String getInterTarget() {
        return interTarget;
    }

    public int getAutoCloseDelay() {
        return autoCloseDelay;
    }

    public int getCloseAppearanceDelay() {
        return closeAppearanceDelay;
    }

    public String getSkipAdButton() {
        return skipAdButton;
    }

    /**
     * Fires both impression pixels in turn; when a key was missing from the JSON, the value passed
     * is an empty string.
     */
    public void onStartDrawing(){
        NetworkUtil.hit(getPixelImp());
        NetworkUtil.hit(getPixelImpTierce());
    }

    private static void Log(String msg){
    }

    @Override
    public String toString() {
        return "PreRollAdModel{" +
                "articleTitle='" + articleTitle + '\'' + ",\n" +
                "interTarget='" + interTarget + '\'' + ",\n" +
                "sponsorMention='" + sponsorMention + '\'' + ",\n" +
                "sponsorMentionFontColor='" + sponsorMentionFontColor + '\'' + ",\n" +
                "cellBackground='" + cellBackground + '\'' + ",\n" +
                "clickUrl='" + clickUrl + '\'' + ",\n" +
                "clickUrlCounter='" + clickUrlCounter + '\'' + ",\n" +
                "pixelImpTierce='" + pixelImpTierce + '\'' + ",\n" +
                "image='" + image + '\'' + ",\n" +
                "pxielImp='" + pxielImp + '\'' + ",\n" +
                "skipAdButton='" + skipAdButton + '\'' + ",\n" +
                "openInside=" + openInside + ",\n" +
                "autoCloseDelay=" + autoCloseDelay + ",\n" +
                "closeAppearanceDelay=" + closeAppearanceDelay + '\n' +
                '}';
    }
}
