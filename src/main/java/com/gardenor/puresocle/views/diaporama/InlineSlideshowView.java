/*
 * Inline image slideshow for an article: the constructor inflates a layout, fills in the media
 * count, wires a view pager to an adapter that creates one image fragment per media, and adds the
 * result to itself. The pager's id comes from the first media's id and is shared with the adapter
 * and with destroy, which finds the pager again by that id to detach its adapter and listener.
 * Page changes toggle the next arrow and, once the user has dragged, send a swipe event.
 */
package com.gardenor.puresocle.views.diaporama;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.article.ImageFragment;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class InlineSlideshowView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ArrayList<Media> mMedias;
    private String mTarget;
    /**
     * Set on the first drag and never cleared, so page selections before any drag send no
     * analytics.
     */
    boolean hasStartedToScroll = false;

    public InlineSlideshowView(Context context, FragmentManager fragmentManager, String target, ArrayList<Media> medias) {
        super(context);
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fragment_article_inline_slideshow, this, false);
        this.mTarget = target;
        this.mMedias = medias;
        ((TextView) view.findViewById(R.id.article_slideshow_count)).setText(String.valueOf(mMedias.size()));

        // With one media the arrow and detail views are hidden; the list must not be empty, since
        // its first item is read below.
        if (medias.size() < 2) {
            view.findViewById(R.id.article_slideshow_arrow).setVisibility(GONE);
            view.findViewById(R.id.article_slideshow_detail).setVisibility(GONE);
        }

        ViewPager mViewPager = (ViewPager) view.getChildAt(0);
        // The media id is cast to int, so a long id is narrowed; ImageFragment receives the same
        // value through the adapter.
        mViewPager.setId((int) medias.get(0).getId());

        mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.inline_slideshow_margin_left_right));

        SlideShowPagerAdapter mSlideshowPagerAdapter = new SlideShowPagerAdapter(
                mTarget,
                fragmentManager,
                medias,
                mViewPager.getId());

        mViewPager.setAdapter(mSlideshowPagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        addView(view);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With three medias only position 2 counts as last, which hides the arrow; moving back to
        // an earlier page shows it again.
        boolean lastSlideShow = position == mMedias.size() - 1;
        findViewById(R.id.article_slideshow_arrow).setVisibility(lastSlideShow ? GONE : VISIBLE);
        if (hasStartedToScroll) {
            TagManager.ga().event(Category.UX, "Swipe").label("Slideshow_News").tag();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            hasStartedToScroll = true;
        }
    }

    public void destroy() {
        ViewPager mViewPager = (ViewPager) findViewById((int) mMedias.get(0).getId());
        mViewPager.setAdapter(null);
        mViewPager.removeOnPageChangeListener(this);
    }

    public class SlideShowPagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<Media> medias;
        public static final float PERCENT_PAGE_WIDTH = 0.85f;
        private String target;
        private int vpId;

        public SlideShowPagerAdapter(String target, FragmentManager fm, ArrayList<Media> medias, int vpId) {
            super(fm);
            this.medias = medias;
            this.target = target;
            this.vpId = vpId;
        }

        public ArrayList<Media> getMedias() {
            return medias;
        }

        @Override
        public int getCount() {
            if (IterUtil.isEmpty(medias)) return 0;
            return medias.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments get only the target, position and pager id, not the media itself.
            return ImageFragment.getInstance(target, position, vpId);
        }

        @Override
        public float getPageWidth(int position) {
            // On tablets a single media fills the page, while several take 85 percent each so the
            // next page peeks in; phones use the default width.
            return getResources().getBoolean(R.bool.easy_is_tablet)
                    ? getCount() == 1 ? 1.0f : PERCENT_PAGE_WIDTH
                    : super.getPageWidth(position);
        }

    }
}
