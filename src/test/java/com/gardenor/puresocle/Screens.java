package com.gardenor.puresocle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** Opens screens from the intent their callers build, and waits for the content server's answers. */
public final class Screens {

    /** The screen that open starts from a plain activity, created and resumed. */
    public static <A extends Activity> ActivityController<A> open(Class<A> screen, Consumer<Activity> open) {
        return Robolectric.buildActivity(screen, started(Robolectric.buildActivity(Activity.class).setup().get(), open)).setup();
    }

    /** The intent that action starts from activity. */
    public static Intent started(Activity activity, Consumer<Activity> action) {
        action.accept(activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until done holds, for 10 s at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under view, depth first, that matches. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Predicate<View> match) {
        if (match.test(view)) return (T) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts shown under view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString().trim());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** Waits until text shows in activity, and tells whether it does. */
    public static boolean shows(Activity activity, String text) throws InterruptedException {
        idleUntil(() -> texts(activity.getWindow().getDecorView()).contains(text));
        return texts(activity.getWindow().getDecorView()).contains(text);
    }
}
