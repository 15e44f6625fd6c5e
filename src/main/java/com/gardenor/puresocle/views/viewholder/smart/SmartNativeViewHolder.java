/*
 * Binds a smart native ad response into a list cell. The constructor looks up the image and two
 * text views once. Each bind then fills them, attaches a click handler that opens the ad through
 * the deep-link resolver and counts the click, and calls pixelPrint. setEditoTheme only recolors
 * the title, so it can run before or after bind.
 */
package com.gardenor.puresocle.views.viewholder.smart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.core.deeplink.manager.DeepLinkingManager;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.ads.smart.SmartNativeAdResponse;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.utils.ViewUtils;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.colors.ColorUtil;

public class SmartNativeViewHolder extends BaseViewHolder {

    public final static int layoutId = R.layout.cell_native_smart_small;

    protected final ImageView image;
    private final TextView secondLine;
    private final TextView title;

    public SmartNativeViewHolder(final View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        // The view with id date holds the sponsor mention here, not a date.
        secondLine = itemView.findViewById(R.id.date);
        title = itemView.findViewById(R.id.title);
    }

    public void bind(final SmartNativeAdResponse smartNativeAdResponse) {
        // A null response returns before anything is touched, so the views keep whatever an
        // earlier bind put there.
        if (smartNativeAdResponse == null) {
            return;
        }

        final RequestOptions requestOptions = new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .fitCenter();

        Glide.with(getContext())
        .load(smartNativeAdResponse.image)
        .apply(requestOptions)
        .into(image);

        title.setText(smartNativeAdResponse.articleTitle);
        secondLine.setText(smartNativeAdResponse.sponsorMention);

        // This replaces any listener from an earlier bind. The lambda captures this response, so a
        // click opens and counts the ad currently shown.
        itemView.setOnClickListener(v -> {
            final DeepLinkResolver deepLinkResolver = (DeepLinkResolver) DeepLinkingManager.get().getDeepLinkingResolver();
            deepLinkResolver.openNativeAd(getContext(), smartNativeAdResponse);
            smartNativeAdResponse.hitUrlCounter();
        });
        // This runs on every bind, including when a recycled cell is rebound to the same response.
        smartNativeAdResponse.pixelPrint();
        ViewUtils.setBackground(secondLine, ConfigManager.getInstance().getDateDrawableForColor("#757575", false));
    }


    public void setEditoTheme(final TagTheme editoTheme) {
        title.setTextColor(ColorUtil.toColor(editoTheme.getTitleColor()));
    }
}
