/*
 * Shows a person's pictures as a two-column horizontal header strip, fed from a media list stored
 * in the fragment arguments, so this class sends no request of its own. getInstance stores the
 * list and an id in the arguments, onCreate reads the id back, and requestPage reads the list and
 * passes it to onPageLoaded. The nested adapter makes the first item fill a full line at a larger
 * size and gives every later item a square half the header height. Tapping any item opens a
 * slideshow on a copy of the loaded data.
 */
package com.gardenor.puresocle.fragments.listings.people;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.core.recycler.views.EasyRecyclerContainerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.picture.SlideShowActivity;
import com.gardenor.puresocle.fragments.listings.picture.PictureHorizontalListRecyclerFragment;
import com.gardenor.puresocle.models.tagging.GA.GAScreen;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.itemdecoration.PeopleHeaderPhotoItemDecoration;
import com.gardenor.puresocle.views.viewholder.picture.PictureViewHolder;
import com.gardenor.puresoclesdk.model.object.Media;

import java.util.ArrayList;

public class PeopleHeaderPictureHorizontalListRecyclerFragment extends
        PictureHorizontalListRecyclerFragment {
    private long mEntityId;

    public static PeopleHeaderPictureHorizontalListRecyclerFragment
    getInstance(long entityId,
                ArrayList<Media> entityList) {
        PeopleHeaderPictureHorizontalListRecyclerFragment fragment =
                new PeopleHeaderPictureHorizontalListRecyclerFragment();
        new BundleManager()
                .attachParcelableList(entityList)
                .attachId(entityId)
                .into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The id is read before super.onCreate, so the field is already set while the parent's
        // onCreate runs.
        mEntityId = new BundleManager().from(this).extractId();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void requestPage(boolean forceRefresh) {
        // The parent call runs first, then the whole dataset comes from the arguments at once, so
        // every refresh reloads the same stored list rather than fetching a page.
        super.requestPage(forceRefresh);
        ArrayList<Media> dataset =
                new BundleManager().from(this).extractParcelableList();
        onPageLoaded(dataset);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Both dimensions are resolved to pixels and truncated to int. The padding value is the
        // same one getInnerPaddingSize returns, so the decoration receives it twice.
        int marginLeft = (int) getResources().getDimension(R.dimen.people_header_first_picture_margin_left);
        int sizePadding = (int) getResources().getDimension(R.dimen.people_header_padding_grid);
        return new PeopleHeaderPhotoItemDecoration(
                marginLeft, sizePadding,
                getInnerPaddingSize());
    }

    @Override
    public int getInnerPaddingSize() {
        return (int) getResources().getDimension(R.dimen.people_header_padding_grid);
    }

    @Override
    protected EasyAdapter<?> createAdapter(EasyRecyclerContainerView<Media> container) {
        return new Adapter(container);
    }

    @Override
    protected int getAdMobNativeAdId() {
        return 0;
    }

    @Override
    protected int getDfpNativeAdId() {
        return 0;
    }

    @Override
    public int getNbColumns() {
        return 2;
    }

    protected class Adapter extends PictureHorizontalListRecyclerFragment.Adapter {
        public Adapter(EasyRecyclerContainerView<Media> container) {
            super(container);
        }

        @Override
        public boolean isFullLine(int position) {
            // Position 0 always takes a full line. Every other position keeps the parent adapter's
            // decision.
            return position == 0 || super.isFullLine(position);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder viewHolder, Object data, int type, final int index) {
            // The header height is 83 percent of the first-picture width, truncated. For example,
            // a width of 300 px gives 249 px, and each later item becomes a 124 px square.
            int heightHeader = (int) (getResources().getDimensionPixelSize(R.dimen.people_header_first_picture_width) * 0.83);
            if (index == 0) {
                ((PictureViewHolder) viewHolder).setImageSize(
                        getResources().getDimensionPixelSize(R.dimen.people_header_first_picture_width),
                        heightHeader);
            } else {
                int imgContainerSize = heightHeader / 2;
                ((PictureViewHolder) viewHolder).setImageSize(imgContainerSize, imgContainerSize);
            }

            ((PictureViewHolder) viewHolder).bind((Media) data);
            // index is captured at bind time and becomes the slideshow's start position. The list
            // passed is a new ArrayList copy of the fragment's current data.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SlideShowActivity.openMe((Activity) view.getContext(),
                            new ArrayList<Media>(PeopleHeaderPictureHorizontalListRecyclerFragment.this.getData()),
                            index, "People", GAScreen.PHOTO_FROM_ENUM.Celebrity.name());
                }
            });
        }
    }
}
