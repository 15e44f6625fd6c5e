/*
 * Holds the request settings for one Smart AdServer placement: page and format ids, an optional
 * site id, targeting, the master flag, a location and an optional prebuilt placement.
 * toSASAdPlacement turns these settings into an SASAdPlacement. Instances come from
 * Builder.with(...).build() or from a Parcel, and the Parcel constructor reads fields in exactly
 * the order writeToParcel writes them. Targeting is given either as a raw string or as a list, and
 * getJoinedTargets prefers the raw string. The same object also acts as interstitial args by
 * creating the Smart interstitial adapter and loader around itself.
 */
package com.gardenor.core.ads.smart.models;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.util.SASConfiguration;
import com.gardenor.core.ads.interfaces.EasyBannerArgs;
import com.gardenor.core.ads.interfaces.EasyInterstitialArgs;
import com.gardenor.core.ads.interfaces.EasyNativeArgs;
import com.gardenor.core.ads.smart.adapters.EasySmartInterstitialAdapter;
import com.gardenor.core.ads.smart.loaders.EasySmartInterstitialLoader;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Model for all informations needed to load and display SmartAdServer advertisement
 */
public class EasySmartArgs implements Parcelable, EasyBannerArgs, EasyNativeArgs, EasyInterstitialArgs {

    /**
     * Null means toSASAdPlacement falls back to the site id of the shared SASConfiguration.
     */
    private Integer mSiteId;
    private String mPageId;
    private Integer mFormatId;
    private List<String> mTargets;
    /**
     * When non-empty, this takes the place of the list in mTargets for getJoinedTargets.
     */
    private String mRawTargets;
    /**
     * Defaults to true, the same as Builder.DEFAULT_MASTER_VALUE.
     */
    private boolean mIsMaster = true;
    /**
     * Not written to the Parcel, so an unparcelled copy has null here and builds its placement
     * from the ids instead.
     */
    private SASAdPlacement mSASAdPlacement;
    private Location mLocation;

    /**
     * Only Builder.build calls this, and the int parameter is boxed into mFormatId.
     */
    private EasySmartArgs( String pageId, int formatId) {
        this.mPageId = pageId;
        this.mFormatId = formatId;
    }

    protected EasySmartArgs(Parcel in) {
        mSiteId = (Integer) in.readValue(Integer.class.getClassLoader());
        mPageId = in.readString();
        mFormatId = (Integer) in.readValue(Integer.class.getClassLoader());
        // A null list written by writeStringList comes back as null here and is replaced by an
        // empty list, so unparcelled instances never hold null targets.
        ArrayList<String> targets = in.createStringArrayList();
        if (targets != null) {
            mTargets = new ArrayList<>(targets);
        } else {
            mTargets = new ArrayList<>();
        }
        // The master flag travels as one byte, 1 for true and 0 for false.
        mIsMaster = in.readByte() != 0;
        mLocation = in.readParcelable(Location.class.getClassLoader());
        mRawTargets = in.readString();
    }

    /**
     * Site id overriding the default one of SASConfiguration.getSharedInstance().
     * <p>
     * If not set, the shared configuration's site id is used.
     *
     * @return Site id overriding the default site id.
     */
    public Integer getSiteId() {
        return mSiteId;
    }

    /**
     * @param siteId site id overriding the default site id. See {@link #getSiteId()}
     */
    public void setSiteId(Integer siteId) {
        mSiteId = siteId;
    }

    /**
     * @return the pageId.
     */
    public String getPageId() {
        return mPageId;
    }

    /**
     * @return the formatId.
     */
    public int getFormatId() {
        return mFormatId;
    }

    /**
     * Sets the page id, converted into a String like "1234".
     */
    public void setPageId(Integer pageId) {
        // Example: 1234 becomes "1234", and null clears the page id.
        mPageId = pageId == null ? null : Integer.toString(pageId);
    }

    /**
     * Sets the page id.
     */
    public void setPageId(String pageId) {
        mPageId = pageId;
    }

