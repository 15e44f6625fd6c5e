package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardenor.puresoclesdk.api.base.LocalBaseInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import contentserver.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start with Robolectric as its host (README, "App start"): the stub server, the API
 * setting pointed at it, the launcher's intent (or the one given by start.* properties), each
 * activity the app starts handed to Robolectric as Android would, then the texts of the resulting
 * screen printed and its picture written. Not a test: run it by name,
 * {@code mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.xxx=...]}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = null;
        if (!"off".equals(System.getProperty("start.server"))) {
            server = new ContentServer(0).start();
            System.setProperty(LocalBaseInterceptor.PROPERTY, "http://127.0.0.1:" + server.getPort());
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(System.getProperty("start.action", Intent.ACTION_MAIN));
        if (System.getProperty("start.data") != null) {
            intent.setData(Uri.parse(System.getProperty("start.data")));
        } else if (intent.getAction().equals(Intent.ACTION_MAIN)) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // name=text, name:long=1, name:int=1 or name:bool=true, separated by commas
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            String[] kv = extra.split("=", 2);
            if (kv.length < 2) continue;
            String[] nt = kv[0].split(":");
            String type = nt.length > 1 ? nt[1] : "";
            if (type.equals("long")) intent.putExtra(nt[0], Long.parseLong(kv[1]));
            else if (type.equals("int")) intent.putExtra(nt[0], Integer.parseInt(kv[1]));
            else if (type.equals("bool")) intent.putExtra(nt[0], Boolean.parseBoolean(kv[1]));
            else intent.putExtra(nt[0], kv[1]);
        }
        intent.setPackage(app.getPackageName());
        if (System.getProperty("start.class") != null) {
            intent.setClassName(app, System.getProperty("start.class"));
        }
        if (System.getProperty("start.screen") != null) {
            RuntimeEnvironment.setQualifiers(System.getProperty("start.screen"));
        }
        // texts, content descriptions or view id names to tap in turn, separated by |
        Activity shown = follow(intent);
        for (String tap : System.getProperty("start.click", "").split("\\|")) {
            if (tap.isEmpty() || shown == null) continue;
            View view = find(shown.getWindow().getDecorView(), tap);
            System.out.println("START: tap on " + view);
            if (view != null && view.performClick()) {
                List<Intent> next = settle(shown);
                if (!next.isEmpty()) shown = follow(next.toArray(new Intent[0]));
            }
        }
        if (shown != null) {
            System.out.println("SCREEN " + shown.getClass().getName() + ":");
            print(shown.getWindow().getDecorView());
            Bitmap bitmap = draw(shown);
            String png = System.getProperty("start.png", "target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PICTURE: " + png);
        }
        if (server != null) server.stop();
    }

    /**
     * Hands the intents, and each one that the app starts from there, to Robolectric as Android
     * would, in the order in which they were started: the activity that the manifest gives each,
     * created, started and resumed. Returns the last one, or null when the manifest has none.
     */
    public static Activity follow(Intent... intents) throws Exception {
        Activity shown = null;
        Deque<Intent> started = new ArrayDeque<>(Arrays.asList(intents));
        while (!started.isEmpty()) {
            Intent intent = started.poll();
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("START: nothing in the manifest takes " + intent);
                continue;
            }
            System.out.println("START: " + info.activityInfo.name + " for " + intent + " " + intent.getExtras());
            shown = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            started.addAll(settle(shown));
        }
        return shown;
    }

    /**
     * Runs the main looper with the clock in step and draws the screen as the display's frames would,
     * for start.wait ms or up to the next activity start. Returns the intents started meanwhile, oldest
     * first (Robolectric hands back the most recent first).
     */
    public static List<Intent> settle(Activity shown) throws InterruptedException {
        LinkedList<Intent> started = new LinkedList<>();
        long end = System.currentTimeMillis() + Long.getLong("start.wait", 4000);
        while (started.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            draw(shown);
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.addFirst(next);
            }
            if (started.isEmpty()) Thread.sleep(50);
        }
        return started;
    }

    private static Bitmap draw(Activity shown) {
        View root = shown.getWindow().getDecorView();
        // the frame's time, which ViewRootImpl sets for each frame it draws (Robolectric's draws
        // none), so that view animations run on the clock as on a display
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attachInfo != null) ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static View find(View view, String text) {
        if (view.isShown() && (view instanceof TextView && ((TextView) view).getText().toString().contains(text)
                || text.equals(view.getContentDescription()) || text.equals(idName(view)))) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException generated) {
            return null;
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
