/*
 * Binds a NewsBase to a news row and tracks whether it has been read. bind first restores the
 * title and surtitle colors captured from the layout. It then applies the theme, image, header,
 * title, read marking, video icon and tag in that order, and stores the item as the row's tag. A
 * tap records the article id in CacheArticlesRead, forwards to the caller's listener, and recolors
 * the title. The three-argument bind lays a theme's title color over this and derives a dimmer
 * read color from it.
 */
package com.gardenor.puresocle.views.viewholder.news;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.article.CacheArticlesRead;
import com.gardenor.puresocle.data.config.ConfigManager;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresocle.utils.ViewUtils;
import com.gardenor.puresocle.views.viewholder.base.BaseViewHolder;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.config.TagTheme;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.colors.ColorUtil;

public class NewsViewHolder extends BaseViewHolder<News> implements View.OnClickListener {
    public TextView textViewTitle;
    public TextView textViewSurTitle;
    public TextView textViewDate;

    /**
     * Format code passed to ResizableImage in loadImage; subclasses change it in their
     * constructors.
     */
    protected int imageFormat = 1;
    protected ImageView imageView;

    protected ImageView pictoVideo;

    private TextView tagText;

    /**
     * The caller's listener from the latest bind, called from onClick after the article is
     * recorded as read; it may be null.
     */
    protected View.OnClickListener mClickListener;

    /**
     * These are the colors markReadArticle uses for read and unread titles. A themed bind replaces
     * them, so each bind restores them from the layout values below.
     */
    private int readTextColor;
    private int defaultTextColor;

    private int layoutReadTextColor;
    private int layoutDefaultTextColor;
    private ColorStateList layoutSurTitleColors;

