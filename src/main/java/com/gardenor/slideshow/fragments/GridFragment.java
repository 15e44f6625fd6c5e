/*
 * Shows the slideshow items as a grid in a RecyclerView and loads more pages as the user scrolls,
 * with the parent fragment acting as data source and paging callback. onViewCreated installs the
 * layout manager, spacing, scroll listener and adapter, then posts a check that loads more when
 * the first page does not fill the screen. Rotation rebuilds the layout manager and image size
 * while keeping the scroll position, and item clicks go to the parent SlideshowFragment.
 */
package com.gardenor.slideshow.fragments;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.slideshow.R;
import com.gardenor.slideshow.adapters.SlideShowFragmentGridAdapter;
import com.gardenor.slideshow.interfaces.SlideshowFragmentInterface;
import com.gardenor.slideshow.listeners.SlideShowPagingScrollListener;
import com.gardenor.util.screen.ScreenUtil;

public class GridFragment extends Fragment implements View.OnClickListener {

  private static final String ARG_PADDING_TOP = "arg_padding_top";
  private RecyclerView mRecycler;
  private SlideShowFragmentGridAdapter mAdapter;


  /**
   * The arguments carry the extra top padding that initRecycler adds to the grid padding, and
   * initRecycler reads getArguments() directly, so create the fragment through this method.
   */
  public static GridFragment getInstance(int paddingTop) {
    GridFragment grid = new GridFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_PADDING_TOP, paddingTop);
    grid.setArguments(args);
    return grid;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.gardenor_slideshow_grid_fragment, container, false);

  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mRecycler = view.findViewById(R.id.wbd_slideshow_recycler);
    SlideshowFragmentInterface slideshowFragmentInterface = (SlideshowFragmentInterface) getParentFragment();

    // Must come before the scroll listener is built, because the listener is handed the
    // GridLayoutManager installed here through its LinearLayoutManager supertype.
    initRecycler();

    mRecycler.addItemDecoration(
        new SpacingItemDecoration(
            requireActivity().getResources().getDimensionPixelSize(R.dimen.gardenor_slideshow_grid_item_padding)));

    SlideShowPagingScrollListener infiniteScrollListener =
        new SlideShowPagingScrollListener(slideshowFragmentInterface, (LinearLayoutManager) mRecycler.getLayoutManager());

    mRecycler.addOnScrollListener(infiniteScrollListener);

    mAdapter = new SlideShowFragmentGridAdapter(getContext(), slideshowFragmentInterface, this);

    computeImageSize();

    mRecycler.setAdapter(mAdapter);
    mRecycler.post(new Runnable() {
      @Override
      public void run() {
        //Pour remplir l'ecran quand on ne depasse pas, on declenche la charge volontairement
        infiniteScrollListener.checkForMore();
      }
    });
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    initRecycler();
    computeImageSize();
  }

  /**
   * Removes both side paddings and one gap between each pair of columns, then splits the rest
   * evenly. For example, width 1080, side 16, gap 8 and 3 columns give (1080 - 32 - 16) / 3 = 344,
   * with any remainder dropped.
   */
  private void computeImageSize() {
    int columnPadding = getResources().getDimensionPixelOffset(R.dimen.gardenor_slideshow_grid_padding_left_right);
    int imagePadding = getResources().getDimensionPixelOffset(R.dimen.gardenor_slideshow_grid_item_padding);
    int nbColumns = getResources().getInteger(R.integer.gardenor_slideshow_default_column_count);
    int screenWidth = ScreenUtil.getScreenWidth(requireContext());
    int imageSize = (screenWidth - columnPadding * 2 - (nbColumns - 1) * imagePadding) / nbColumns; //On retire le decalage sur les côtés et entre les colonnes

    if (mAdapter != null) {
      mAdapter.setImageSize(imageSize);
    }
  }

  /**
   * Rebuilds the layout manager on each call but restores the first visible item, so a rotation
   * does not jump back to the top. When there is no manager yet, position 0 is used, and an
   * existing manager is assumed to be a GridLayoutManager.
   */
  private void initRecycler() {
    int firstVisiblePositionBeforeDetect = 0;

    if (mRecycler.getLayoutManager() != null) {
      firstVisiblePositionBeforeDetect = ((GridLayoutManager) mRecycler.getLayoutManager()).findFirstVisibleItemPosition();
    }

    int topBottomPadding = getResources().getDimensionPixelSize(R.dimen.gardenor_slideshow_grid_padding_top_bottom);
    int leftRightPadding = getResources().getDimensionPixelSize(R.dimen.gardenor_slideshow_grid_padding_left_right);
    mRecycler.setPadding(leftRightPadding, topBottomPadding + getArguments().getInt(ARG_PADDING_TOP, 0), leftRightPadding, topBottomPadding);
    final int nbColumns = getResources().getInteger(R.integer.gardenor_slideshow_default_column_count);
    GridLayoutManager layoutManager = new GridLayoutManager(mRecycler.getContext(), nbColumns);
    // The progress row spans every column so it sits alone on its line. mAdapter is read only when
    // the lookup is called, so it may still be unset while initRecycler runs.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        if (mAdapter.getItemViewType(position) == R.id.gardenor_slideshow_progress_type) {
          return nbColumns;
        } else {
          return 1;
        }
      }
    });
    mRecycler.setLayoutManager(layoutManager);
    mRecycler.scrollToPosition(firstVisiblePositionBeforeDetect);
  }

  /**
   * Item views carry their position under the click tag, and the host must be a SlideshowFragment
   * here, not just any SlideshowFragmentInterface.
   */
  @Override public void onClick(View v) {
    //Clic sur une des items de la grid, on signale par callback que l'on doit aller sur cet index.
    int clickedPosition = (int) v.getTag(R.id.gardenor_slideshow_click_tag_id);
    SlideshowFragment slideshowFragmentInterface = (SlideshowFragment) getParentFragment();
    slideshowFragmentInterface.onGridItemClicked(clickedPosition);
  }

  /**
   * Methode appelée quand une nouvelle page de contenu a été chargée.
   *
   * @param pageCount Nombre d'element de cette page
   */
  public void onNewDataLoaded(int pageCount) {
    // Assumes the adapter count already includes the new page, so count minus pageCount is where
    // the page starts and where the progress row was. For example, 30 items after a page of 10
    // gives 20, so row 20 is reported removed and rows 20 to 29 inserted.
    if (mAdapter != null) {
      //On retire la progress bar
      int firstElementIndex = mAdapter.getItemCount() - pageCount;
      mAdapter.notifyItemRemoved(firstElementIndex);
      //On ajoute le nbre de nouveaux elements
      mAdapter.notifyItemRangeInserted(firstElementIndex, pageCount);
    }
  }

  /**
   * Insets every item equally on all four sides, so neighbouring items sit twice the padding
   * apart.
   */
  private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    int mPadding;

    public SpacingItemDecoration(int padding) {
      mPadding = padding;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.top = mPadding;
      outRect.right = mPadding;
      outRect.bottom = mPadding;
      outRect.left = mPadding;
    }
  }
}
