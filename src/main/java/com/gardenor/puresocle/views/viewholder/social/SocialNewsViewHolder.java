/*
 * Fills a social-network post cell. bind loads the post's media image and loads a network icon. It
 * sets the name and description, and sets a username tinted by network. It stores the post as the
 * view's tag for the passed-in click listener. The container starts each bind transparent and
 * turns grey when there is no media or the image fails to load. Both setText overloads skip empty
 * text, so a reused cell can keep an older post's text in that field.
 */
package com.gardenor.puresocle.views.viewholder.social;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;

public class SocialNewsViewHolder extends BaseViewHolder {

    public static final int LAYOUT_ID = R.layout.cell_news_social;

    private ImageView imageView;
    private ImageView picto;

    private TextView textViewTitle;
    private TextView textViewDescription;
    private TextView textViewUsername;

    private ViewGroup imagesContainer;

    public SocialNewsViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        picto = itemView.findViewById(R.id.picto);

        textViewTitle = itemView.findViewById(R.id.title);
        textViewDescription = itemView.findViewById(R.id.description);
        textViewUsername = itemView.findViewById(R.id.username);

        imagesContainer = itemView.findViewById(R.id.images_container);
    }

    public void bind(final SocialNews news, final View.OnClickListener itemOnClickListener, final TagTheme editoTheme) {
        imagesContainer.setBackgroundColor(0);

        if (news.getMedia() != null) {
            final String formatedUrl = news.getMedia().getImage();

            final RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .fitCenter();

            // The image is loaded through ResizableImage with 1 as its second argument. Both
            // listener callbacks return false, so Glide still updates the target itself. Only a
            // failure changes the background.
            Glide.with(getContext())
            .asBitmap()
            .load(new ResizableImage(formatedUrl, 1))
            .apply(requestOptions)
            .listener(new RequestListener<Bitmap>() {

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource
                        dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    onResourceFailed();
                    return false;
                }

            })
            .into(imageView);
        } else {
            // Clearing cancels any pending load from an earlier post so it cannot land in this
            // recycled view.
            Glide.with(getContext()).clear(imageView);
            imageView.setImageDrawable(null);
            onResourceFailed();
        }

        final RequestOptions requestOptions = new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .fitCenter();

        // getPicto returns resource id 0 for networks it does not list.
        Glide.with(getContext())
        .asBitmap()
        .load(getPicto(news.getSocialnetwork()))
        .apply(requestOptions)
        .into(picto);

        setText(textViewTitle, news.getFullname());
        setText(textViewDescription, news.getDescription());
        // The username is formatted through a string resource that takes one argument. Its color
        // is set even when the formatted text is empty.
        setText(textViewUsername, String.format(itemView.getContext().getResources().getString(R.string.home_social_news_username), news
                .getUsername()), getUsernameColor(news
                .getSocialnetwork()));

        // The tag lets the shared listener find which post was clicked from the view alone.
        itemView.setTag(news);
        itemView.setOnClickListener(itemOnClickListener);
    }

    /**
     * This is called from Glide's failure callback and directly when there is no media. It only
     * tints the container and leaves imageView as it is.
     */
    public void onResourceFailed() {
        imagesContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.e1gray));
    }

    /**
     * Null or empty text leaves the previous content in place instead of clearing it.
     */
    public void setText(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Unlike the two-argument form, this applies the color even when the text is skipped.
     */
    public void setText(TextView textView, String text, int color) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        textView.setTextColor(color);
    }

    /**
     * A switch on a null string throws NullPointerException, so socialnetwork must not be null.
     * Any name other than the three listed gets colorPrimary; for example "twitter" gives
     * twitterColor and "rss" gives colorPrimary.
     */
    private int getUsernameColor(String socialnetwork) {

        switch (socialnetwork) {
            case "facebook":
                return ContextCompat.getColor(itemView.getContext(), R.color.facebookColor);
            case "twitter":
                return ContextCompat.getColor(itemView.getContext(), R.color.twitterColor);
            case "youtube":
                return ContextCompat.getColor(itemView.getContext(), R.color.youtubeColor);
            default:
                return ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary);
        }
    }

    /**
     * The same non-null rule applies as in getUsernameColor. Names that are not listed return 0,
     * which is not a drawable resource.
     */
    private int getPicto(String socialnetwork) {

        switch (socialnetwork) {
            case "facebook":
                return R.drawable.facebook_icon;
            case "twitter":
                return R.drawable.social_twitter_picto;
            case "youtube":
                return R.drawable.social_youtube_picto;
            default:
                return 0;
        }
    }

}
