/*
 * Turns a list of folder news items into bound small news cell views that share one click
 * listener. showFolders decides whether there is anything to show, and getFolders builds the views
 * on each call.
 */
package com.gardenor.puresocle.ui.viewmodel.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.mvvm.BaseViewModel;
import com.gardenor.puresocle.views.viewholder.news.SmallNewsViewHolder;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import java.util.ArrayList;
import java.util.List;

public class FolderVM extends BaseViewModel {

    private ArrayList<NewsBase> mFolders;
    private View.OnClickListener mClickListener;


    protected FolderVM(Context context) {
        super(context);
    }

    public boolean showFolders() {
        // False for a null list and for an empty one.
        return mFolders != null && IterUtil.isEmpty(mFolders) == false;
    }

    /**
     * Each call inflates fresh views, one per item in list order; nothing is cached between calls.
     */
    public List<View> getFolders() {
        List<View> list = new ArrayList<>();
        if (showFolders()) {
            for (int i = 0; i < mFolders.size(); i++) {
                // Inflated with no parent, so the cell root's layout parameters are not applied
                // until a parent adds the view.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_news_small, null);

                SmallNewsViewHolder folderViewHolder = new SmallNewsViewHolder(v);
                folderViewHolder.bind(mFolders.get(i), mClickListener);

                list.add(v);
            }
        }
        return list;
    }


    public static FolderVM build(Context context, ArrayList<NewsBase> folders, View.OnClickListener clickListener) {
        FolderVM result = new FolderVM(context);
        result.mFolders = folders;
        result.mClickListener = clickListener;
        return result;
    }
}
