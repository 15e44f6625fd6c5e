/*
 * Clickable listing header with a title given as text or as a string resource, an optional title
 * image, a "more" label and a sponsor block of logo and text. init inflates the layout, gives the
 * header a fixed id and registers the header as its own click listener; onClick forwards to an
 * OnHeaderClickListener. Each time the view is attached, it makes itself vertical, takes the
 * theme's selectable background as its foreground and sets its margins from dimension resources.
 */
package com.gardenor.puresocle.views.headers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.puresocle.R;
import com.gardenor.util.view.ForegroundLinearLayout;
import com.gardenor.util.view.font.FontTextView;

public class ListingHeader extends ForegroundLinearLayout implements View.OnClickListener {

    private ImageView imageViewTitle;
    private TextView textViewTitle;
    private TextView textViewMore;
    private ImageView sponsoLogo;
    private FontTextView sponsoText;
    /**
     * Receives every click on the header while set; when it is null, clicks do nothing.
     */
    private OnHeaderClickListener mOnHeaderClickListener;

    /**
     * Takes a string resource id that names the typeface, then fixes the size at 12sp and resets
     * line spacing to no extra space with a multiplier of 1.
     */
    public void setSponsoFont(int tocsWeb) {
        sponsoText.setCustomTypeface(getResources().getString(tocsWeb));
        sponsoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        sponsoText.setLineSpacing(0f, 1f);
    }

    public void setColor(int color){
        textViewTitle.setTextColor(color);
        textViewMore.setTextColor(color);
    }

    public interface OnHeaderClickListener {
        void onHeaderClicked(View view);
    }

    public ListingHeader(Context context) {
        this(context, null);
    }

    public ListingHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListingHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Unlike the other constructors, this one passes no defStyleRes to the superclass, so that
        // argument has no effect.
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        View.inflate(getContext(), R.layout.header_listing_view, this);
        textViewTitle = findViewById(R.id.header_listing_title);
        imageViewTitle = findViewById(R.id.header_listing_title_image);
        textViewMore = findViewById(R.id.header_listing_more);
        sponsoLogo = findViewById(R.id.header_listing_sponso_logo);
        sponsoText = findViewById(R.id.header_listing_sponso_text);
        // The fixed id and listener make the whole header the click target; setTitleMore can
        // remove both the listener and the clickability.
        setId(R.id.header_listing_title_container);
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOrientation(LinearLayout.VERTICAL);

        int[] attrs = new int[]{R.attr.selectableItemBackground};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        // Falls back to 0 when the theme does not define the attribute.
        int backgroundResource = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        Drawable foreground = ContextCompat.getDrawable(getContext(), backgroundResource);
        setForeground(foreground);

        // Needs a parent whose layout params are MarginLayoutParams, otherwise the cast throws;
        // the margins are applied as side, top, side, bottom offsets.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        lp.setMargins(getContext().getResources().getDimensionPixelOffset(R.dimen.vertical_listing_recycler_padding_side),
                getContext().getResources().getDimensionPixelOffset(R.dimen.header_listing_view_padding_top),
                getContext().getResources().getDimensionPixelOffset(R.dimen.vertical_listing_recycler_padding_side),
                getContext().getResources().getDimensionPixelOffset(R.dimen.header_listing_view_padding_bottom));
        setLayoutParams(lp);
    }

    public void setTitle(String title) {
        if (title == null) {
            textViewTitle.setVisibility(GONE);
        } else {
            textViewTitle.setVisibility(VISIBLE);
            // A trailing space is appended; null hides the title, while an empty string keeps it
            // visible.
            textViewTitle.setText(title + " ");
        }
    }

    public void setTitleImage(int id) {
        // A resource id of 0 hides the image instead of loading it.
        if (id == 0) {
            imageViewTitle.setVisibility(GONE);
        } else {
            imageViewTitle.setImageDrawable(ContextCompat.getDrawable(getContext(), id));
            imageViewTitle.setVisibility(VISIBLE);
        }
    }

    public void setTitle(int id) {
        if (id == 0) {
            textViewTitle.setVisibility(GONE);
        } else {
            textViewTitle.setVisibility(VISIBLE);
            textViewTitle.setText(getResources().getString(id) + " ");
        }
    }

    public void setTitleMore(String titleMore) {
        // Null or empty text hides the more label and drops the header's click listener; a later
        // non-empty call shows the label again but does not register the listener again.
        if (TextUtils.isEmpty(titleMore)) {
            textViewMore.setVisibility(GONE);
            textViewMore.setClickable(false);
            setOnClickListener(null);
            setClickable(false);
        } else {
            textViewMore.setText(titleMore);
            textViewMore.setVisibility(VISIBLE);
        }
    }

    public void setSponsoLogo(String url) {
        // A null URL changes nothing and leaves the sponsor container in its previous visibility;
        // DATA caching keeps the downloaded source on disk.
        if (url != null) {
            findViewById(R.id.header_listing_sponso_container).setVisibility(VISIBLE);
            if(getContext()!=null) {
                RequestOptions requestOptions = new RequestOptions().fitCenter();
                requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
                Glide.with(getContext())
                        .load(url)
                        .apply(requestOptions)
                        .into(sponsoLogo);
            }
        }
    }

    public void setSponsoText(String title) {
        // -1 is the marker for keeping the current color.
        setSponsoText(title, -1);
    }

    public void setSponsoText(String title, int color) {
        // Empty text keeps the previous text, and a color of -1 is never applied because it means
        // no change.
        if (!TextUtils.isEmpty(title)) {
            sponsoText.setText(title);
        }
        if (color != -1) {
            sponsoText.setTextColor(color);
        }
    }

    public void setSponsoLogo(Drawable drawable) {
        if (drawable != null) {
            findViewById(R.id.header_listing_sponso_container).setVisibility(VISIBLE);
            sponsoLogo.setImageDrawable(drawable);
        }
    }

    public TextView getTextViewTitle() {
        return textViewTitle;
    }

    public TextView getTextViewMore() {
        return textViewMore;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        mOnHeaderClickListener = onHeaderClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mOnHeaderClickListener != null) {
            // Passes the header itself, not the clicked view, to the listener.
            mOnHeaderClickListener.onHeaderClicked(this);
        }
    }
}
