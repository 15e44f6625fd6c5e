/*
 * Each test starts from a plain caller activity, calls one of the screens' static openers, takes
 * the intent the caller's shadow recorded and builds the screen from it. Views are read only after
 * await or page has run the main looper until the server's answers are shown. The pager is reached
 * through the fragment held in easy_home_content_fragment. When a screen itself opens the next
 * one, the test makes it mCaller, so opened reads the intent from it.
 */
package com.gardenor.puresocle.activities.article;

import static com.gardenor.puresocle.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardenor.core.ads.parallax.EasyDfpParallaxBannerView;
import com.gardenor.core.interarticle.fragments.InterArticleFragment;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.author.AuthorActivity;
import com.gardenor.puresocle.activities.people.PeopleActivity;
import com.gardenor.puresocle.data.article.CacheArticlesRead;
import com.gardenor.puresocle.fragments.article.BodyView;
import com.gardenor.puresocle.fragments.article.PagerFragment;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.author.Author;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import contentserver.ContentServerRule;

/** The article pager from its callers' intents, on the content server's articles. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    /**
     * One server for the whole class; tests load articles, feeds and searches from it.
     */
    @ClassRule
    public static final ContentServerRule sServer = new ContentServerRule();

    /**
     * The activity whose started intents opened reads; reset before each test and reassigned when
     * a screen opens the next.
     */
    private Activity mCaller;

    @Before
    public void start() {
        // setup runs create, start and resume, so the caller is a resumed activity able to start
        // others.
        mCaller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until done, as the server answers on its own thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms plus idle time; on timeout it returns quietly, so callers
        // assert after it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle runs whatever the last answer posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the caller's last startActivity opens. */
    private <T extends Activity> T opened(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls take
        // successive starts.
        Intent intent = shadowOf(mCaller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ViewPager pager(ArticleActivity activity) {
        // The fragment's root view is the ViewPager; requireView throws if it has none yet.
        return (ViewPager) ((Fragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.easy_home_content_fragment)).requireView();
    }

    /** The page shown, once its article and its body's blocks have loaded (the entity comes last). */
    private static View page(ArticleActivity activity) throws InterruptedException {
        ViewPager pager = pager(activity);
        InterArticleFragment fragment = (InterArticleFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.easy_home_content_fragment);
        // A one-element array, since the lambda cannot assign a local variable.
        View[] page = new View[1];
        // Done when the current page's fragment has a view, a non-empty title and a visible entity
        // block.
        await(() -> (page[0] = fragment.getAdapter().getFragment(pager.getCurrentItem()).getView()) != null
                && ((TextView) page[0].findViewById(R.id.title)).length() > 0
                && page[0].findViewById(R.id.entity).getVisibility() == View.VISIBLE);
        return page[0];
    }

    private static String title(View page) {
        return ((TextView) page.findViewById(R.id.title)).getText().toString();
    }

    /** The articles of ids, as a caller's list hands them to the pager. */
    private static ArrayList<Parcelable> articles(long... ids) {
        ArrayList<Parcelable> list = new ArrayList<>();
        for (long id : ids) {
            // Only the id is set on each item.
            list.add(new NewsBase(id));
        }
        return list;
    }

    /** A cell that shows the article id (its tag). */
    private static Predicate<View> tagged(long id) {
        // The instanceof check also rejects views with no tag.
        return v -> v.getTag() instanceof NewsBase && ((NewsBase) v.getTag()).getId() == id;
    }

    @Test
    public void anArticleOpensWithItsTitleAuthorEntityAndBodyAndIsMarkedRead() throws Exception {
        // The single-article opener, with no list around it.
        ArticleActivity.openMe(mCaller, 1001, "Home");
        ArticleActivity activity = opened(ArticleActivity.class);
        View page = page(activity);

        assertEquals("Léa Martin : premières images de son nouveau film", title(page));
        // on the page's white, not on the bar's colour behind it
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.easy_home_content_fragment).getBackground()).getColor());
        assertEquals("Petit", ((TextView) page.findViewById(R.id.author_last_name)).getText().toString());
        assertEquals("Léa Martin", ((TextView) page.findViewById(R.id.entity).findViewById(R.id.title)).getText().toString());
        // The body is the second child of blocks_container.
        ViewGroup body = (ViewGroup) ((ViewGroup) page.findViewById(R.id.blocks_container)).getChildAt(1);
        // At least eight block views in the body.
        assertTrue(body.getChildCount() >= 8);
        // the read cache and the launcher shortcut
        assertTrue((boolean) CacheArticlesRead.getInstance().getArticleCache().get(1001, false));
        ShortcutManager shortcuts = activity.getSystemService(ShortcutManager.class);
        // Exactly one dynamic shortcut, pointing at the article's deep link.
        assertEquals(1, shortcuts.getDynamicShortcuts().size());
        assertEquals(activity.getString(R.string.deeplink_scheme) + "://article/1001",
                shortcuts.getDynamicShortcuts().get(0).getIntent().getDataString());
    }

    @Test
    public void aSwipeShowsTheNextArticleAfterTheTutorialOnce() throws Exception {
        // Three articles, starting at position 0.
        ArticleActivity.openMe(mCaller, 1001, articles(1001, 1002, 1003), 0, "Home");
        ArticleActivity activity = opened(ArticleActivity.class);
        View first = page(activity);
        // the next article's bubble
        await(() -> ((ViewGroup) first.findViewById(R.id.floating_action_rebounds)).getChildCount() > 0);
        assertTrue(((ViewGroup) first.findViewById(R.id.floating_action_rebounds)).getChildCount() > 0);
        FragmentManager children = activity.getSupportFragmentManager()
                .findFragmentById(R.id.easy_home_content_fragment).getChildFragmentManager();
        // The tutorial dialog must be among the pager's child fragments on this first open, or get
        // throws.
        DialogFragment tutorial = (DialogFragment) children.getFragments().stream()
                .filter(f -> f instanceof PagerFragment.SwipeTutorialDialogFragment).findFirst().get();
        // After the click and an idle, the tutorial reports it should not show again.
        tutorial.requireView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PagerFragment.SwipeTutorialDialogFragment.shouldShowSwipeTutorial(activity));

        // Position 1 is article 1002.
        pager(activity).setCurrentItem(1);
        View next = page(activity);
        assertEquals("Hugo Bernard annonce une tournée des Zéniths", title(next));
        // The newly shown article is marked read too.
        assertTrue((boolean) CacheArticlesRead.getInstance().getArticleCache().get(1002, false));
    }

    @Test
    public void theArticleListOutlivesARotation() throws Exception {
        // Three articles, starting at position 1 on 1002.
        ArticleActivity.openMe(mCaller, 1002, articles(1001, 1002, 1003), 1, "Home");
        ActivityController<ArticleActivity> controller = Robolectric.buildActivity(ArticleActivity.class,
                shadowOf(mCaller).getNextStartedActivity()).setup();
        page(controller.get());
        // recreate destroys and rebuilds the activity, so a count of 3 shows the list came back
        // from saved state.
        controller.recreate();
        assertEquals(3, pager(controller.get()).getAdapter().getCount());
    }

    @Test
    public void aDeepLinkOpensThePagerOnTheHomeFeedAtItsArticle() throws Exception {
        // A deep link gives no list: the pager takes the home feed.
        ArticleActivity.openMe(mCaller, 1003, "Deeplink");
        ArticleActivity activity = opened(ArticleActivity.class);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.easy_home_content_fragment) instanceof PagerFragment);

        // the home feed, newest first: 1001, 1002, 1003...
        assertEquals(2, pager(activity).getCurrentItem());
        // 59 pages, ad pages included.
        assertEquals(59, pager(activity).getAdapter().getCount());
        assertEquals("Chloé Dubois, égérie d'une grande maison", title(page(activity)));
        // an ad page after every 5 articles, taken out when it has no ad to show
        pager(activity).setCurrentItem(4);
        await(() -> pager(activity).getAdapter().getCount() == 58);
        assertEquals(58, pager(activity).getAdapter().getCount());
    }

    @Test
    public void aDiaporamaLinkOpensItsArticleAndTheNextArticleOpensAfterIt() throws Exception {
        // the link's article comes with no source
        ArticleActivity.openDiaporama(mCaller, 1002);
        assertEquals("Hugo Bernard annonce une tournée des Zéniths", title(page(opened(ArticleActivity.class))));
        // A second open from the same caller shows the other article normally.
        ArticleActivity.openMe(mCaller, 1001, "Home");
        assertEquals("Léa Martin : premières images de son nouveau film", title(page(opened(ArticleActivity.class))));
    }

    @Test
    public void shareSendsTheTitleAndUrl() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // A share target filled in enough for the package manager to return it for a text/plain
        // SEND intent, so the share list has one row.
        ResolveInfo mail = new ResolveInfo();
        mail.nonLocalizedLabel = "Mail";
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Share";
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.activityInfo.applicationInfo.packageName = "com.example.mail";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, mail);
        ArticleActivity.openMe(mCaller, 1002, "Home");
        ArticleActivity activity = opened(ArticleActivity.class);
        page(activity);

        // clickMenuItem returns true only if the item was found and handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
        // The share dialog sits two levels down: under the pager fragment's children; the last
        // DialogFragment found is kept, and none found fails on the next line.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.easy_home_content_fragment)
                .getChildFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof DialogFragment) dialog = (DialogFragment) child;
            }
        }
        ListView apps = dialog.requireDialog().findViewById(com.gardenor.core.R.id.easy_sharer_list);
        // Picks the first and only app row.
        apps.performItemClick(null, 0, 0);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals("Hugo Bernard annonce une tournée des Zéniths", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the URL's end is checked, not its host.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/articles/1002"));
    }

    @Test
    public void aFontSizeChosenIsStoredAndApplied() throws Exception {
        ArticleActivity.openMe(mCaller, 1001, "Home");
        ArticleActivity activity = opened(ArticleActivity.class);
        View page = page(activity);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.police_size));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // dragged to the slider's end
        SeekBar seekbar = popup.getContentView().findViewById(R.id.seekbar);
        // The slider's maximum is the largest font setting.
        seekbar.setProgress(seekbar.getMax());
        shadowOf(Looper.getMainLooper()).idle();

        // The stored setting for the slider's maximum is 120.
        assertEquals(120, ArticleActivity.getFontSize(activity));
        TextView text = page.findViewById(R.id.article_text);
        // getTextSize is in pixels, so 19.2 sp is converted with the display metrics; the
        // tolerance absorbs float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19.2f, activity.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01f);
    }

    @Test
    public void theAuthorAndTheEntityOpenTheirScreens() throws Exception {
        ArticleActivity.openMe(mCaller, 1001, "Home");
        ArticleActivity activity = opened(ArticleActivity.class);
        View page = page(activity);
        // The article screen now starts the next screens, so opened must read from it.
        mCaller = activity;

        // Tapping the entity starts the people screen; only its class is checked.
        page.findViewById(R.id.entity).performClick();
        Intent people = shadowOf(activity).getNextStartedActivity();
        assertEquals(PeopleActivity.class.getName(), people.getComponent().getClassName());

        ViewGroup body = (ViewGroup) ((ViewGroup) page.findViewById(R.id.blocks_container)).getChildAt(1);
        View authorBlock = null;
        // The author block is the body child holding a twitter view; the last one found is kept.
        for (int i = 0; i < body.getChildCount(); i++) {
            if (body.getChildAt(i).findViewById(R.id.twitter) != null) authorBlock = body.getChildAt(i);
        }
        authorBlock.findViewById(R.id.image).performClick();
        AuthorActivity author = opened(AuthorActivity.class);
        RecyclerView list = find(author.getWindow().getDecorView(), RecyclerView.class::isInstance);
        // The Author extra is found by scanning the extras' values, since its key is not fixed
        // here.
        assertEquals("Claire", ((Author) author.getIntent().getExtras().keySet().stream()
                .map(k -> author.getIntent().getExtras().get(k)).filter(v -> v instanceof Author).findFirst().get()).getFirstname());
        // its header, then the newsroom's articles
        await(() -> texts(list).contains("Hugo Bernard annonce une tournée des Zéniths"));
        assertTrue(texts(list).contains("Hugo Bernard annonce une tournée des Zéniths"));
        // The first row is the author's header with the job title.
        assertTrue(texts(list.getChildAt(0)).contains("Journaliste cinéma"));
    }

    /** Every text and view under view, depth first. */
    private static String texts(View view) {
        // A TextView contributes its text and a newline; children follow in order.
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void eachBlockTypeIsRenderedAndSocialEmbedsComeThroughOEmbed() throws Exception {
        ArticleActivity.openMe(mCaller, 1002, "Home");
        ArticleActivity activity = opened(ArticleActivity.class);
        ViewGroup body = (ViewGroup) ((ViewGroup) page(activity).findViewById(R.id.blocks_container)).getChildAt(1);
        List<WebView> webViews = new ArrayList<>();
        int ads = 0;
        for (int i = 0; i < body.getChildCount(); i++) {
            // Counts web views and body children that hold a parallax ad banner.
            if (body.getChildAt(i) instanceof WebView) webViews.add((WebView) body.getChildAt(i));
            if (find(body.getChildAt(i), EasyDfpParallaxBannerView.class::isInstance) != null) ads++;
        }
        String texts = texts(body);
        assertTrue(texts, texts.startsWith("Le chanteur sera sur scène"));
        // The trailing newline makes the related title the whole text of its view.
        assertTrue(texts.contains(activity.getString(R.string.title_related_single) + "\n"));
        assertTrue(texts.contains("Audiences : La Grande Scène en tête samedi soir"));
        assertTrue(texts.contains("Chloé Dubois, égérie d'une grande maison"));
        assertTrue(texts.contains("Les soins d'hiver préférés de la rédaction"));
        assertTrue(ads >= 1);
        // twitter; then, after the in-read ad, instagram and the riddle's html in one web view
        assertEquals(2, webViews.size());
        for (WebView webView : webViews) {
            ((BodyView.WebAppInterface) shadowOf(webView).getJavascriptInterface("Android")).onLoad();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webViews.get(0)).getLastEvaluatedJavascript().contains("<a href=\"https://twitter.com/hugobernard/status/1002\">"));
        // The second web view's script holds the quiz.
        assertTrue(shadowOf(webViews.get(1)).getLastEvaluatedJavascript().contains("Quiz : connaissez-vous"));

        // a folder article opens the folder screen, its summary in the bottom sheet
        mCaller = activity;
        // The related cell tagged 1003 opens the folder screen.
        find(body, tagged(1003)).performClick();
        ArticleFolderActivity folder = opened(ArticleFolderActivity.class);
        // page accepts the folder screen because it is an ArticleActivity.
        assertEquals("Chloé Dubois, égérie d'une grande maison", title(page(folder)));
        ViewGroup summary = folder.findViewById(R.id.summaryContainer);
        // The summary lists the folder's article 1006.
        assertNotNull(find(summary, tagged(1006)));
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(folder.findViewById(R.id.bottom_sheet));
        folder.findViewById(R.id.bottom_sheet_header).performClick();
        // The sheet settles over its animation, so time is advanced before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
    }

    @Test
    public void theSearchsArticleListShowsTheArticlesFound() throws Exception {
        // A search for "lea".
        ArticleListActivity.openMe(mCaller, "lea");
        ArticleListActivity activity = opened(ArticleListActivity.class);
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class::isInstance);
        // Waits for at least two result rows.
        await(() -> list.getChildCount() >= 2);
        String texts = texts(list);
        assertTrue(texts, texts.contains("Léa Martin : premières images de son nouveau film"));
        assertTrue(texts.contains("Léa Martin, révélation de l'année"));
    }

    @Test
    public void anUnknownArticleShowsTheErrorStateWithoutShare() throws Exception {
        // Id 999 is not on the server.
        ArticleActivity.openMe(mCaller, 999, "Home");
        ArticleActivity activity = opened(ArticleActivity.class);
        ViewGroup blocks = activity.findViewById(R.id.blocks_container);
        await(() -> blocks.findViewById(R.id.error_title) != null);

        assertNotNull(blocks.findViewById(R.id.error_title));
        assertTrue(((TextView) blocks.findViewById(R.id.error_title)).length() > 0);
        // Passes if there is no menu, no share item, or a hidden one.
        assertFalse(shadowOf(activity).getOptionsMenu() != null
                && shadowOf(activity).getOptionsMenu().findItem(R.id.share) != null
                && shadowOf(activity).getOptionsMenu().findItem(R.id.share).isVisible());

        // a retry asks again, and fails again
        View error = blocks.findViewById(R.id.error_title);
        blocks.findViewById(R.id.try_again).performClick();
        // A new error view instance shows the retry ran and failed again.
        await(() -> blocks.findViewById(R.id.error_title) != error && blocks.findViewById(R.id.error_title) != null);
        assertNotNull(blocks.findViewById(R.id.error_title));
        assertTrue(blocks.findViewById(R.id.error_title) != error);
    }
}
