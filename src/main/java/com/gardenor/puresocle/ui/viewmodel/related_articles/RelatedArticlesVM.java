/*
 * Builds bound small news cell views for a titled block of related articles, one per item, all
 * sharing one click listener. showArticles gates the block, getTitle supplies its heading, and
 * getItems inflates the cells again each time it is called.
 */
package com.gardenor.puresocle.ui.viewmodel.related_articles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.mvvm.BaseViewModel;
import com.gardenor.puresocle.views.viewholder.news.SmallNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;

import java.util.ArrayList;
import java.util.List;

public class RelatedArticlesVM extends BaseViewModel {

    private ArrayList<NewsBase> items;
    private View.OnClickListener clickListener;
    private String title;


    protected RelatedArticlesVM(Context context) {
        super(context);
    }

    public boolean showArticles() {
        // False for a null list as well as an empty one.
        return items != null && items.isEmpty() == false;
    }

    public String getTitle() {
        return title;
    }

    public List<View> getItems() {
        List<View> list = new ArrayList<>();
        if (showArticles()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The dimension comes back in pixels and is truncated, so 12.75 becomes 12; it is read
            // once for all cells.
            int margin = (int) getContext().getResources().getDimension(R.dimen.related_article_vertical_margin);
            for (int i = 0; i < items.size(); i++) {
                NewsBase item = items.get(i);

                // There is no parent at inflation, so the cell root's own layout parameters are
                // dropped, and the next lines supply them.
                View v = inflater.inflate(R.layout.cell_news_small, null, false);
                // Full width, height of its content, plus the bottom gap; each view gets its own
                // params object.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = margin;
                v.setLayoutParams(params);
                SmallNewsViewHolder folderViewHolder = new SmallNewsViewHolder(v);
                folderViewHolder.bind(item, clickListener);

                list.add(v);
            }
        }
        return list;
    }


    public static RelatedArticlesVM build(Context context, ArrayList<NewsBase> items, View.OnClickListener clickListener, String title) {
        RelatedArticlesVM result = new RelatedArticlesVM(context);
        result.items = items;
        result.clickListener = clickListener;
        result.title = title;
        return result;
    }
}
