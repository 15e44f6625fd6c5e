/*
 * Fluent builder that collects settings for a list section and emits a one-element list holding
 * either a PureSectionRecycler (build) or a PureSectionEdito (buildEdito). The setters only store
 * values. Each build method creates a fresh section, copies the screen name, title images and
 * native-ad flag onto it, and sets the theme only when one was given. The builder can therefore be
 * reused for several sections.
 */
package com.gardenor.puresocle.data.sections.builder;

import android.os.Parcelable;

import com.gardenor.puresocle.data.sections.models.PureSection;
import com.gardenor.puresocle.data.sections.models.PureSectionEdito;
import com.gardenor.puresocle.data.sections.models.PureSectionRecycler;
import com.gardenor.puresoclesdk.model.object.Tag;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.List;

public class PureSectionRecyclerBuilder {

    private String mTitle;
    private String mMore;
    /**
     * Read only by build(); buildEdito ignores it.
     */
    int mType;
    private int mTitleImage;
    private int mToolbarTitleImage;
    private int mSeparatorColor;
    private TagTheme mTheme;

    /**
     * Kept by reference, so the section receives the caller's own list.
     */
    private ArrayList<Parcelable> mDatas;

    private String mScreenName;

    private boolean mHasNativeAd = false;
    private String mSource;
    private int mPosition;

    public PureSectionRecyclerBuilder(int type) {
        this.mType = type;
    }

    public static PureSectionRecyclerBuilder withType(int type) {
        return new PureSectionRecyclerBuilder(type);
    }

    public PureSectionRecyclerBuilder title(String title) {
        this.mTitle = title;
        return this;
    }


    public PureSectionRecyclerBuilder titleImage(int titleImage) {
        this.mTitleImage = titleImage;
        return this;
    }

    public PureSectionRecyclerBuilder toolbarTitleImage(int titleImage) {
        this.mToolbarTitleImage = titleImage;
        return this;
    }

    public PureSectionRecyclerBuilder more(String title) {
        this.mMore = title;
        return this;
    }

    public PureSectionRecyclerBuilder datas(ArrayList<Parcelable> datas) {
        this.mDatas = datas;
        return this;
    }

    public PureSectionRecyclerBuilder addSeparatorColor(int color) {
        this.mSeparatorColor = color;
        return this;
    }

    public PureSectionRecyclerBuilder hasNativeAd(boolean hasNativeAd) {
        this.mHasNativeAd = hasNativeAd;
        return this;
    }

    public PureSectionRecyclerBuilder position(int position) {
        this.mPosition = position;
        return this;
    }

    public PureSectionRecyclerBuilder source(String source) {
        this.mSource = source;
        return this;
    }

    public PureSectionRecyclerBuilder theme(TagTheme theme) {
        this.mTheme = theme;
        return this;
    }

    public PureSectionRecyclerBuilder screenName(String screenName) {
        this.mScreenName = screenName;
        return this;
    }

    /**
     * Position, title, more text and type go to the constructor, while source and data are applied
     * afterwards. Data is passed only when IterUtil.isEmpty reports it non-empty; otherwise the
     * recycler keeps its own default.
     */
    public List<PureSection> build() {


        List<PureSection> sections = new ArrayList<>();

        PureSectionRecycler recycler = new PureSectionRecycler(mPosition, mTitle, mMore, mType);
        addCommonSectionParams(recycler);
        recycler.setHasNativeAd(mHasNativeAd);
        recycler.setSource(mSource);

        if (!IterUtil.isEmpty(mDatas)) {
            recycler.setDatas(mDatas);
        }
        sections.add(recycler);

        // Applying the theme after adding the section to the list still takes effect, because the
        // list holds the same object.
        addTheme(recycler);

        return sections;

    }

    /**
     * The edito variant takes a tag and an int count instead of the type, and it applies neither
     * source nor data.
     */
    public List<PureSection> buildEdito(Tag tag, int more) {

        List<PureSection> sections = new ArrayList<>();

        PureSectionRecycler recycler = new PureSectionEdito(mPosition, mTitle, mMore, tag, more);
        addCommonSectionParams(recycler);
        recycler.setHasNativeAd(mHasNativeAd);

        sections.add(recycler);

        addTheme(recycler);
        return sections;
    }

    /**
     * Shared by both build methods, so a setting added here reaches both section kinds.
     */
    private void addCommonSectionParams(PureSectionRecycler recycler) {
        recycler.setScreenName(mScreenName);
        recycler.setTitleImage(mTitleImage);
        recycler.setToolbarTitleImage(mToolbarTitleImage);
    }

    private void addTheme(PureSectionRecycler recycler) {
        // With no theme set, the section keeps whatever theme its constructor gave it.
        if (mTheme != null) {
            recycler.setTagTheme(mTheme);

        }
    }
}
