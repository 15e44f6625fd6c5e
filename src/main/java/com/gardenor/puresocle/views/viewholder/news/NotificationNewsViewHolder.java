/*
 * Notification-list news row that highlights an item until its notification has been seen or the
 * item has been read, then restores the layout's own background.
 */
package com.gardenor.puresocle.views.viewholder.news;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.article.CacheArticlesRead;
import com.gardenor.puresocle.utils.ViewUtils;
import com.gardenor.puresoclesdk.model.object.NewsBase;

public class NotificationNewsViewHolder extends SmallNewsViewHolder {

    private Drawable defaultBackground;

    public NotificationNewsViewHolder(View itemView) {
        super(itemView);
        // Captured from the layout so the highlight can be removed when the row is recycled.
        defaultBackground = itemView.getBackground();
    }

    @Override
    protected void markReadArticle(View itemView, long id) {

        if(CacheArticlesRead.getInstance().isNotificationShown(id) || CacheArticlesRead.getInstance().isAlreadyRead(id)){
            ViewUtils.setBackground(this.itemView,  defaultBackground);
            super.markReadArticle(itemView, id);
        } else {
            // Unseen and unread: only the background changes, and the title color is not set here.
            this.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.notification_background_unshow));
        }
    }

    @Override
    public void onClick(View v) {
        long key = ((NewsBase)v.getTag()).getId();
        // Marked before super.onClick, whose markReadArticle then finds the item shown and
        // restores the normal background.
        CacheArticlesRead.getInstance().addArticleNotificationShow(key);
        super.onClick(v);
    }
}
