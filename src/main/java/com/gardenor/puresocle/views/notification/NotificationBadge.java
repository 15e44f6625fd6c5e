/*
 * A font-aware button used as a count badge. setBadgeNumber shows the number capped at 30 and
 * hides the view when the count is zero, and setTextColor(int) calls have no effect.
 */
package com.gardenor.puresocle.views.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gardenor.util.view.font.FontButton;

public class NotificationBadge extends FontButton {

    public NotificationBadge(Context context) {
        this(context, null);
    }

    public NotificationBadge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A count of 45 shows "30". Negative counts are neither capped nor hidden: -4 shows "-4" and
     * the badge stays visible. GONE makes a zero badge take no layout space.
     */
    public void setBadgeNumber(int number) {

        String textValue;

        if (number == 0) {
            textValue = "";
        } else {
            number = Math.min(number, 30);
            textValue = String.valueOf(number);
        }

        setText(textValue);
        if (number == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    // Text color changes are ignored.
    @Override
    public void setTextColor(int color) {
    }
}
