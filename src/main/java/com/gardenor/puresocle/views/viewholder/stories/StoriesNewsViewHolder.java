/*
 * Shows a story as a circular thumbnail cell. It reuses NewsViewHolder but overrides how the
 * image, title, header and read state are drawn. Every NewsBase passed in is cast to Story, so
 * only Story instances may be bound. loadImage applies the seen or unseen styling, loads the round
 * thumbnail with a placeholder on failure, and sets the shared-element transition name.
 * updateTitle shows the entity name, and updateHeader leaves the header alone.
 */
package com.gardenor.puresocle.views.viewholder.stories;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.glide.RoundedBitmapImageViewTarget;
import com.gardenor.puresocle.views.viewholder.news.NewsViewHolder;
import com.gardenor.puresoclesdk.data.preferences.UserPreferences;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.Story;
import com.gardenor.util.collection.IterUtil;

public class StoriesNewsViewHolder extends NewsViewHolder {

    public static final int LAYOUT_ID = R.layout.cell_news_stories;

    public StoriesNewsViewHolder(View itemView) {
        super(itemView);
        imageFormat = 2;
    }

    private Story story(NewsBase news) {
        // This is an unchecked cast, so any NewsBase that is not a Story throws ClassCastException
        // here.
        return (Story) news;
    }

    @Override
    public void loadImage(NewsBase news) {
        final Story story = story(news);

        // The read-state tint and alpha sit on the ImageView itself, so they apply to whichever
        // bitmap arrives next.
        markReadArticle(itemView, story.id);

        final RequestOptions requestOptions = new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .centerCrop()
        .circleCrop();

        // The guard checks the first media's image, while the load itself uses story.thumbnail
        // with 2 as its second argument.
        if (!IterUtil.isEmpty(story.getMedias()) && !TextUtils.isEmpty(story.getMedias().get(0).getImage())) {

            Glide.with(getContext())
            .asBitmap()
            .load(new ResizableImage(story.thumbnail, 2))
            .apply(requestOptions)
            .listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource
                        dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // This is posted to run after the callback returns instead of starting a new
                    // load inside Glide's listener. The placeholder goes straight into imageView,
                    // not through the rounded target.
                    new Handler().post(() -> Glide.with(getContext())
                    .asDrawable()
                    .load(R.drawable.placeholder_stories)
                    .circleCrop()
                    .into(imageView));
                    // Returning false leaves Glide's own failure handling of the original target
                    // in place.
                    return false;
                }
            })
            .into(new RoundedBitmapImageViewTarget(imageView));

        } else {
            // Without media, any earlier request is cancelled and cleared, so a recycled cell does
            // not keep another story's picture.
            Glide.with(imageView).clear(imageView);
        }

        if (!IterUtil.isEmpty(story.getMedias()) && !TextUtils.isEmpty(story.getMedias().get(0).getImage())) {

            // The first media's image URL doubles as the view's shared-element transition name.
            ViewCompat.setTransitionName(imageView, story.getMedias().get(0).getImage());
            new StringBuilder().append("StoriesNewsViewHolder::transitionName : ").append(story.getMedias().get(0).getImage());
        }
    }

    @Override
    public void updateTitle(NewsBase media) {
        // An empty or null name sets the title to an empty string, so a recycled cell never shows
        // a previous story's name.
        if (!TextUtils.isEmpty(story(media).entity.getName())) {
            textViewTitle.setText(story(media).entity.getName());
        } else {
            textViewTitle.setText("");
        }
    }

    @Override
    public void updateHeader(NewsBase news) {

    }

    @Override
    protected void markReadArticle(View view_, long id) {
        // Seen state comes from story ids stored in UserPreferences, looked up by this story's id.
        final boolean articleAlreadyRead = UserPreferences.containsStoryId(getContext(), id);

        final ImageView image = itemView.findViewById(R.id.image);

        // Seen stories are shown desaturated and half transparent
        if (articleAlreadyRead) {
            final ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            image.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            image.setImageAlpha(128);
        } else {
            // Both branches set the filter and alpha, because a recycled cell may still carry a
            // seen story's greyed look.
            image.setColorFilter(null);
            image.setImageAlpha(255);
        }
        // The circular background around the cell also switches between the seen and unseen
        // drawables.
        itemView.findViewById(R.id.storyCellLayout)
        .setBackgroundResource(articleAlreadyRead ? R.drawable.story_seen_circle_background :
                R.drawable.story_not_seen_circle_background);
    }

}
