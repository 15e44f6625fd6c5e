package com.gardenor.puresoclesdk.models.oembed;

import com.google.gson.annotations.SerializedName;

/**
 * An oEmbed answer: the HTML that shows the embed, and its width and height in pixels (0 when not
 * given).
 */
public class EmbedResponse {

    @SerializedName("html")
    private String html;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public EmbedResponse(String html) {
        this.html = html;
    }

    public String getHtml() {
        return html;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
