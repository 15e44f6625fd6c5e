/*
 * Base for horizontal rows of SocialNews cells: it supplies the adapter, opens
 * SocialWebViewActivity when a cell tagged with a SocialNews is clicked, and applies a TagTheme.
 * Subclasses set mSource and mTagTheme; the adapter reads mTagTheme on each bind and onClick
 * passes mSource along, so both should be set before cells are shown or tapped. Only mSource is
 * persisted here, and subclasses save the theme under TAGTHEME.
 */
package com.gardenor.puresocle.views.recycler.social;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardenor.core.recycler.adapters.EasyAdapter;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.webview.SocialWebViewActivity;
import com.gardenor.puresocle.utils.ThemeManager;
import com.gardenor.puresocle.views.recycler.HorizontalRecyclerContainer;
import com.gardenor.puresocle.views.viewholder.social.SocialNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.SocialNews;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;

public abstract class SocialNewsHorizontalListRecyclerContainer extends HorizontalRecyclerContainer<SocialNews> implements View.OnClickListener {

	private static final String SOURCE = "source";
	/**
	 * Shared Bundle key that subclasses use to save mTagTheme.
	 */
	protected static final String TAGTHEME = "tagtheme";

	protected String mSource;
	protected TagTheme mTagTheme;

	public SocialNewsHorizontalListRecyclerContainer(final Context context) {
		super(context);
	}

	@Override
	public void onClick(final View v) {
		// The container is handed to each holder in onBindData; only views tagged with a
		// SocialNews react.
		if (v.getTag() instanceof SocialNews) {
			SocialWebViewActivity.openMe(getContext(), (SocialNews) v.getTag(), mSource, null);
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle bundle) {
		// A null source is not written, so a restore then yields null.
		if (mSource != null) {
			bundle.putString(SOURCE, mSource);
		}
	}

	@Override
	protected void onRestoreInstanceState(final Bundle bundle) {
		mSource = bundle.getString(SOURCE);
	}

	@Override
	protected EasyAdapter<?> createAdapter() {
		return new Adapter();
	}

	/**
	 * A null theme is ignored, which keeps the previous mTagTheme and the current look.
	 */
	public void applyTheme(TagTheme tagTheme) {
		if (tagTheme != null) {
			mTagTheme = tagTheme;
			ThemeManager.apply(this, tagTheme);
		}
	}

	@Override
	protected int getAdMobNativeAdId() {
		return 0;
	}

	@Override
	protected int getDfpNativeAdId() {
		return 0;
	}

	protected class Adapter extends HorizontalRecyclerContainer.Adapter {

		@Override
		protected int getDataViewType(final Object o, final int i) {
			return R.layout.cell_news_social;
		}

		@Override
		protected RecyclerView.ViewHolder onCreateViewHolder(final View view, final ViewGroup viewGroup, final int i) {
			if (i == R.layout.cell_news_social) {
				return new SocialNewsViewHolder(view);
			}
			return super.onCreateViewHolder(view, viewGroup, i);
		}

		@Override
		protected void onBindData(final RecyclerView.ViewHolder viewHolder, final Object o, final int i, final int j) {
			// The width is set from the dimen on every bind, so recycled cells always get the
			// social width; the theme passed is whatever mTagTheme holds at that moment.
			viewHolder.itemView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.social_news_horizontal_width);
			((SocialNewsViewHolder) viewHolder).bind((SocialNews) o, SocialNewsHorizontalListRecyclerContainer.this, mTagTheme);
		}

	}
}