    /**
     * Sets the format id.
     */
    public void setFormatId(Integer formatId) {
        mFormatId = formatId;
    }

    public void setTargets(List<String> targets) {
        // The given list is stored as is, so later addTarget and addTargets calls add into the
        // caller's list.
        mTargets = targets;
    }

    public void addTarget(String target) {
        // Creates the list lazily, so targets can still be added after setTargets(null) or after a
        // build without targets.
        if (mTargets == null) {
            mTargets = new ArrayList<>();
        }
        mTargets.add(target);
    }

    public void addTargets(Collection<String> targets) {
        if (mTargets == null) {
            mTargets = new ArrayList<>();
        }
        mTargets.addAll(targets);
    }

    public boolean containsTarget(String target) {
        return mTargets != null && mTargets.contains(target);
    }

    public void setMaster(boolean master) {
        this.mIsMaster = master;
    }

    public boolean isMaster() {
        return mIsMaster;
    }

    public void setAdPlacement(SASAdPlacement SASAdPlacement) {
        this.mSASAdPlacement = SASAdPlacement;
    }

    public SASAdPlacement adPlacement() {
        return mSASAdPlacement;
    }

    /**
     * Rebuilds instances through the Parcel constructor, which must stay in step with
     * writeToParcel.
     */
    public static final Creator<EasySmartArgs> CREATOR = new Creator<EasySmartArgs>() {
        @Override
        public EasySmartArgs createFromParcel(Parcel in) {
            return new EasySmartArgs(in);
        }

        @Override
        public EasySmartArgs[] newArray(int size) {
            return new EasySmartArgs[size];
        }
    };

    public List<String> getTargets() {
        return mTargets;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        this.mLocation = location;
    }

    public String getRawTargets() {
        return mRawTargets;
    }

    public void setRawTargets(String rawTargets) {
        this.mRawTargets = rawTargets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: site id, page id, format id, targets,
        // master byte, location, raw targets.
        dest.writeValue(mSiteId);
        dest.writeString(mPageId);
        dest.writeValue(mFormatId);
        dest.writeStringList(mTargets);
        dest.writeByte((byte) (mIsMaster ? 1 : 0));
        dest.writeParcelable(mLocation, flags);
        dest.writeString(mRawTargets);
    }

    public String getJoinedTargets() {
        // Raw targets win whenever they are non-empty; otherwise the list is joined with ";", so
        // ["a","b"] gives "a;b", and with neither set the result is "".
        if (!TextUtils.isEmpty(mRawTargets)) {
            return mRawTargets;
        } else {
            return isContainingTargets() ? TextUtils.join(";", mTargets) : "";
        }
    }

    public boolean isContainingTargets() {
        // True when the raw string is non-empty or when IterUtil reports the list as non-empty, so
        // a raw string alone is enough.
        return !TextUtils.isEmpty(mRawTargets) || !IterUtil.isEmpty(mTargets);
    }

    public String getMasterValue() {
        // Encodes the master flag as "M" for true and "S" for false.
        return mIsMaster ? "M" : "S";
    }

    public boolean isRequiredDataSet() {
        // The site id is not required here because toSASAdPlacement can take it from the shared
        // configuration.
        boolean valid = true;
        valid &= mPageId != null;
        valid &= mFormatId != null;
        return valid;
    }

    public boolean isDifferentSiteIdDefined() {
        return mSiteId != null;
    }

    public SASAdPlacement toSASAdPlacement() {
        // A placement set explicitly is returned as is, and page, format, site id, targets and
        // master flag are then ignored.
        if (adPlacement() != null) {
            return adPlacement();
        } else {
            // Example: with mSiteId null, page "1234", format 56 and targets ["a"], the result is
            // a placement built from the shared site id, "1234", 56, "a" and the master flag.
            int siteId = isDifferentSiteIdDefined() ? mSiteId : SASConfiguration.getSharedInstance().getSiteId();
            return new SASAdPlacement(siteId, mPageId, mFormatId, getJoinedTargets(), mIsMaster);
        }
    }

