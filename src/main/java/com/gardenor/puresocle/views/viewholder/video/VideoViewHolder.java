/*
 * Shows a video thumbnail with its title and publish date, and opens a player on tap. bind loads
 * the thumbnail, fills the texts and stores the Media as the item view's tag. The click listener
 * reads that tag back, so a tap works only after bind. The source given at construction is passed
 * on to the native player.
 */
package com.gardenor.puresocle.views.viewholder.video;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.video.VideoActivity;
import com.gardenor.puresocle.activities.webview.VideoWebViewActivity;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;

public class VideoViewHolder extends BaseViewHolder {

    /**
     * Both layouts need the image, overlay, title and date ids, because the constructor looks up
     * all four in whichever layout was inflated.
     */
    public static final int LAYOUT_ID_HORIZONTAL = R.layout.cell_video_horizontal;
    public static final int LAYOUT_ID = R.layout.cell_video;

    private final ImageView imageView;
    private final ImageView overlayVideoIcon;
    public TextView textViewTitle;
    public TextView textViewDate;

    private final String mSource;

    /**
     * One listener per holder is reused across binds; rebinding only changes the tag it reads.
     * Plain videos open VideoActivity, embeds open a web view on the media URL, and any other
     * media does nothing.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Media media = (Media) itemView.getTag();
            if(media.isVideo()) {
                VideoActivity.openMe(getContext(), media, mSource);
            }
            else if(media.isVideoEmbed()){
                VideoWebViewActivity.openMe(getContext(), Uri.parse(media.getUrl()));
            }

        }
    };

    public VideoViewHolder(View itemView, String source) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        overlayVideoIcon = (ImageView) itemView.findViewById(R.id.overlay);
        this.textViewTitle = (TextView) itemView.findViewById(R.id.title);
        this.textViewDate = (TextView) itemView.findViewById(R.id.date);

        mSource = source;
    }

    public void bind(Media media){
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .fitCenter();

        Glide.with(getContext())
                .load(new ResizableImage(media.getImage(), 3))
                .apply(requestOptions)
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        super.onResourceReady(drawable, transition);
                        // The play icon appears only after a thumbnail has been delivered to the
                        // image view.
                        overlayVideoIcon.setVisibility(View.VISIBLE);
                    }
                });

        textViewTitle.setText(media.getLegend());

        // The 'h' is a literal between hour and minutes.
        if(getContext().getResources().getBoolean(R.bool.isFullDateHour)) {
            textViewDate.setText(DateUtils.msToFormattedDate(media.getDatePublished(), "dd MMM HH'h'mm"));
        }
        else{
            textViewDate.setText(DateUtils.msToFormattedDate(media.getDatePublished(), "dd MMMM yyyy"));
        }


        // The tag must be set before a tap reaches itemClickListener, which casts it back to
        // Media.
        itemView.setTag(media);
        itemView.setOnClickListener(itemClickListener);
    }
}
