package com.gardenor.puresocle.views.snackbar;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.databinding.ViewCrmAdSnackbarBinding;

/**
 * Snackbar of the CRM toasters: an image, a title, a description and a "discover" button. A tap
 * opens the toaster's deep link and is tagged with its location attribute.
 */
public class AdSnackBar {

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

    public void dismiss() {
        mSnackbar.dismiss();
    }

    public boolean isVisible() {
        return mSnackbar.isShownOrQueued();
    }

    public static class Builder {
        private final Activity mActivity;
        private boolean mSwipeDisabled;
        private String mTitle;
        private String mDescription;
        private String mImage;
        private String mDeeplink;
        private String mLocaAttribute;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder disableSwipe() {
            mSwipeDisabled = true;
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

        public Builder locaAttribute(String locaAttribute) {
            mLocaAttribute = locaAttribute;
            return this;
        }

        /**
         * The snackbar, shown at the bottom of parent (a CoordinatorLayout or a view inside one).
         */
        public AdSnackBar build(View parent) {
            final Snackbar snackbar = Snackbar.make(parent, "", Snackbar.LENGTH_INDEFINITE);
            ViewGroup layout = (ViewGroup) snackbar.getView();
            layout.setPadding(0, 0, 0, 0);
            layout.getChildAt(0).setVisibility(View.GONE);
            ViewCrmAdSnackbarBinding binding = ViewCrmAdSnackbarBinding.inflate(LayoutInflater.from(mActivity), layout, true);
            binding.title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            binding.title.setText(mTitle);
            binding.description.setText(mDescription);
            if (!TextUtils.isEmpty(mImage)) {
                Glide.with(mActivity).load(mImage).into(binding.image);
            }
            binding.getRoot().setOnClickListener(v -> {
                TagManager.ga().event(Category.CRM, "Clic_Toaster").label(mLocaAttribute).tag();
                TagManager.fa().event(mLocaAttribute).tag();
                if (!TextUtils.isEmpty(mDeeplink)) {
                    DeepLinkResolver.openDeepLink(mActivity, Uri.parse(mDeeplink));
                }
                snackbar.dismiss();
            });
            if (mSwipeDisabled) {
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
