/*
 * Presents one flash news item as a list cell: a fixed heading, the item title as text, a
 * formatted date, the first media image and a share action. The item and position come from build,
 * which must be used instead of the constructor.
 */
package com.gardenor.puresocle.ui.viewmodel.flashinfo;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.gardenor.core.share.views.EasySharerBuilder;
import com.gardenor.puresocle.mvvm.BaseViewModel;
import com.gardenor.puresocle.utils.DateUtils;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.context.ContextUtil;

public class FlashInfoVM extends BaseViewModel {

    private NewsBase mFlashInfo;
    private int mPosition = 0;



    protected FlashInfoVM(Context context) {
        super(context);
    }

    public static FlashInfoVM build(Context context, NewsBase flashInfo, int position) {
        FlashInfoVM result = new FlashInfoVM(context);
        result.mPosition = position;
        result.mFlashInfo = flashInfo;
        return result;
    }

    /**
     * Every item gets the same heading, and the news item is not read.
     */
    public String getTitle() {
        return "Mercato";
    }


    public String getDescription() {
        return mFlashInfo.getTitle();
    }

    public String getDate() {
        // The item date is passed as seconds, and DateUtils shows only the hour when it falls on
        // today.
        return DateUtils.getDateOrHour(mFlashInfo.getDate()).toString();
    }

    public String getPicture() {
        // Needs at least one media entry whose type is Media; an empty list throws.
        return ((Media) mFlashInfo.getMedias().get(0)).getImage();
    }

    /**
     * Without an activity there is no fragment manager for the sharer, so nothing is shown.
     */
    public void onShare() {
        FragmentActivity activity = ContextUtil.scanForActivity(getContext());
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, mFlashInfo.title);
            intent.putExtra(Intent.EXTRA_TEXT, mFlashInfo.url);
            intent.setType("text/plain");
            EasySharerBuilder.with(getContext(), activity.getSupportFragmentManager(), intent).show();
        }
    }


}
