/*
 * Formats one audience channel for a cell: image, title, percentage, viewer count and animation
 * flags. Animation is on when the instance was built with alwaysAnimated; otherwise it follows the
 * static animatedSession flag, which all instances share.
 */
package com.gardenor.puresocle.ui.viewmodel.hearing;

import android.content.Context;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.mvvm.BaseViewModel;
import com.gardenor.puresoclesdk.model.object.Channel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class ChannelVM extends BaseViewModel {

    private Channel mChannel;
    private int mPosition = 0;
    private boolean mAllTimeAnimated;

    /**
     * Shared by every instance, so changing it affects all cells not built with alwaysAnimated.
     */
    public static boolean animatedSession = false;

    DecimalFormatSymbols symbols = new DecimalFormatSymbols();

    protected ChannelVM(Context context) {
        super(context);
        // Groups thousands with a space, so 1234567 viewers read as "1 234 567".
        symbols.setGroupingSeparator(' ');
    }

    public static ChannelVM build(Context context, Channel channel, int position, boolean alwaysAnimated) {
        ChannelVM result = new ChannelVM(context);
        result.mPosition = position;
        result.mChannel = channel;
        result.mAllTimeAnimated = alwaysAnimated;
        return result;
    }

    public String getTvChannelImage() {
        return mChannel.getChannelImage();
    }

    public String getTvChannelTitle() {
        return mChannel.getTitle();
    }


    public boolean isFirstCell() {
        return mPosition == 0;
    }

    public String getProgression() {
        // At most one decimal: 12.34 gives "12.3" and 12.0 gives "12". The decimal mark follows
        // the default locale.
        DecimalFormat df = new DecimalFormat("#.#");
        return df.format(mChannel.getPercent());
    }

    public int getAnimatedProgression() {
        // Scales by 100 and truncates, so 12.5 gives 1250.
        return (int) (mChannel.getPercent() * 100.0);
    }

    public String getSpectators() {
        DecimalFormat df = new DecimalFormat("#,###", symbols);
        return String.format(getContext().getString(R.string.channel_audiences), df.format(mChannel.getViewers()));
    }

    public boolean isProgressBarAnimated() {
        if(mAllTimeAnimated)
            return mAllTimeAnimated;
        return animatedSession;
    }

    /**
     * Follows the same rule as the progress bar flag.
     */
    public boolean isTickerAnimated() {
        if(mAllTimeAnimated)
            return mAllTimeAnimated;

        return animatedSession;
    }
}