    public NewsViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.image);
        textViewTitle = (TextView) itemView.findViewById(R.id.title);
        textViewSurTitle = (TextView) itemView.findViewById(R.id.surtitle);
        textViewDate = (TextView) itemView.findViewById(R.id.date);
        pictoVideo = (ImageView) itemView.findViewById(R.id.pictoVideo);
        tagText = (TextView) itemView.findViewById(R.id.dateTag);
        // Layouts without a title leave defaultTextColor at 0, and bind skips read marking for
        // them.
        if(textViewTitle!=null) {
            defaultTextColor = textViewTitle.getCurrentTextColor();
        }

        readTextColor = ContextCompat.getColor(getContext(), R.color.textColorRead);
        layoutDefaultTextColor = defaultTextColor;
        layoutReadTextColor = readTextColor;
        if (textViewSurTitle != null) {
            layoutSurTitleColors = textViewSurTitle.getTextColors();
        }
    }

    public void bind(NewsBase newsBase, View.OnClickListener onClickListener) {
        if (newsBase == null) {
            return;
        }

        mClickListener = onClickListener;

        // Undoes whatever a previous themed bind changed on this recycled holder.
        defaultTextColor = layoutDefaultTextColor;
        readTextColor = layoutReadTextColor;
        if (textViewSurTitle != null && layoutSurTitleColors != null) {
            textViewSurTitle.setTextColor(layoutSurTitleColors);
        }

        applyTheme(newsBase);
        loadImage(newsBase);
        updateHeader(newsBase);
        updateTitle(newsBase);
        if(textViewTitle!=null) {
            markReadArticle(itemView, newsBase.getId());
        }
        showPictoVideo(newsBase);
        showTag(newsBase);
        // onClick reads the id from this tag, so it is set before the listener is attached.
        itemView.setTag(newsBase);

        itemView.setOnClickListener(this);
    }


    /**
     * When menuTheme is null this is a plain bind. Otherwise the theme's title color is applied to
     * the title and surtitle, and the read color is that color at 60% alpha. Any failure, such as
     * an unparseable color, is ignored, and whatever colors were already set stay in place.
     */
    public void bind(NewsBase newsBase, View.OnClickListener onClickListener, TagTheme menuTheme) {
        bind(newsBase, onClickListener);
        if (menuTheme != null) {
            try {
                int newstextcolor = ColorUtil.parseColor(menuTheme.getTitleColor());
                textViewTitle.setTextColor(newstextcolor);
                textViewSurTitle.setTextColor(newstextcolor);
                defaultTextColor = textViewTitle.getCurrentTextColor();
                readTextColor = ColorUtil.adjustAlpha(defaultTextColor, 0.6f);
            } catch (Exception e) {
            }
            // Run again because bind marked the title using the colors that were in force before
            // the theme.
            markReadArticle(itemView, newsBase.getId());
        }
    }

    public void applyTheme(NewsBase newsBase) {
        TagTheme menuTagTheme =  ConfigManager.getInstance().getTagTheme(newsBase);

        // The date is restyled only when the theme gives a date color. A background is added only
        // when the theme also gives a background color, and errors while building it are ignored.
        if(menuTagTheme != null && !TextUtils.isEmpty(menuTagTheme.getDateColor())){
            textViewDate.setTextColor(ColorUtil.toColor(menuTagTheme.getDateColor()));
            if(!TextUtils.isEmpty(menuTagTheme.getBackgroundColor())){
                try {
                    Drawable layoutBg = ConfigManager.getInstance().getDateDrawableForColor(menuTagTheme.getBackgroundColor());
                    ViewUtils.setBackground(textViewDate,  layoutBg);
                } catch (Exception e){}
            }
        }
    }

    public void loadImage(NewsBase newsBase){
        // Only the first media's image is used; centerCrop fills the view, and DATA caches the
        // original download on disk.
        if (!IterUtil.isEmpty(newsBase.getMedias()) && !TextUtils.isEmpty(newsBase.getMedias().get(0).getImage())) {
            String imagePath = newsBase.getMedias().get(0).getImage();
            RequestOptions myOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop();

            Glide.with(getContext())
                    .asBitmap()
                    .load(new ResizableImage(imagePath, imageFormat))
                    .apply(myOptions)
                    .into(imageView);
        } else {
            Glide.with(imageView).clear(imageView);
        }
    }


    public void updateHeader(NewsBase newsBase) {
        // getIdentifier returns 0 when no news_date_text string exists, which sends the header to
        // the date-only branches below.
        int resourceId = getContext().getResources().getIdentifier("news_date_text", "string", getContext().getPackageName());

        String headerText;
        String tag = ConfigManager.getInstance().getRelevantTagName(newsBase);
        if(resourceId !=0 && !TextUtils.isEmpty(tag)) {
            // The string resource is a format that takes the date-or-hour text first and the tag
            // name second.
            headerText = String.format(getContext().getResources().getString(resourceId), DateUtils.getDateOrHour(newsBase.getDate()).toString(), tag);
        } else {
            // This flag chooses DateUtils' default date-or-hour text instead of a fixed day, full
            // month and year pattern.
            if(getContext().getResources().getBoolean(R.bool.isFullDateHour)) {
                headerText = DateUtils.getDateOrHour(newsBase.getDate()).toString();
            } else {
                headerText = DateUtils.getDateOrHour(newsBase.getDate(), "dd MMMM yyyy").toString();
            }
        }
        textViewDate.setText(headerText);
    }

    public void updateTitle( NewsBase newsBase) {
        if (!TextUtils.isEmpty(newsBase.getTitle())) {
            textViewTitle.setText(newsBase.getTitle());
        }
    }

    protected void markReadArticle(View itemView, long id){
        if(CacheArticlesRead.getInstance().isAlreadyRead(id))
            textViewTitle.setTextColor(readTextColor);
        else
            textViewTitle.setTextColor(defaultTextColor);
    }

    private void showPictoVideo(NewsBase newsBase) {
        if (pictoVideo != null && newsBase != null) {
            if (newsBase.getNbVideos() > 0)
                pictoVideo.setVisibility(View.VISIBLE);
            else
                pictoVideo.setVisibility(View.GONE);
        }
    }

    private void showTag(NewsBase newsBase) {
        if (tagText != null && newsBase != null) {
            String tagName = ConfigManager.getInstance().getRelevantTagName(newsBase);
            // The tag label needs both the display flag and a non-empty tag name; otherwise it is
            // hidden.
            if (getContext().getResources().getBoolean(R.bool.display_news_cell_date_tag) && !TextUtils.isEmpty(tagName)) {
                tagText.setVisibility(View.VISIBLE);
                tagText.setText(tagName);
            } else {
                tagText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        long key = ((NewsBase)v.getTag()).getId();
        // Recorded before markReadArticle below, so the title turns to the read color.
        CacheArticlesRead.getInstance().addArticle(key);
        if(mClickListener != null){
            mClickListener.onClick(v);
        }
        markReadArticle(v, key);
    }
}
