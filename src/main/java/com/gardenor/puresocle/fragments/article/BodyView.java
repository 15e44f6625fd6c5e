/*
 * Renders an article body as a vertical stack of child views, one or more per content block.
 * displayBlocks turns each block into an RxJava Observable in the mEmbedObservables queue.
 * consumeNextOEmbed then subscribes to them one after another, so views are appended in block
 * order and each request starts only after the previous one produced a result or failed. Each
 * emitted object is dispatched by its runtime type: text, date, author, folder, slideshow,
 * related-article and ad views are built natively, while embed HTML is injected into a WebView
 * loaded from a shared HTML template. When the queue drains, ads requested earlier are loaded and
 * the fragment or activity is told through BlocksInterface, while the host drives resume, pause,
 * destroyView and updateFontSize.
 */
package com.gardenor.puresocle.fragments.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.LeadingMarginSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.URLSpan;
import android.text.style.UpdateAppearance;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gardenor.core.ads.google.dfp.models.EasyDfpArgs;
import com.gardenor.core.ads.google.dfp.models.EasyDfpBannerArgs;
import com.gardenor.core.ads.parallax.EasyDfpParallaxBannerView;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.article.ArticleActivity;
import com.gardenor.puresocle.activities.article.ArticleFolderActivity;
import com.gardenor.puresocle.activities.webview.WebViewActivity;
import com.gardenor.puresocle.data.deeplink.DeepLinkResolver;
import com.gardenor.puresocle.databinding.CellBindingAuthorBinding;
import com.gardenor.puresocle.databinding.CellBindingFolderBinding;
import com.gardenor.puresocle.databinding.CellBindingRelatedArticlesBinding;
import com.gardenor.puresocle.fragments.article.interfaces.BlocksInterface;
import com.gardenor.puresocle.helpers.AdHelper;
import com.gardenor.puresocle.oembed.EmbedHelper;
import com.gardenor.puresocle.ui.viewmodel.author.AuthorVM;
import com.gardenor.puresocle.ui.viewmodel.folder.FolderVM;
import com.gardenor.puresocle.ui.viewmodel.related_articles.RelatedArticlesVM;
import com.gardenor.puresocle.utils.FontSpan;
import com.gardenor.puresocle.utils.LeakUtil;
import com.gardenor.puresocle.utils.ResourceUtils;
import com.gardenor.puresocle.views.diaporama.DiaporamaPreviewView;
import com.gardenor.puresocle.views.diaporama.SimpleImageView;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.News;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.NewsBlock;
import com.gardenor.puresoclesdk.model.object.Social;
import com.gardenor.puresoclesdk.model.object.author.Author;
import com.gardenor.puresoclesdk.models.oembed.EmbedResponse;
import com.gardenor.util.collection.IterUtil;
import com.gardenor.util.context.ContextUtil;
import com.gardenor.util.screen.ScreenUtil;
import com.gardenor.util.view.font.FontDelegate;
import com.gardenor.util.view.font.FontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Children are only ever appended or all removed, never reordered, so child order matches block
 * order; initAndAttachWebView relies on this by inspecting only the last child.
 */
public class BodyView extends LinearLayout {

