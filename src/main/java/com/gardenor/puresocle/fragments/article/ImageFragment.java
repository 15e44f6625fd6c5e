/*
 * Shows one media item of an article as a full-page image and opens the slideshow when it is
 * tapped. getInstance stores the media index, the object id and a target in the fragment
 * arguments. onCreateView and onClick read them back and ask the parent fragment, through
 * ArticleGetterInterface, for the media list of that object id. The static previousSource is
 * shared with PagerFragment, which sets it when the user swipes between articles, and is passed to
 * the slideshow as the entry source.
 */
package com.gardenor.puresocle.fragments.article;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.fragments.article.interfaces.ArticleGetterInterface;
import com.gardenor.puresocle.fragments.base.BaseFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

public class ImageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Class-wide, so it holds one value for every instance and is read when a tap happens, not
     * when the page is built.
     */
    public static String previousSource = "";

    public static Fragment getInstance(String target, int position, int objectId) {
        Fragment fragment = new ImageFragment();
        new BundleManager()
                .attachIndex(position)
                .attachId(objectId)
                .attachTarget(target)
                .into(fragment);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BundleManager bm = new BundleManager().from(this);
        int mediaIndex = bm.extractIndex();
        ArrayList<Media> medias = getMedias();
        FrameLayout imageLayout = new FrameLayout(inflater.getContext());
        // With no media the page stays a bare FrameLayout with no click handler, so tapping it
        // does nothing.
        if (!IterUtil.isEmpty(medias)) {
            // The stored index must lie within the parent's list, or get throws.
            Media media = medias.get(mediaIndex);
            ImageView mainView = new ImageView(inflater.getContext());
            mainView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageLayout.addView(mainView);
            imageLayout.setBackgroundColor(Color.BLACK);

            // The placeholder background shows until Glide draws the bitmap over it.
            mainView.setBackgroundResource(R.drawable.placeholder_light_medium);
            Glide.with(this)
                    .asBitmap()
                    .load(new ResizableImage(media.getImage(), 1))
                    .into(mainView);
            // Added after the image, so the play icon sits centered on top of it in the same
            // FrameLayout.
            if (media.isVideo() || media.isVideoEmbed()) {
                ImageView playerView = new ImageView(inflater.getContext());
                playerView.setScaleType(ImageView.ScaleType.CENTER);
                playerView.setImageResource(R.drawable.bt_video_play);
                imageLayout.addView(playerView);
            }

            // The listener is on the whole layout, so a tap on the image or on the play icon opens
            // the slideshow.
            imageLayout.setOnClickListener(this);
        }

        return imageLayout;
    }

    private ArrayList<Media> getMedias() {
        // The id from the arguments is narrowed to int before it is passed to the parent.
        int objectId = (int) new BundleManager().from(this).extractId();
        if (getParentFragment() != null
                && getParentFragment() instanceof ArticleGetterInterface) {
            return ((ArticleGetterInterface) getParentFragment()).getMedias(objectId);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Guards the getActivity calls below, which need the fragment to still be attached.
        if (isAdded()) {
            BundleManager bm = new BundleManager().from(this);
            int mediaIndex = bm.extractIndex();
            News news = null;
            ArrayList<Media> medias = null;
            if (getParentFragment() != null
                    && getParentFragment() instanceof ArticleGetterInterface) {
                news = ((ArticleGetterInterface) getParentFragment()).getNews();
                medias = getMedias();
            }

            if (!IterUtil.isEmpty(medias)) {

                // The store token comes from the hosting activity's intent, not from this
                // fragment's arguments.
                BundleManager fromIntent = new BundleManager().from(getActivity().getIntent());
                SlideShowActivity.openMe(getActivity(), fromIntent.extractStoreToken(),
                        medias, mediaIndex, "Article", news, previousSource);
            }
        }
    }
}
