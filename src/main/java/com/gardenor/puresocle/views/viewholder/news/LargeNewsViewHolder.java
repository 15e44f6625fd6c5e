/*
 * Large news cell that reuses the base news binding, asks for image format 3, and adds a tag label
 * and a sponsor badge to the header.
 */
package com.gardenor.puresocle.views.viewholder.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresoclesdk.model.object.NewsBase;

public class LargeNewsViewHolder extends NewsViewHolder {
    public static final int LAYOUT_ID = R.layout.cell_news_large;

    public TextView textViewTag;

    public ImageView officielImageView;

    public LargeNewsViewHolder(View itemView) {
        super(itemView);
        // This runs after the base field initializer has set 1 and before any bind, so every image
        // load in this holder uses format 3.
        imageFormat = 3;
    }

    @Override
    public void updateHeader(NewsBase newsBase) {
        super.updateHeader(newsBase);
        // Either view may be missing from the layout, hence the null checks below.
        textViewTag = (TextView) itemView.findViewById(R.id.tag);
        officielImageView = (ImageView) itemView.findViewById(R.id.by_beautyleague_image);
        if (textViewTag != null) {
            String relevantTag = ConfigManager.getInstance().getRelevantTagName(newsBase);
            textViewTag.setText(relevantTag);
        }
        if (officielImageView != null) {
            // The badge is shown only for sponsored items and hidden otherwise, so a recycled row
            // does not keep it.
            if (newsBase.isSponsor) {
                officielImageView.setVisibility(View.VISIBLE);
            } else {
                officielImageView.setVisibility(View.GONE);
            }
        }
    }
}
