/*
 * Builds a Material Snackbar whose default content is replaced by the CRM layout, then wraps it.
 * The Builder collects optional strings and a swipe switch, and build(anchor) inflates, fills and
 * wires the views once. Every tappable part shares one listener that dismisses the bar, sends an
 * analytics event and opens the deeplink inside this app. The returned AdSnackBar only shows,
 * checks and dismisses the wrapped bar, and nothing appears until show is called.
 */
package com.gardenor.puresocle.views.snackbar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.databinding.ViewCrmAdSnackbarBinding;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * A CRM snackbar (view_crm_ad_snackbar): image, title, description and a "discover" button that
 * opens its deeplink. Made with {@code AdSnackBar.Builder(activity)...build(anchor)}.
 */
public class AdSnackBar {

    /** How long a toaster stays, in milliseconds. */
    private static final int DURATION = 10000;

    /**
     * The one Snackbar made in build; show, isVisible and dismiss all delegate to it.
     */
    private final Snackbar mSnackbar;

    private AdSnackBar(Snackbar snackbar) {
        mSnackbar = snackbar;
    }

    public static Builder Builder(Activity activity) {
        return new Builder(activity);
    }

    public void show() {
        mSnackbar.show();
    }

    public boolean isVisible() {
        // A bar waiting in the snackbar queue also counts as visible here, not just one on screen.
        return mSnackbar.isShownOrQueued();
    }

    public void dismiss() {
        mSnackbar.dismiss();
    }

    /**
     * Until its setters are called, swipe-to-dismiss is on and every text, image and link is null.
     */
    public static class Builder {
        private final Activity mActivity;
        private boolean mSwipe = true;
        private String mLocaAttribute;
        private String mTitle;
        private String mDescription;
        private String mImage;
        private String mDeeplink;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder disableSwipe() {
            mSwipe = false;
            return this;
        }

        /** The name the toaster is tagged under when tapped. */
        public Builder locaAttribute(String locaAttribute) {
            mLocaAttribute = locaAttribute;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder description(String description) {
            mDescription = description;
            return this;
        }

        public Builder image(String image) {
            mImage = image;
            return this;
        }

        public Builder deeplink(String deeplink) {
            mDeeplink = deeplink;
            return this;
        }

        /** The snackbar shows at the foot of {@code anchor}'s coordinator layout. */
        public AdSnackBar build(View anchor) {
            // Snackbar.make looks up from anchor for a suitable parent and throws if it finds
            // none. The text is empty because the default views are removed on the next lines, and
            // DURATION is used as a custom duration in milliseconds.
            Snackbar snackbar = Snackbar.make(anchor, "", DURATION);
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
            // The default message and action views are removed so that only the inflated CRM
            // layout fills the bar.
            layout.removeAllViews();
            // Passing true attaches the inflated layout directly into the snackbar layout.
            ViewCrmAdSnackbarBinding binding = ViewCrmAdSnackbarBinding.inflate(LayoutInflater.from(mActivity), layout, true);
            // A null or empty title hides the title view, but the description is set as it is,
            // even when null.
            binding.title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            binding.title.setText(mTitle);
            binding.description.setText(mDescription);
            // With no image, the image view keeps whatever its layout gives it and Glide is never
            // called.
            if (!TextUtils.isEmpty(mImage)) {
                Glide.with(mActivity).load(new ResizableImage(mImage, ResizableImage.SQUARE)).into(binding.image);
            }
            // The bar is dismissed before anything else, so it closes even when there is no link
            // or no screen opens. The event label is null if locaAttribute was never set.
            View.OnClickListener open = v -> {
                snackbar.dismiss();
                TagManager.ga().event(Category.CRM, "Clic_toaster").label(mLocaAttribute).tag();
                if (!TextUtils.isEmpty(mDeeplink)) {
                    try {
                        // setPackage limits the view intent to this app's own activities, so the
                        // link never opens in another app.
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDeeplink)).setPackage(mActivity.getPackageName()));
                    } catch (ActivityNotFoundException ignored) {
                        // no screen of this app handles the link
                    }
                }
            };
            // The button, the call to action and the info area all run the same open action.
            binding.discoverBt.setOnClickListener(open);
            binding.callToAction.setOnClickListener(open);
            binding.layoutInfo.setOnClickListener(open);
            // Disabling swipe replaces the bar's behavior with one that refuses swipe dismissal,
            // leaving the timeout, a tap or dismiss to close it.
            if (!mSwipe) {
                snackbar.setBehavior(new BaseTransientBottomBar.Behavior() {
                    @Override
                    public boolean canSwipeDismissView(View child) {
                        return false;
                    }
                });
            }
            return new AdSnackBar(snackbar);
        }
    }
}