    @Override
    public EasySmartInterstitialAdapter createInterstitialAdapter(Context context) {
        return new EasySmartInterstitialAdapter(context, this);
    }

    @Override
    public EasySmartInterstitialLoader createInterstitialContainer(Context context) {
        return new EasySmartInterstitialLoader(context, this);
    }

    @Override
    public String toString() {
        return "EasySmartArgs{" +
                "mSiteId=" + mSiteId +
                ", mPageId='" + mPageId + '\'' +
                ", mFormatId=" + mFormatId +
                ", mTargets=" + mTargets +
                ", mRawTargets='" + mRawTargets + '\'' +
                ", mIsMaster=" + mIsMaster +
                ", mSASAdPlacement=" + mSASAdPlacement +
                ", mLocation=" + mLocation +
                '}';
    }

    /**
     * Use a builder to create an {@link EasySmartArgs} without all the constructor's overload.
     */
    public static class Builder {

        /**
         * Every Builder starts with this master value until master(...) overrides it.
         */
        public static final boolean DEFAULT_MASTER_VALUE = true;
        private String pageId;
        private Integer formatId;
        private List<String> targets;
        private String mRawTargets;
        private Location mLocation;
        private Boolean isMaster = DEFAULT_MASTER_VALUE;
        private Integer siteId;
        private SASAdPlacement mAdPlacement;

        private Builder(int pageId, int formatId) {
            this.pageId = Integer.toString(pageId);
            this.formatId = formatId;
        }

        private Builder(String pageId, Integer formatId) {
            this.pageId = pageId;
            this.formatId = formatId;
        }

        /**
         * Create a new Builder with the given arguments.
         *
         * @param pageId  the pageId to use
         * @param formatId the formatId to use
         */
        public static Builder with(int pageId, int formatId) {
            return new Builder(pageId, formatId);
        }

        /**
         * Create a new Builder with the given arguments.
         *
         * @param pageId  the pageId to use
         * @param formatId the formatId to use
         */
        public static Builder with(String pageId, int formatId) {
            return new Builder(pageId, formatId);
        }

        /**
         * Add all targets
         */
        public Builder targets(List<String> targets) {
            if (this.targets == null) {
                // The first call copies the list and later calls append to that copy, so the
                // caller's list is never modified; a null list throws.
                this.targets = new ArrayList<>(targets);
            } else {
                this.targets.addAll(targets);
            }
            return this;
        }

        /**
         * Add a target
         */
        public Builder target(String target) {
            // Creates the list lazily in the same way as targets(...), so target and targets calls
            // can be mixed in any order.
            if (targets == null) {
                targets = new ArrayList<>();
            }

            targets.add(target);
            return this;
        }

        public Builder rawTarget(String targetRaw) {
            mRawTargets = targetRaw;
            return this;
        }

        /**
         * Override if smart result should be a master or not. Default to {@link EasySmartArgs.Builder#DEFAULT_MASTER_VALUE}
         */
        public Builder master(boolean master) {
            isMaster = master;
            return this;
        }

        /**
         * Override default site id only if required.
         */
        public Builder siteId(Integer siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder location(Location location) {
            mLocation = location;
            return this;
        }

        public Builder adPlacement(SASAdPlacement adPlacement) {
            mAdPlacement = adPlacement;
            return this;
        }

        /**
         * Create a new {@link EasySmartArgs} with translating builder's arguments.
         */
        public EasySmartArgs build() {
            final EasySmartArgs easySmartArgs = new EasySmartArgs(pageId, formatId);
            // Leaves the site id null unless one was given, which keeps the fallback to the shared
            // configuration.
            if (siteId != null) {
                easySmartArgs.setSiteId(siteId);
            }
            // Targets may still be null here; addTarget and the Parcel round trip both handle that
            // case.
            easySmartArgs.setTargets(targets);
            easySmartArgs.setMaster(isMaster);
            easySmartArgs.setAdPlacement(mAdPlacement);
            easySmartArgs.setLocation(mLocation);
            easySmartArgs.setRawTargets(mRawTargets);
            return easySmartArgs;
        }
    }
}
