/*
 * Full-screen dialog that previews a news item's slideshow. It shows the title, the media count
 * and the first image of the item's first body block. Arguments are packed by getInstance through
 * BundleManager, and the item list itself is fetched from ParcelableDataStore by store token.
 * Tapping next broadcasts the item's position in that list, logs two analytics events and opens
 * SlideShowActivity with the same arguments. Dismiss closes the dialog. The window is sized to
 * match its parent in both onCreateDialog and onResume.
 */
package com.gardenor.puresocle.fragments.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.data.store.ParcelableDataStore;
import com.gardenor.puresocle.fragments.article.ArticleFragment;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.NewsBlock;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.view.font.FontTextView;

import java.util.ArrayList;

public class SlideshowDialogFragment extends DialogFragment {

    /**
     * The parcelable and the store token are attached only when present. onCreateView reads the
     * parcelable back as a News, and the next handler uses the token to fetch the list.
     */
    public static SlideshowDialogFragment getInstance(Activity context, String storeToken, ArrayList<Media> listImages,
            int index, String source, Parcelable parcelable) {
        SlideshowDialogFragment fragment = new SlideshowDialogFragment();
        BundleManager bundleManager = new BundleManager().attachParcelableList(listImages).attachIndex(index)
                .attachSource(source);
        if (parcelable != null) {
            bundleManager.attachParcelable(parcelable);
        }
        if (!TextUtils.isEmpty(storeToken)) {
            bundleManager.attachStoreToken(storeToken);
        }
        bundleManager.into(fragment);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.dialog_slideshow_fragment, container, false);

        // The parcelable given to getInstance is cast to News here, so callers must pass a News.
        final News news = (News) new BundleManager().from(this).extractParcelable();

        FontTextView title = v.findViewById(R.id.title);
        title.setText(news.getTitle());

        TextView slideshowNbr = v.findViewById(R.id.slideshow_count);
        View slideshowCountContainer = v.findViewById(R.id.slideshow_count_container);
        ImageView imageSlideshow = v.findViewById(R.id.image);
        // The count and image come only from the first body block. If the body is null or empty,
        // or that block has no medias, the count container is hidden and no image is loaded.
        if (news.getBody() == null || IterUtil.isEmpty(news.getBody()) || IterUtil
                .isEmpty(((NewsBlock) news.getBody().get(0)).getMedias())) {
            slideshowCountContainer.setVisibility(View.GONE);
        } else {
            // Concatenating with "" turns the int into text. Passing a bare int to setText would
            // be treated as a string resource id.
            slideshowNbr.setText("" + ((NewsBlock) news.getBody().get(0)).getMedias().size());
            Media media = (Media) ((NewsBlock) news.getBody().get(0)).getMedias().get(0);

            // The placeholder sits as the background until Glide's cross-fade draws the loaded
            // image over it.
            imageSlideshow.setBackgroundResource(R.drawable.placeholder_medium);

            RequestOptions options = new RequestOptions()
                    .centerCrop();
            Glide.with(this)
                    .load(new ResizableImage(media.getImage(), 0))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(imageSlideshow);
        }

        v.findViewById(R.id.next_diapo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are read at click time, so the values are the ones attached to
                // this fragment instance.
                BundleManager bundleManager = new BundleManager().from(SlideshowDialogFragment.this);
                String storeToken = bundleManager.extractStoreToken();
                ArrayList<Parcelable> listParcelable = (ArrayList<Parcelable>) ParcelableDataStore.getInstance().getData(storeToken);

                // The local broadcast reaches only receivers in this app registered for
                // "article_item_change". The "position" extra carries the item's index from
                // getNewsIndex.
                Intent intent = new Intent("article_item_change");
                intent.putExtra("position", getNewsIndex(listParcelable, news));

                String source = new BundleManager().from(SlideshowDialogFragment.this).extractSource();
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                // Uses the same emptiness tests as the count display: the first media's id when
                // one exists, otherwise an empty string.
                String mediaId = (news.getBody() == null ||
                        IterUtil.isEmpty(news.getBody()) || IterUtil.isEmpty(
                        ((NewsBlock) news.getBody().get(0)).getMedias())) ? "" : String
                        .valueOf(((Media) ((NewsBlock) news.getBody().get(0)).getMedias().get(0)).getId());
                // Two events go out: a CRM "Bounce" event labelled "following_slideshow" with
                // extra custom dimensions, then a "following_slideshow" event through
                // TagManager.fa(). ArticleFragment helpers decorate both with the news item and
                // source.
                ArticleFragment
                        .attachCustomDimGa360(TagManager.ga().event(Category.CRM, "Bounce").label("following_slideshow"), news, source)
                        .customDimens(28, source)
                        .customDimens(26, mediaId)
                        .customDimens(54, "Without_Verticaldiapo")
                        .tag();

                ArticleFragment
                        .attachCustomDimGa4(TagManager.fa().event("following_slideshow"), news, source)
                        .tag();
                // Forwards the arguments this dialog received, so the activity opens on the same
                // list, index and item. The source is passed twice: once read from this bundle and
                // once from the earlier local read.
                SlideShowActivity.openMe(
                        getActivity(),
                        bundleManager.extractStoreToken(),
                        (ArrayList) bundleManager.extractParcelableList(),
                        bundleManager.extractIndex(),
                        bundleManager.extractSource(),
                        bundleManager.extractParcelable(),
                        source
                );
            }
        });

        // dismissAllowingStateLoss does not throw after the activity has saved its state, but the
        // dismissal can be lost if that state is later restored.
        v.findViewById(R.id.dismiss).setOnClickListener(view -> dismissAllowingStateLoss());

        return v;
    }

    /**
     * Linear search by id over the list. It returns 0 for a null news item or an empty list, and
     * the list size when no id matches. Entries that are not NewsBase still count toward the
     * position. Example: for ids [5, 9], id 9 returns 1 and id 7 returns 2.
     */
    private int getNewsIndex(ArrayList<Parcelable> list, News news) {
        if (IterUtil.isEmpty(list) || news == null) {
            return 0;
        }
        int index = 0;
        for (Parcelable p : list) {
            if (p instanceof NewsBase && ((NewsBase) p).getId() == news.getId()) {
                return index;
            }
            index++;
        }
        return index;
    }


    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is shown as an embedded view rather than as a
        // dialog.
        if (getDialog() == null)
            return;

        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_pop_from_bottom);
    }

    @Override
    public void onResume() {
        // Reapplied here as well as in onCreateDialog, so the window is still full size once it is
        // showing.
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
        }
        super.onResume();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog's content is set, which the
        // DialogFragment does later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(params);

        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.FullDialogStyle;
    }
}