    /**
     * One params instance shared by most added children: full width, height wrapping content.
     */
    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);
    /**
     * Static, so shared by every BodyView; CustomQuoteSpan rebuilds it on each draw from the
     * bounds of the quote being drawn.
     */
    private static LinearGradient quoteGradient;
    /**
     * Static horizontal gradient spanning the screen width, created by the first
     * initAndAttachSpanned call and read by every ColorGradientSpan when link text is painted.
     */
    private static LinearGradient linkGradient;
    /**
     * Set by loadAds when it is called before any banner exists; loadNext then calls loadAds once
     * the block queue drains, which loads the banners and clears the flag.
     */
    private boolean loadAdsWhenAttach = false;
    /**
     * Banners created for in-read blocks, in creation order; loaded by loadAds and destroyed in
     * destroyView.
     */
    ArrayList<EasyDfpParallaxBannerView> ads;
    /**
     * Counts in-read slots already created to pick the targeting pair; it stops growing at 3, so
     * every later slot shares the last pair.
     */
    int nativeAdsCounter = 0;
    private String mToken;
    private boolean isVisible = false;
    private News mNews;
    /**
     * First DiaporamaPreviewView added; only it receives the sticky container.
     */
    DiaporamaPreviewView diaporamaPreviewView;
    private ViewGroup mStickyContainer;
    /**
     * Width in dp subtracted from the screen width for embeds, also used for the CSS body margins.
     * Field initializers run in declaration order, so it has to stay above BasicHtmlContainer,
     * whose initializer reads it; 20 gives body margins of 10px top and 20px bottom.
     */
    int margin = 20;

    /**
     * Number of template WebViews whose page has not yet called Android.onLoad: incremented in
     * initAndAttachWebView, decremented by WebAppInterface.onLoad, and checked in destroyView.
     */
    private int bugTraker;
    /**
     * Wrapper used when an oEmbed response has a width: arguments are the embed HTML, the width
     * and the minimum height in CSS px, so width 480 and height 270 give a centred 480px block at
     * least 270px tall with a 15px bottom margin.
     */
    private String oEmbedHtmlContainer = "<div style=\"margin:auto;width:%2$dpx; min-height:%3$dpx; "
            + "margin-bottom:15px;\">%1$s</div>";

    /**
     * Page template for every embed WebView, filled by initAndAttachWebView: %1$s body content
     * (passed empty, embeds are appended later by script), %2$d viewport width, %3$s and %4$s font
     * asset paths, %5$d body and %6$d intro font sizes in percent, with %% giving a literal
     * percent sign. The body onload calls the Android bridge, and nodeScriptReplace re-creates
     * script elements because scripts inserted through innerHTML do not run in browsers.
     */
    private String BasicHtmlContainer = "<html>\n" +
            "    <head>\n" +
            "        <meta name=\"viewport\" content=\"width=%2$d, initial-scale=1, user-scalable=no\"\" />\n" +
            "        <script async defer src=\"//assets.pinterest.com/js/pinit.js\"></script>\n" +
            "        <script async defer src=\"//assets.pinterest.com/js/pinit.js\"></script>\n" +
            "        <style>" +
            "            @font-face {\n" +
            "                font-family: fontFamilyChapeau;\n" +
            "                src: url(\"file:///android_asset/%3$s\")\n" +
            "            }\n" +
            "            @font-face {\n" +
            "                font-family: fontFamilyText;\n" +
            "                src: url(\"file:///android_asset/%4$s\")\n" +
            "            }\n" +
            "            body{border:none;margin:" + (margin / 2) + "px 10px " + margin + "px 10px;}\n" +
            "            body{color: #373737; line-height: 23px; padding: 0px; font-size: %5$d%%;}\n" +
            "            *{font-family: fontFamilyText;}\n" +
            "            a{text-decoration:underline;color:#373737;}\n" +
            "            h5, .intro, .chapeau{font-family: fontFamilyChapeau;font-weight: normal;font-size: %6$d%%;}\n" +
            "            p{line-height: 1.5em;}\n" +
            "            a {color: #EF3547;font-weight: bold;}\n" +
            "            blockquote {line-height: 24px;font-style: italic; margin-top: 30px;margin-bottom: 25px;margin" +
            "-left: 0px;padding-left: 13px;border-left: 1px solid #ccc;}\n" +
            "            blockquote.quote::before{content: '“';}\n" +
            "            blockquote.quote::after {content: '”';}\n" +
            "            strong {font-family: sans-serif;}\n" +
            "        </style>\n" +
            "    </head>\n" +
            "    <body onload=\"Android.onLoad()\">\n" +
            "        %1$s" +
            "        <script>function nodeScriptReplace(node) {\n" +
            "        if ( nodeScriptIs(node) === true ) {\n" +
            "                node.parentNode.replaceChild( nodeScriptClone(node) , node );\n" +
            "        }\n" +
            "        else {\n" +
            "                var i        = 0;\n" +
            "                var children = node.childNodes;\n" +
            "                while ( i < children.length ) {\n" +
            "                        nodeScriptReplace( children[i++] );\n" +
            "                }\n" +
            "        }\n" +
            "\n" +
            "        return node;\n" +
            "}\n" +
            "function nodeScriptIs(node) {\n" +
            "        return node.tagName === 'SCRIPT';\n" +
            "}\n" +
            "function nodeScriptClone(node){\n" +
            "        var script  = document.createElement(\"script\");\n" +
            "        script.text = node.innerHTML;\n" +
            "        for( var i = node.attributes.length-1; i >= 0; i-- ) {\n" +
            "                script.setAttribute( node.attributes[i].name, node.attributes[i].value );\n" +
            "        }\n" +
            "        return script;\n" +
            "}</script>" +
            "   </body>\n" +
            "</html>";
    /**
     * Weak so this view does not keep a removed fragment alive; the subscriber callbacks check it
     * is non-null and added before touching views.
     */
    final WeakReference<Fragment> parent;
    /**
     * Usable content width in dp, passed to the embed builders and used as the WebView viewport
     * width.
     */
    int screenSizeDpi;
    /**
     * Pending block observables in block order, consumed from the head one at a time; the raw type
     * means results arrive as Object and are told apart with instanceof.
     */
    LinkedList<Observable> mEmbedObservables;
    private WeakReference<AppCompatActivity> mActivityWeakReference;
    /**
     * Text size as a percentage read from ArticleActivity; 100 maps to the 16sp base size in text
     * cells.
     */
    int fontSize;

    /**
     * Sets up orientation, widths, font size and an empty queue without building any blocks;
     * content then comes through setData.
     */
    public BodyView(AppCompatActivity activity, Fragment fragment) {
        super(activity);
        this.parent = new WeakReference<>(fragment);
        mActivityWeakReference = new WeakReference<>(activity);
        setOrientation(LinearLayout.VERTICAL);
        // Example: a 1080px-wide screen at density 3.0 is 360dp wide, minus margin 20 gives 340;
        // the cast drops any fraction.
        screenSizeDpi = (int) (ScreenUtil.getScreenWidth(getContext()) / ScreenUtil
                .getDensity(getContext())) - margin;
        fontSize = ArticleActivity.getFontSize(activity);
        mEmbedObservables = new LinkedList<>();
    }

    /**
     * Stores the article, token and ad list that rendering reads later (link spans and ad
     * targeting use mNews, in-read blocks add to ads), then starts building the body at once.
     */
    public BodyView(AppCompatActivity activity, News news, Fragment fragment, String token,
                    boolean isVisible,
                    ViewGroup stickyContainer) {
        this(activity, fragment);
        mToken = token;
        mNews = news;
        this.isVisible = isVisible;
        mStickyContainer = stickyContainer;
        // Created before displayBlocks, because the in-read ad path and loadNext both use this
        // list.
        ads = new ArrayList<>();
        displayBlocks(news.getBody(getResources().getBoolean(R.bool.hasInread)));
    }

    public void setData(ArrayList<NewsBlock> blocks) {
        displayBlocks(blocks);
    }

    /**
     * Only queues work; nothing is drawn until consumeNextOEmbed runs. A null or empty list queues
     * nothing and returns without notifying BlocksInterface, and block types with no branch here
     * are dropped.
     */
    private void displayBlocks(ArrayList<NewsBlock> newsBlocks) {
        if (!IterUtil.isEmpty(newsBlocks)) {
            for (NewsBlock newsBlock : newsBlocks) {
                if (newsBlock.getType() == NewsBlock.Type.SOCIAL) {
                    enqueueSocialBlock(newsBlock.getSocial());
                } else if (newsBlock.getType() == NewsBlock.Type.TEXT) {
                    enqueueTextBlock(newsBlock.getText());
                } else if (newsBlock.getType() == NewsBlock.Type.INREAD) {
                    enqueueInReadBlock(newsBlock);
                } else if (newsBlock.getType() == NewsBlock.Type.AUTHOR) {
                    enqueueAuthorBlock(newsBlock.getAuthor());
                } else if (newsBlock.getType() == NewsBlock.Type.FOLDER) {
                    enqueueFolderBlock(newsBlock.getFolder());
                } else if (newsBlock.getType() == NewsBlock.Type.MEDIAS) {
                    enqueueMediaBlock(newsBlock.getMedias());
                } else if (newsBlock.getType() == NewsBlock.Type.INTRO) {
                    enqueueIntroBlock(newsBlock.getText());
                } else if (newsBlock.getType() == NewsBlock.Type.DATE) {
                    enqueueDateBlock(newsBlock.getText());
                } else if (newsBlock.getType() == NewsBlock.Type.RIDDLE) {
                    enqueueHtmlBlock(newsBlock.getText());
                } else if (newsBlock.getType() == NewsBlock.Type.SINGLE_ARTICLE) {
                    enqueueSingleArticleBlock(newsBlock.getSingleArticle());
                } else if (newsBlock.getType() == NewsBlock.Type.COLLECTION_ARTICLES) {
                    enqueueCollectionArticlesBlock(newsBlock.getArticles());
                }
            }
            // Starts the chain after every block is queued; later items are pulled by the
            // subscriber's loadNext.
            consumeNextOEmbed();
        }
    }

    /**
     * The title depends on the count: one article uses the singular title, two or more the plural.
     * Observable.just lets it flow through the same queue as network embeds.
     */
    private void enqueueCollectionArticlesBlock(ArrayList<NewsBase> items) {
        if (IterUtil.isEmpty(items)) return;
        mEmbedObservables.add(Observable.just(new RelatedArticles(items,
                items.size() == 1 ? getContext().getString(R.string.title_related_collection_single)
                        : getContext().getString(R.string.title_related_collection_multiple))));
    }

    /**
     * A single linked article reuses the RelatedArticles path with a list of one and its own
     * title; a null article is skipped.
     */
    private void enqueueSingleArticleBlock(NewsBase item) {
        if (item == null) return;
        ArrayList<NewsBase> articles = new ArrayList<>(1);
        articles.add(item);
        mEmbedObservables.add(Observable.just(new RelatedArticles(articles,
                getContext().getString(R.string.title_related_single))));
    }

    private void enqueueIntroBlock(String intro) {
        mEmbedObservables.add(EmbedHelper.getEmbedIntroObservable(intro, getContext()));
    }

    private void enqueueHtmlBlock(String text) {
        mEmbedObservables.add(EmbedHelper.getEmbedHtmlObservable(text));
    }

    private void enqueueTextBlock(String text) {
        mEmbedObservables.add(
                EmbedHelper.getEmbedTextObservable(text, getResources().getBoolean(R.bool.force_html)));
    }

    private void enqueueDateBlock(String date) {
        mEmbedObservables.add(EmbedHelper.getEmbedDateObservable(date));
    }

    private void enqueueInReadBlock(NewsBlock newsBlock) {
        mEmbedObservables.add(EmbedHelper.getEmbedInReadObservable(newsBlock));
    }

    private void enqueueAuthorBlock(Author author) {
        mEmbedObservables.add(EmbedHelper.getEmbedAuthorObservable(author));
    }

    private void enqueueFolderBlock(ArrayList<NewsBase> folder) {
        mEmbedObservables.add(EmbedHelper.getEmbedFolderObservable(folder));
    }

    /**
     * Chooses between a provider embed and the native slideshow. An empty list is skipped; only a
     * lone media flagged as a video embed goes to a provider, while several medias or an unlisted
     * subtype go to the slideshow.
     */
    private void enqueueMediaBlock(ArrayList<Media> newsMedias) {
        if (IterUtil.isEmpty(newsMedias)) return;
        if (newsMedias.size() == 1 && newsMedias.get(0).isVideoEmbed()) {
            // Media sub types: 3 Dailymotion, 4 YouTube, 9 Allocine, 14 Vimeo, 23 Instagram
            switch (newsMedias.get(0).getMediaSubType()) {
                case 23:
                    mEmbedObservables.add(
                            EmbedHelper.getOEmbedInstagramObservable(newsMedias.get(0).getUrl(),
                                    screenSizeDpi));
                    break;
                case 3:
                    // With a Dailymotion id the native slideshow handles the video; without one
                    // the URL goes through oEmbed.
                    if (newsMedias.get(0).getDailyMotionId() != null) {
                        mEmbedObservables.add(EmbedHelper.getEmbedDiapoObservable(newsMedias));
                    } else {
                        mEmbedObservables.add(EmbedHelper.getOEmbedDailymotionObservable(
                                newsMedias.get(0).getUrl(),
                                screenSizeDpi));
                    }
                    break;
                case 4:
                    mEmbedObservables.add(
                            EmbedHelper.getOEmbedYTObservable(newsMedias.get(0).getUrl(), screenSizeDpi));
                    break;
                case 9:
                    mEmbedObservables.add(
                            EmbedHelper.getEmbedAllocineObservable(newsMedias.get(0).getUrl(), screenSizeDpi));
                    break;
                case 14:
                    mEmbedObservables.add(
                            EmbedHelper.getOEmbedVimeoObservable(newsMedias.get(0).getUrl(), screenSizeDpi));
                    break;
                default:
                    mEmbedObservables.add(EmbedHelper.getEmbedDiapoObservable(newsMedias));
            }
        } else {
            mEmbedObservables.add(EmbedHelper.getEmbedDiapoObservable(newsMedias));
        }
    }

    /**
     * Maps the social type string to an embed request sized to screenSizeDpi. Blocks with an empty
     * URL or type are skipped, and types with no case here queue nothing.
     */
    private void enqueueSocialBlock(Social social) {
        if (TextUtils.isEmpty(social.getUrl()) || TextUtils.isEmpty(social.getType())) {
            return;
        }
        switch (social.getType()) {
                case "youtube":
                    mEmbedObservables.add(EmbedHelper.getOEmbedYTObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "facebook":
                    // Facebook URLs containing /videos/ use the video embed; any other Facebook
                    // URL is treated as a post.
                    if (social.getUrl().contains("/videos/")) {
                        mEmbedObservables.add(
                                EmbedHelper.getOEmbedFacebookVideoObservable(social.getUrl(), screenSizeDpi));
                    } else {
                        mEmbedObservables.add(
                                EmbedHelper.getOEmbedFacebookPostObservable(social.getUrl(), screenSizeDpi));
                    }
                    break;
                case "twitter":
                    mEmbedObservables.add(
                            EmbedHelper.getOEmbedTwitterObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "instagram":
                    mEmbedObservables.add(
                            EmbedHelper.getOEmbedInstagramObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "vine":
                    mEmbedObservables.add(
                            EmbedHelper.getOEmbedVineObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "dailymotion":
                    mEmbedObservables.add(
                            EmbedHelper.getOEmbedDailymotionObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "getty":
                    mEmbedObservables.add(
                            EmbedHelper.getOEmbedGettyObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "vimeo":
                    mEmbedObservables.add(
                            EmbedHelper.getOEmbedVimeoObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "flickr":
                    mEmbedObservables.add(
                            EmbedHelper.getOEmbedFlickerObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "soundcloud":
                    mEmbedObservables.add(
                            EmbedHelper.getOEmbedSoundcloudObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "spotify":
                    mEmbedObservables.add(
                            EmbedHelper.getOEmbedSpotifyObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "linkedin":
                    mEmbedObservables.add(
                            EmbedHelper.getEmbedLinkedinObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "riddle":
                    mEmbedObservables.add(
                            EmbedHelper.getEmbedRiddleObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "giphy":
                    mEmbedObservables.add(
                            EmbedHelper.getEmbedGiphyObservable(social.getUrl(), screenSizeDpi));
                    break;
                case "pinterest":
                    // URLs containing /pinterest/ are embedded as a board, any other as a single
                    // pin.
                    if(social.getUrl().contains("/pinterest/"))
                        mEmbedObservables.add(
                            EmbedHelper.getEmbedPintersestBoardObservable(social.getUrl(), screenSizeDpi));
                    else
                        mEmbedObservables.add(
                            EmbedHelper.getEmbedPintersestPinObservable(social.getUrl(), screenSizeDpi));

                    break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Takes the head of the queue and subscribes to it. The chain advances only from onNext and
     * onError, so each queued observable has to emit one item or fail; one that completes without
     * emitting leaves the rest of the queue waiting. Once the fragment is gone or detached the
     * callbacks do nothing, and the chain stops without notifying.
     */
    private void consumeNextOEmbed() {
        Observable next = mEmbedObservables.poll();
        if (next == null) {
            // No block gave anything to show: the blocks are loaded.
            notifyBlocksLoaded();
            return;
        }
        next.subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed block is skipped: its error is printed and the chain moves on, so one
                // broken embed does not stop the blocks after it.
                if (parent.get() != null && parent
                        .get().isAdded()) {
                    loadNext();
                }
            }

            @Override
            public void onNext(Object embedResponse) {
                if (parent.
                        get() != null && parent.get().isAdded()) {
                    // Each result matches at most one branch; a type with no branch adds no view
                    // but still advances the chain.
                    if (embedResponse instanceof EmbedResponse) {
                        EmbedResponse embedResponseResult = (EmbedResponse) embedResponse;
                        WebVideoView mMediaView = initAndAttachWebView();
                        String mediaHTML = embedResponseResult.getHtml();
                        // Without a positive width the raw embed HTML is used as is; with one it
                        // is wrapped in oEmbedHtmlContainer to centre it and reserve its height.
                        if (embedResponseResult.getWidth() > 0) {
                            mediaHTML =
                                    String.format(oEmbedHtmlContainer, embedResponseResult.getHtml(),
                                            embedResponseResult.getWidth(),
                                            embedResponseResult.getHeight());
                        }

                        WebView.setWebContentsDebuggingEnabled(false);
                        // Consecutive embeds share the WebView that is the last child, so this
                        // appends a new div to that page. The HTML is placed in a single-quoted JS
                        // string, so attribute values starting with // get an http scheme, single
                        // quotes are escaped, newlines removed, and closing script tags become
                        // <\/script> so the literal is not cut short; nodeScriptReplace then makes
                        // the inserted scripts run.
                        mMediaView.loadJavascript("" +
                                "var div = document.createElement('div');" +
                                "div.innerHTML =  '" + mediaHTML.replace("\"//", "\"http://").replace("'", "\\'")
                                .replace("\n", "").replaceAll("</\\s*script>", "<\\\\/script>") + "';" +
                                "document.body.appendChild(div);" +
                                "var scripts = div.getElementsByTagName(\"script\");" +
                                "nodeScriptReplace(div);"
                        );
                    } else if (embedResponse instanceof EmbedHelper.RiddleBlock) {
                        // Riddle results become a sized iframe inside the template page rather
                        // than inserted HTML.
                        EmbedHelper.RiddleBlock rb = (EmbedHelper.RiddleBlock) embedResponse;
                        WebVideoView mMediaView = initAndAttachWebView();

                        // Escape the URL for a JS string literal
                        String url = escapeJsString(rb.url);
                        // dp(2) is truncated to whole pixels, e.g. 5px at density 2.75.
                        String paddingPx = dp(2) + "px"; // 2dp left/right padding
                        String maxWidth = rb.widthPx + "px"; // width from helper

                        // The wrapper caps the iframe at the helper's width and centres it; the
                        // message listener sets the iframe height from posted messages carrying
                        // height or riddle.height, and ignores messages without one or that throw.
                        String js =
                                // Create wrapper centered with max-width
                                "var wrap=document.createElement('div');" +
                                        "wrap.style.margin='0 auto 15px auto';" +
                                        "wrap.style.maxWidth='" + maxWidth + "';" +
                                        "wrap.style.boxSizing='border-box';" +
                                        "wrap.style.padding='0 " + paddingPx + "';" +

                                        // Create iframe inside wrapper
                                        "var ifr=document.createElement('iframe');" +
                                        "ifr.src='" + url + "';" +
                                        "ifr.style.width='100%';" +            // full width of wrapper
                                        "ifr.style.border='0';" +
                                        "ifr.setAttribute('allow','fullscreen');" +
                                        "ifr.setAttribute('scrolling','no');" +

                                        // Append iframe to wrapper, then wrapper to body
                                        "wrap.appendChild(ifr);" +
                                        "document.body.appendChild(wrap);" +

                                        // Height sync from riddle messages
                                        "window.addEventListener('message',function(e){" +
                                        "  try{" +
                                        "var d=e.data;" +
                                        "var h=d&&d.height?d.height:(d&&d.riddle&&d.riddle.height?d.riddle.height:null);" +
                                        "      if(h&&ifr){ifr.style.height=h+'px';}" +
                                        "}  catch(err){}" +
                                        "},false);";

                        mMediaView.loadJavascript(js);
                    } else if (embedResponse instanceof RelatedArticles) {
                        RelatedArticles ra = (RelatedArticles) embedResponse;
                        initAndAttachRelatedArticles(ra.articles, ra.title);
                    } else if (embedResponse instanceof EmbedHelper.LinkedinBlock) {
                        initAndAttachLinkedinBlock(((EmbedHelper.LinkedinBlock) embedResponse));
                    } else if (embedResponse
                            instanceof ArrayList && !IterUtil
                            .isEmpty((ArrayList) embedResponse)) {
                        ArrayList list = (ArrayList) embedResponse;
                        // Lists are told apart by their first element: a Media list becomes a
                        // slideshow, any other list is treated as a folder of NewsBase.
                        if (list.get
                                (0) instanceof Media) {
                            initAndAttachSlideshow((ArrayList<Media>) embedResponse);
                        } else {
                            initAndAttachFolder(list);
                        }
                    } else if (embedResponse instanceof String)

                    {
                        initAndAttachDate((String) embedResponse);
                    } else if (embedResponse instanceof Spanned)

                    {
                        initAndAttachSpanned((Spanned) embedResponse);
                    } else if (embedResponse instanceof NewsBlock)

                    {
                        NewsBlock newsBlock = ((NewsBlock) embedResponse);
                        // Only in-read blocks produce a view here; other NewsBlock types are
                        // ignored.
                        if (newsBlock.getType().equals(NewsBlock.Type.INREAD)) {
                            initAndAttachAds(((NewsBlock) embedResponse).getInReadId());
                        }
                    } else if (embedResponse
                            instanceof Author) {
                        initAndAttachAuthorBlock((Author) embedResponse);
                    }
                    // Advances only after the view for this result has been added, which keeps
                    // views in block order.
                    loadNext();
                }
            }

            // Continues with the next block; once the queue is empty it loads ads that loadAds
            // asked for before they existed, then notifies BlocksInterface.
            private void loadNext() {
                if (parent.get() != null && parent
                        .get().isAdded()) {
                    if (mEmbedObservables.size() > 0) {
                        consumeNextOEmbed();
                    } else {
                        if (!ads.isEmpty() && loadAdsWhenAttach) {
                            loadAds();
                        }
                        notifyBlocksLoaded();
                    }
                }
            }
        });
    }

    /**
     * Tells the fragment, or else the activity, that the blocks are loaded.
     */
    private void notifyBlocksLoaded() {
        // The fragment is preferred; the context is checked only when the fragment does not
        // implement BlocksInterface, and if neither does nothing is notified.
        if (parent.get() instanceof BlocksInterface) {
            ((BlocksInterface) parent.get()).onBlocksLoaded();
        } else if (getContext() instanceof BlocksInterface) {
            ((BlocksInterface) getContext()).onBlocksLoaded();

        }
    }

    /**
     * Loads the block URL straight into its own WebView with 10dp side and 15dp bottom margins,
     * bypassing the shared template page; skipped when the fragment is gone.
     */
    private void initAndAttachLinkedinBlock(EmbedHelper.LinkedinBlock lb) {
        if (parent.get() == null || !parent.get().isAdded()) return;
        WebVideoView wv = new WebVideoView(getContext());
        wv.setLayoutParams(mLayoutParams);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setUseWideViewPort(true);
        int hp = dp(10);
        int bp = dp(15);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(hp, 0, hp, bp);
        wv.setLayoutParams(lp);
        addView(wv, lp);
        wv.loadUrl(lb.url);
    }

    /**
     * A single media of type 1 gets a SimpleImageView, any other list a DiaporamaPreviewView; the
     * activity is passed as a weak reference.
     */
    private void initAndAttachSlideshow(ArrayList<Media> mediaList) {
        if (parent.get() != null && parent
                .get().isAdded()) {
            if (mediaList.size() == 1 && mediaList.get(0).getMediaType() == 1) {
                SimpleImageView simpleImageView = new SimpleImageView(mActivityWeakReference, mediaList,
                        mToken, "Article"
                );
                addView(simpleImageView, mLayoutParams);
            } else {
                DiaporamaPreviewView diaporamaPreview = new DiaporamaPreviewView(mActivityWeakReference,
                        mediaList,
                        mNews, mToken, isVisible, "Article");
                addView(diaporamaPreview, mLayoutParams);
                // Only the first diaporama added becomes the sticky one.
                if (diaporamaPreviewView == null) {
                    diaporamaPreviewView = diaporamaPreview;
                    diaporamaPreviewView.setStickyContainer(mStickyContainer);
                }
            }
        }
    }

    private void initAndAttachDate(String date) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(
                R.layout.cell_article_date, this, false);
        FontTextView dateTextView = (FontTextView) view.getChildAt(0);
        dateTextView.setText(date);
        // Unless the date is configured to show at the top, the date text is wrapped and aligned
        // to the start edge.
        if (!getResources().getBoolean(R.bool.display_article_date_top)) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START;
            dateTextView.setLayoutParams(params);
        }
        addView(view, mLayoutParams);
    }

    /**
     * Builds a text cell and restyles its quote and link spans before setting the text. The
     * Spanned is cast to Spannable to edit spans in place, so when it holds quote or link spans it
     * has to be mutable.
     */
    private void initAndAttachSpanned(Spanned spanned) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.cell_article_text, this, false);
        FontTextView tv = (FontTextView) view.getChildAt(0);
        // Example: fontSize 100 gives 16sp and 125 gives 20sp; the float division keeps fractions
        // such as 17.6sp for 110.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 16 / (float) 100);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setLinksClickable(true);
        tv.setHighlightColor(Color.TRANSPARENT);
        if (getContext().getResources().getBoolean(R.bool.setCustomTypeface)) {
            tv.setCustomTypeface(getResources().getString(R.string.font_article_text));
        }
        // Each QuoteSpan is replaced by the blockquote font, a 1.26 relative size and a
        // CustomQuoteSpan over the same range, walking the spans from last to first.
        QuoteSpan[] array = spanned.getSpans(0, spanned.length(), QuoteSpan.class);
        if (!IterUtil.isEmpty(array)) {
            for (int i = array.length - 1; i >= 0; i--) {
                QuoteSpan span = array[i];
                int s = spanned.getSpanStart(span);
                int e = spanned.getSpanEnd(span);
                int flags = spanned.getSpanFlags(span);
                Spannable spannable = ((Spannable) spanned);
                spannable.removeSpan(span);
                spannable
                        .setSpan(new FontSpan(
                                        FontDelegate.fromAssets(getContext(),
                                                getContext()
                                                        .getString(R.string.font_article_blockquote))), s, e,
                                flags);
                spannable.setSpan(new RelativeSizeSpan(1.26f), s, e, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new CustomQuoteSpan(), s, e, flags);
            }
        }
        URLSpan[] urlSpans = spanned.getSpans(0, spanned.length(), URLSpan.class);
        // Built once and shared; its width is the screen width at first use, so link colours run
        // across the screen rather than across each link.
        if (linkGradient == null) {
            linkGradient = new LinearGradient(
                    0,
                    0,
                    ScreenUtil.getScreenWidth(getContext()),
                    0,
                    ResourceUtils.getColorArray(
                            getContext().getResources(),
                            R.array.link_cta_gradient
                    ),
                    new float[]{0.0f, 0.5f, 1.0f},
                    Shader.TileMode.CLAMP);
        }
        // Each URLSpan is swapped for the link font, the gradient colour and a ClickableUrlSpan
        // with the same URL, so taps go through its routing instead of the default URLSpan
        // behaviour.
        if (!IterUtil.isEmpty(urlSpans)) {
            for (int i = urlSpans.length - 1; i >= 0; i--) {
                URLSpan span = urlSpans[i];
                int s = spanned.getSpanStart(span);
                int e = spanned.getSpanEnd(span);
                int flags = spanned.getSpanFlags(span);
                Spannable spannable = ((Spannable) spanned);
                spannable.removeSpan(span);
                spannable
                        .setSpan(
                                new FontSpan(
                                        FontDelegate.fromAssets(
                                                getContext(),
                                                getContext().getString(R.string.font_article_link)
                                        )
                                ),
                                s,
                                e,
                                flags
                        );
                spannable.setSpan(new ColorGradientSpan(), s, e, flags);
                // preferExternalBrowserNavigation on the article decides whether links open in an
                // external browser or in WebViewActivity.
                spannable
                        .setSpan(
                                new ClickableUrlSpan(span.getURL(), mNews.preferExternalBrowserNavigation()) {
                                },
                                s,
                                e,
                                flags
                        );
            }
        }
        tv.setText(spanned);
        // Text carrying NoneSpacingSpan gets 3px of extra line spacing with a multiplier of 1.
        if (!IterUtil.isEmpty(spanned.getSpans(0, spanned.length(), EmbedHelper.NoneSpacingSpan.class))) {
            tv.setLineSpacing(3, 1f);
        }
        addView(view, mLayoutParams);
    }

    /**
     * Null or empty lists add nothing. A tap opens the article alone when the list has one item,
     * otherwise passes the whole list, the tapped item's index and the most-viewed title.
     */
    private void initAndAttachRelatedArticles(ArrayList<NewsBase> articles, String title) {
        if (articles == null || articles.isEmpty()) {
            return;
        }
        CellBindingRelatedArticlesBinding view =
                DataBindingUtil
                        .inflate(LayoutInflater.from(getContext()), R.layout.cell_binding_related_articles,
                                null, false);
        View.OnClickListener clickListener = view1 -> {
            NewsBase newsBase = (NewsBase) view1.getTag();
            AppCompatActivity activity = ContextUtil.toAppCompatActivity(getContext());
            if (activity != null) {
                if (articles.size() == 1) {
                    ArticleActivity.openMe(activity, newsBase.getId(), "Article");
                } else {
                    ArticleActivity.openMe(activity, newsBase.getId(), new ArrayList<Parcelable>(articles),
                            articles.indexOf(newsBase), activity.getString(R.string.most_viewed_articles),
                            "Article");
                }
            }
        };
        view.setViewModel(RelatedArticlesVM.build(getContext(), articles, clickListener, title));
        addView(view.getRoot(), mLayoutParams);
    }

    /**
     * Converts dp to pixels by truncation, e.g. dp(15) at density 2.75 is 41 (from 41.25).
     */
    private int dp(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Escapes a value for a quoted JS string literal: backslash, both quote kinds, CR and LF, and
     * U+2028/U+2029, which also end a JS string literal; for example it's becomes it\'s.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '<':
                    sb.append("\\u003c");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Adds an ad container in block order. On tablets the container stays empty; otherwise it
     * holds a banner whose targeting depends on how many in-read slots came before, and the banner
     * is kept in ads for loadAds.
     */
    private void initAndAttachAds(String position) {
        Context context = getContext();
        Resources resources = context.getResources();
        ViewGroup adsContainer = new FrameLayout(context);
        addView(adsContainer, mLayoutParams);
        if (!resources.getBoolean(R.bool.isTablet)) {
            EasyDfpParallaxBannerView easyDfpBanner = new EasyDfpParallaxBannerView(getContext());
            adsContainer.addView(easyDfpBanner);
            String targetValue = null;
            String prebidRequestId = null;
            // Sequence: first slot rectangle (counter 1), second inread1 (2), third inread2 (3),
            // fourth and later inread_added with the counter left at 3.
            if (nativeAdsCounter == 0) {
                nativeAdsCounter++;
                targetValue = getResources().getString(R.string.dfp_value_target_rectangle);
                prebidRequestId = getResources().getString(R.string.prebid_request_id_article_rectangle);
            } else if (nativeAdsCounter < 2) {
                nativeAdsCounter++;
                targetValue = getResources().getString(R.string.dfp_value_target_inread1);
                prebidRequestId = getResources().getString(R.string.prebid_request_id_inread1);
            } else if (nativeAdsCounter < 3) {
                nativeAdsCounter++;
                targetValue = getResources().getString(R.string.dfp_value_target_inread2);
                prebidRequestId = getResources().getString(R.string.prebid_request_id_inread2);
            } else {
                targetValue = getResources().getString(R.string.dfp_value_target_inread_added);
                prebidRequestId = getResources().getString(R.string.prebid_request_id_inread_added);
            }
            // Sizes are the device banner sizes chosen by easy_is_tablet, then pave sizes, then
            // FLUID.
            List<AdSize> mutableAdSizes = new ArrayList<>();
            if (getResources().getBoolean(R.bool.easy_is_tablet)) {
                mutableAdSizes.addAll(EasyDfpArgs.defaultTabletBannerAdSizes);
            } else {
                mutableAdSizes.addAll(EasyDfpArgs.defaultSmartphoneBannerAdSizes);
            }
            mutableAdSizes.addAll(EasyDfpArgs.defaultPaveAdSizes);


            mutableAdSizes.add(AdSize.FLUID);
            EasyDfpBannerArgs easyDfpArgs = new EasyDfpBannerArgs(getContext(),
                    getResources().getString(R.string.dfp_ad_unit_article), new AdManagerAdRequest.Builder(),
                    mutableAdSizes.toArray(new AdSize[0])
            )
                    .prebidAdapter(AdHelper.getPrebidAdapter(prebidRequestId));
            easyDfpArgs.addCustomTargeting(getResources().getString(R.string.dfp_key_target_position)
                    , targetValue);
            AdHelper.INSTANCE.addAppVersionTarget(easyDfpArgs);

            AdHelper.INSTANCE.addTargets(getContext(), easyDfpArgs, mNews);

            easyDfpBanner.setArgs(easyDfpArgs);
            // The banner is not loaded here; loadAds loads it.
            ads.add(easyDfpBanner);
        }
    }

    /**
     * Added without mLayoutParams, so it gets LinearLayout's default params.
     */
    private void initAndAttachAuthorBlock(Author author) {
        CellBindingAuthorBinding view =
                DataBindingUtil
                        .inflate(LayoutInflater.from(getContext()), R.layout.cell_binding_author, null, false);
        view.setViewModel(AuthorVM.build(getContext(), author));
        addView(view.getRoot());
    }

    /**
     * On tablets only the first article goes to the view model; a tap still opens
     * ArticleFolderActivity with the full folder and the tapped id. onNext only passes non-empty
     * lists here, so subList(0, 1) has an element.
     */
    private void initAndAttachFolder(ArrayList<NewsBase> folder) {
        CellBindingFolderBinding view =
                DataBindingUtil
                        .inflate(LayoutInflater.from(getContext()), R.layout.cell_binding_folder, null, false);
        view.setViewModel(FolderVM.build(getContext(),
                getResources().getBoolean(R.bool.isTablet) ? new ArrayList<NewsBase>(folder.subList(0, 1)) : folder,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long id = ((NewsBase) v.getTag()).getId();
                        AppCompatActivity activity = ContextUtil.scanForActivity(getContext());
                        if (activity != null)
                            ArticleFolderActivity
                                    .openMe(activity, id, folder, "Article");
                    }
                }));
        addView(view.getRoot(), mLayoutParams);
    }

    /**
     * Loads every banner created so far and clears the deferred flag; if none exist yet, sets the
     * flag so loadNext loads them after the last block. Banners created after a call that found
     * some are left for a later call.
     */
    public void loadAds() {
        if (!IterUtil.isEmpty(ads)) {
            for (EasyDfpParallaxBannerView easyDfpBanner : ads) {
                easyDfpBanner.load();
            }
            loadAdsWhenAttach = false;
        } else {
            loadAdsWhenAttach = true;
        }
    }

    /**
     * Returns the last child when it is already a WebVideoView, so consecutive web embeds share
     * one page; otherwise creates one, exposes WebAppInterface as Android for the template's
     * onload, and loads the template with an empty body.
     */
    private WebVideoView initAndAttachWebView() {
        if (getChildCount() == 0 || !(getChildAt(getChildCount() - 1) instanceof WebVideoView)) {
            WebVideoView mediaWebView = new WebVideoView(getContext());
            WebAppInterface webAppInterface = new WebAppInterface(mediaWebView);
            mediaWebView.addJavascriptInterface(webAppInterface, "Android");
            addView(mediaWebView, mLayoutParams);
            // Example: fontSize 100 sets body text to 100% and intro text to 130%; the product is
            // truncated to int.
            final String html = String
                    .format(BasicHtmlContainer, "", screenSizeDpi, getResources().getString(R.string
                                    .font_article_chapeau),
                            getResources().getString(R.string.font_article_text), fontSize, (int) (fontSize * 1.3f));
            // about:blank is loaded first, then the template with an http base URL so the
            // protocol-relative script sources in it resolve.
            mediaWebView.loadData("about:blank", "text/html", "UTF-8");
            mediaWebView.loadDataWithBaseURL("http://www.news-site.example", html, "text/html", "UTF-8", null);
            // Counted as not loaded until the page's onload reaches WebAppInterface.
            bugTraker++;
            return mediaWebView;
        } else {
            return (WebVideoView) getChildAt(getChildCount() - 1);
        }
    }

    /**
     * Forwards resume to child WebViews and diaporamas only; pause mirrors this.
     */
    public void resume() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof WebView) {
                ((WebView) getChildAt(i)).onResume();
            }
            if (getChildAt(i) instanceof DiaporamaPreviewView) {
                ((DiaporamaPreviewView) getChildAt(i)).onResume();
            }
        }
    }

    public void pause() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof WebView) {
                ((WebView) getChildAt(i)).onPause();
            }
            if (getChildAt(i) instanceof DiaporamaPreviewView) {
                ((DiaporamaPreviewView) getChildAt(i)).onPause();
            }
        }
    }

    /**
     * Order: banners destroyed, then diaporamas, then destroy removes every child. If more than
     * one template WebView never reported onload, the count and the recent ad entries are logged
     * to Crashlytics, a LoadingException is recorded, and the count is reset.
     */
    public void destroyView() {
        if (ads != null) {
            for (int i = 0; i < ads.size(); i++) {
                if (ads.get(i) != null) {
                    ads.get(i).destroy();
                }
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof DiaporamaPreviewView) {
                ((DiaporamaPreviewView) getChildAt(i)).destroy();
            }
        }
        destroy();
        if (bugTraker > 1) {
            FirebaseCrashlytics.getInstance().log("DiffSize : " + bugTraker);
            for (int i = 0; i < LoadingException.ads.size(); i++) {
                FirebaseCrashlytics.getInstance().log(LoadingException.ads.get(i));
            }
            FirebaseCrashlytics.getInstance().recordException(new LoadingException("Webview was not fully loaded"));
            bugTraker = 0;
        }
    }

    public void destroy() {
        LeakUtil.destroy(this);
        removeAllViews();
    }

    /**
     * Bridge registered as Android in each template WebView; it holds the WebView it belongs to.
     */
    public static class WebAppInterface {
        WebVideoView wv;

        WebAppInterface(WebVideoView wv) {
            this.wv = wv;
        }

        /**
         * Called from the page's body onload. JavaScript interface methods run off the main
         * thread, so the work is posted to the WebView's thread before touching views or
         * bugTraker.
         */
        @JavascriptInterface
        public void onLoad() {
            wv.post(() -> {
                wv.onDataReady();
                // Only decrements while the WebView is still a child of a BodyView; after
                // removeAllViews it has no parent and the count is unchanged.
                if (wv.getParent() instanceof BodyView) {
                    ((BodyView) wv.getParent()).bugTraker--;
                }
            });
        }
    }

    /**
     * Re-reads the size and applies it in place: WebViews get a script setting the body font-size
     * percentage, and text cells found by R.id.article_text get the same 16sp-based size as
     * initAndAttachSpanned.
     */
    public void updateFontSize(Context context) {
        fontSize = ArticleActivity.getFontSize(context);
        String javascript = "javascript:window.document.getElementsByTagName('body')[0]" +
                ".style.fontSize='" + fontSize + "%';";
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof WebVideoView) {
                ((WebVideoView) getChildAt(i)).loadJavascript(javascript);
            } else if (getChildAt(i).findViewById(R.id.article_text) != null) {
                ((TextView) getChildAt(i).findViewById(R.id.article_text))
                        .setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 16 / (float) 100);
            }
        }
    }

    /**
     * Result type for related-article blocks, emitted through Observable.just so onNext can tell
     * it apart from other results.
     */
    private static final class RelatedArticles {
        final String title;
        final ArrayList<NewsBase> articles;

        RelatedArticles(ArrayList<NewsBase> articles, String title) {
            this.articles = articles;
            this.title = title;
        }
    }

    /**
     * Link span whose click first tries an in-app deep link, then opens either an external
     * ACTION_VIEW intent or WebViewActivity depending on the flag.
     */
    private static class ClickableUrlSpan extends URLSpan {
        boolean mShouldOpenExternaly;

        public ClickableUrlSpan(String url, boolean shouldOpenExternaly) {
            super(url);
            this.mShouldOpenExternaly = shouldOpenExternaly;
        }

        @Override
        public void onClick(View v) {
            // The view context is cast to Activity, so the text view has to be hosted directly in
            // an activity context.
            if (DeepLinkResolver.openLocalDeepLink(((Activity) v.getContext()), getURL())) {
                // Handled as an in-app deep link
            } else if (mShouldOpenExternaly) {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getURL())));
            } else {
                WebViewActivity.openMe(v.getContext(), Uri.parse(getURL()));
            }
        }
    }

    /**
     * Non-static so it can read resources through the enclosing view's context while drawing.
     */
    public class CustomQuoteSpan implements LeadingMarginSpan {
        private final int stripeWidth;
        private final int gap;
        private int spanStart = -1;
        private int spanEnd = -1;


        public CustomQuoteSpan() {
            stripeWidth = 8;
            gap = 20;
        }

        /**
         * 8px stripe plus a 20px gap gives 28px of indent on every line, first or not.
         */
        @Override
        public int getLeadingMargin(boolean first) {
            return stripeWidth + gap;
        }

        /**
         * Paints a vertical gradient stripe for the quote. dir is -1 in right-to-left paragraphs,
         * so x + dir * stripeWidth draws the stripe leftward from x in that case.
         */
        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                      int top, int baseline, int bottom,
                                      CharSequence text, int start, int end,
                                      boolean first, Layout layout) {
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                // Span bounds are read on the first draw and reused on later draws.
                if (spanStart < 0 || spanEnd < 0) {
                    spanStart = spanned.getSpanStart(this);
                    spanEnd = spanned.getSpanEnd(this);
                }

                // Each call covers the whole quote, from the top of its first line to the top of
                // the line holding spanEnd, whichever line is currently being drawn.
                int lineStart = layout.getLineForOffset(spanStart);
                int lineEnd = layout.getLineForOffset(spanEnd);
                int topY = layout.getLineTop(lineStart);
                int bottomY = layout.getLineTop(lineEnd);

                Paint p1 = new Paint();
                quoteGradient = new LinearGradient(
                        x,
                        topY,
                        x,
                        bottomY,
                        ResourceUtils.getColorArray(
                                getContext().getResources(),
                                R.array.link_cta_gradient
                        ),
                        new float[]{0.0f, 0.5f, 1.0f},
                        Shader.TileMode.CLAMP);
                p1.setStyle(Paint.Style.FILL);
                p1.setShader(quoteGradient);
                c.drawRect(
                        x,
                        topY,
                        x + dir * stripeWidth,
                        bottomY,
                        p1);
            }
        }
    }

    /**
     * Paints link text with the shared linkGradient, which initAndAttachSpanned builds before any
     * such span is set.
     */
    private static class ColorGradientSpan extends CharacterStyle implements UpdateAppearance {
        public void updateDrawState(TextPaint tp) {
            tp.setShader(linkGradient);
        }
    }

    /**
     * Exception recorded by destroyView; its static list holds recent ad information shared by all
     * BodyViews.
     */
    public static class LoadingException extends Exception {
        private static LinkedList<String> ads = new LinkedList<String>();

        /**
         * Newest entries go first and the list keeps 25: the 26th call drops the oldest.
         */
        public static void addAdInfo(String ad) {
            ads.addFirst(ad);
            if (ads.size() > 25) {
                ads.removeLast();
            }
        }

        public LoadingException(String detailMessage) {
            super(detailMessage);
        }
    }

}
