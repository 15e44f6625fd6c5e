/*
 * Builds reactive sources for each kind of block an article can embed, all wrapped by
 * BaseObservable.create. Some methods hand the URL and maximum width to OEmbedApi and let the
 * provider return the markup. Others build the HTML locally from the container templates, or
 * simply re-emit the object they were given. The intro method turns HTML into a styled Spanned
 * using a font span that is shared across calls. Each locally built source emits at most one item
 * and then completes, so a subscriber can treat it as a single result.
 */
package com.gardenor.puresocle.oembed;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ParagraphStyle;
import android.text.style.RelativeSizeSpan;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.FontSpan;
import com.gardenor.puresoclesdk.api.base.BaseObservable;
import com.gardenor.puresoclesdk.api.oembed.OEmbedApi;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.puresoclesdk.model.object.NewsBlock;
import com.gardenor.puresoclesdk.model.object.author.Author;
import com.gardenor.puresoclesdk.models.oembed.EmbedResponse;
import com.gardenor.util.view.font.FontDelegate;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class EmbedHelper {

    /**
     * Template arguments are the iframe source, its pixel width and its pixel height, in that
     * order, as filled in by getEmbedAllocineObservable.
     */
    private static final String AllocineContainer = "<div id='blogvision'>    <iframe src='%1$s' style='width:%2$dpx; height:%3$dpx'>    </iframe></div>";
    /**
     * Argument 1 is the image id taken from the URL's last path segment; argument 2 is the maximum
     * width, used for both the wrapper width and the image's max-width.
     */
    private static final String GiphyContainer = "<div style=\"width:%2$dpx;text-align:center;margin-bottom:1em;\"><img style=\"max-width:%2$dpx;height:auto\" src=\"http://i.giphy.com/%1$s.gif\"></div>";

    private static final String IntroHtmlContainer = "<div class=\"chapeau\">\n        %1$s</div>";

    /**
     * Created on the first intro render and reused by every later one, so the font comes from the
     * first Context passed in.
     */
    private static FontSpan IntroFontSpan;

    private static final String PinterestPinContainer = "<div style=\"text-align:center;\">\n        <a data-pin-do=\"embedPin\" href=\"%1$s\"></a>\n</div>\n";
    /**
     * Argument 2 sets the board width to the caller's maxWidth; the scale attributes are fixed and
     * do not follow it.
     */
    private static final String PinterestBoardContainer = "<div style=\"text-align:center;\">\n        <a data-pin-do=\"embedBoard\" data-pin-board-width=\"%2$d\" data-pin-scale-height=\"240\" data-pin-scale-width=\"80\" href=\"%1$s\"></a>\n</div>\n";

    public static Observable<EmbedResponse> getOEmbedYTObservable(String embedUrl, int maxWidth) {
        // An embed-style path is rewritten to the watch?v= form before the lookup, e.g. /embed/abc
        // becomes /watch?v=abc; other URLs pass through unchanged.
        if (embedUrl.contains("/embed/"))
            embedUrl = embedUrl.replace("/embed/", "/watch?v=");
        return BaseObservable.create(OEmbedApi.get().youtube(embedUrl, maxWidth));
    }

    public static Observable<EmbedResponse> getOEmbedDailymotionObservable(String embedUrl, int maxWidth) {
        return BaseObservable.create(OEmbedApi.get().dailymotion(embedUrl, maxWidth));
    }

    public static Observable<EmbedResponse> getOEmbedFlickerObservable(String embedUrl, int maxWidth) {
        return BaseObservable.create(OEmbedApi.get().flickr(embedUrl, maxWidth));
    }

    public static Observable<EmbedResponse> getOEmbedInstagramObservable(String embedUrl, int maxWidth) {
        return BaseObservable.create(OEmbedApi.get().instagram(embedUrl, maxWidth, "<FACEBOOK_APP_ID>|<FACEBOOK_APP_SECRET>"));
    }

    public static Observable<EmbedResponse> getOEmbedVineObservable(String embedUrl, int maxWidth) {
        return BaseObservable.create(OEmbedApi.get().vine(embedUrl, maxWidth));
    }

    public static Observable<EmbedResponse> getOEmbedFacebookPostObservable(String embedUrl, int maxWidth) {
        return BaseObservable.create(OEmbedApi.get().facebookPost(embedUrl, maxWidth, "<FACEBOOK_APP_ID>|<FACEBOOK_APP_SECRET>"));
    }

    public static Observable<EmbedResponse> getOEmbedFacebookVideoObservable(String embedUrl, int maxWidth) {
        return BaseObservable.create(OEmbedApi.get().facebookVideo(embedUrl, maxWidth, "<FACEBOOK_APP_ID>|<FACEBOOK_APP_SECRET>"));
    }

    public static Observable<EmbedResponse> getOEmbedTwitterObservable(String embedUrl, int maxWidth) {
        return BaseObservable.create(OEmbedApi.get().twitter(embedUrl, maxWidth));
    }

    public static Observable<EmbedResponse> getOEmbedGettyObservable(String embedUrl, int maxWidth) {
        return BaseObservable.create(OEmbedApi.get().getty(embedUrl, maxWidth));
    }

    public static Observable<EmbedResponse> getOEmbedSpotifyObservable(String embedUrl, int maxWidth) {
        return BaseObservable.create(OEmbedApi.get().spotify(embedUrl, maxWidth));
    }

    public static Observable<EmbedResponse> getOEmbedSoundcloudObservable(String embedUrl, int maxWidth) {
        return BaseObservable.create(OEmbedApi.get().soundcloud(embedUrl, maxWidth));
    }

    public static Observable<EmbedResponse> getOEmbedVimeoObservable(String embedUrl, int maxWidth) {
        return BaseObservable.create(OEmbedApi.get().vimeo(embedUrl, maxWidth));
    }

    /**
     * Nothing is fetched: the pin markup is built locally, and maxWidth is passed to the template
     * without being used, since PinterestPinContainer only reads argument 1.
     */
    public static Observable<EmbedResponse> getEmbedPintersestPinObservable(final String embedUrl, final int maxWidth) {
        return BaseObservable.create(Observable.create(new Observable.OnSubscribe<EmbedResponse>() {
            @Override
            public void call(Subscriber<? super EmbedResponse> subscriber) {
                subscriber.onNext(new EmbedResponse(String.format(PinterestPinContainer, embedUrl, maxWidth)));
                subscriber.onCompleted();
            }
        }));
    }

    public static Observable<EmbedResponse> getEmbedGiphyObservable(final String embedUrl, final int maxWidth) {
        return BaseObservable.create(Observable.create(new Observable.OnSubscribe<EmbedResponse>() {
            @Override
            public void call(Subscriber<? super EmbedResponse> subscriber) {
                // For a URL whose path ends in /gifs/abc, the id is "abc", and the image source
                // becomes that id followed by .gif.
                String giphyId = Uri.parse(embedUrl).getLastPathSegment();
                subscriber.onNext(new EmbedResponse(String.format(GiphyContainer, giphyId, maxWidth)));
                subscriber.onCompleted();
            }
        }));
    }

    public static Observable<EmbedResponse> getEmbedPintersestBoardObservable(final String embedUrl, final int maxWidth) {
        return BaseObservable.create(Observable.create(new Observable.OnSubscribe<EmbedResponse>() {
            @Override
            public void call(Subscriber<? super EmbedResponse> subscriber) {
                subscriber.onNext(new EmbedResponse(String.format(PinterestBoardContainer, embedUrl, maxWidth)));
                subscriber.onCompleted();
            }
        }));
    }

    /**
     * Emits a LinkedinBlock holding the URL and width rather than HTML, so the caller renders it
     * itself.
     */
    public static Observable<LinkedinBlock> getEmbedLinkedinObservable(final String embedUrl, final int maxWidth) {
        return BaseObservable.create(Observable.create((Observable.OnSubscribe<LinkedinBlock>) subscriber -> {
            // A null URL is treated as empty, and surrounding whitespace is dropped before the
            // emptiness check.
            String preparedUrl = (embedUrl != null ? embedUrl : "").trim();
            preparedUrl = preparedUrl.replace("http://", "https://");
            // For a null or blank URL the source completes without emitting, so subscribers must
            // handle receiving no item.
            if (!preparedUrl.isEmpty())
                subscriber.onNext(new LinkedinBlock(preparedUrl, maxWidth));
            subscriber.onCompleted();
        }));
    }

    public static Observable<EmbedResponse> getEmbedAllocineObservable(final String embedUrl, final int maxWidth) {
        return BaseObservable.create(Observable.create(new Observable.OnSubscribe<EmbedResponse>() {
            @Override
            public void call(Subscriber<? super EmbedResponse> subscriber) {
                // The height keeps a 16:9 box, truncated to an int; for example, a maxWidth of 640
                // gives 360.
                int maxHeight = (int) (maxWidth * 0.5625);
                subscriber.onNext(new EmbedResponse(String.format(AllocineContainer, embedUrl, maxWidth, maxHeight)));
                subscriber.onCompleted();
            }
        }));
    }

    public static Observable<RiddleBlock> getEmbedRiddleObservable(final String embedUrl, final int maxWidth) {
        return BaseObservable.create(Observable.create((Observable.OnSubscribe<RiddleBlock>) subscriber -> {
            String url = embedUrl;
            if (url.startsWith("http://"))
                url = url.replace("http://", "https://");
            subscriber.onNext(new RiddleBlock(url, maxWidth));
            subscriber.onCompleted();
        }));
    }

    public static Observable<EmbedResponse> getEmbedHtmlObservable(final String htmlToIntegrate) {
        return BaseObservable.create(Observable.create(new Observable.OnSubscribe<EmbedResponse>() {
            @Override
            public void call(Subscriber<? super EmbedResponse> subscriber) {
                subscriber.onNext(new EmbedResponse(htmlToIntegrate));
                subscriber.onCompleted();
            }
        }));
    }

    /**
     * The result type depends on the flag: when it is true, a raw EmbedResponse with the HTML
     * untouched; when it is false, a Spanned parsed on the spot. Subscribers must check which type
     * arrives.
     */
    public static Observable<?> getEmbedTextObservable(final String htmlToIntegrate, final boolean addHtmlTags) {
        return addHtmlTags
                ? BaseObservable.create(Observable.create(new Observable.OnSubscribe<EmbedResponse>() {
            @Override
            public void call(Subscriber<? super EmbedResponse> subscriber) {
                subscriber.onNext(new EmbedResponse(htmlToIntegrate));
                subscriber.onCompleted();
            }
        }))
                : BaseObservable.create(Observable.create(new Observable.OnSubscribe<Spanned>() {
            @Override
            public void call(Subscriber<? super Spanned> subscriber) {
                subscriber.onNext(Html.fromHtml(htmlToIntegrate, 63));
                subscriber.onCompleted();
            }
        }));
    }

    /**
     * Like the in-read, author, folder, diaporama and news-block methods below, this only re-emits
     * its argument once, so every block kind can be consumed as an observable.
     */
    public static Observable<String> getEmbedDateObservable(final String date) {
        return BaseObservable.create(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(date);
                subscriber.onCompleted();
            }
        }));
    }

    public static Observable<NewsBlock> getEmbedInReadObservable(final NewsBlock newsBlockInRead) {
        return BaseObservable.create(Observable.create(new Observable.OnSubscribe<NewsBlock>() {
            @Override
            public void call(Subscriber<? super NewsBlock> subscriber) {
                subscriber.onNext(newsBlockInRead);
                subscriber.onCompleted();
            }
        }));
    }

    public static Observable<Author> getEmbedAuthorObservable(final Author author) {
        return BaseObservable.create(Observable.create(new Observable.OnSubscribe<Author>() {
            @Override
            public void call(Subscriber<? super Author> subscriber) {
                subscriber.onNext(author);
                subscriber.onCompleted();
            }
        }));
    }

    public static Observable<ArrayList<NewsBase>> getEmbedFolderObservable(final ArrayList<NewsBase> folder) {
        return BaseObservable.create(Observable.create(new Observable.OnSubscribe<ArrayList<NewsBase>>() {
            @Override
            public void call(Subscriber<? super ArrayList<NewsBase>> subscriber) {
                subscriber.onNext(folder);
                subscriber.onCompleted();
            }
        }));
    }

    public static Observable<Spanned> getEmbedIntroObservable(final String html, final Context context) {
        return BaseObservable.create(Observable.create(new Observable.OnSubscribe<Spanned>() {

            @Override
            public void call(Subscriber<? super Spanned> subscriber) {
                // The source is parsed with an empty div appended after the caller's HTML.
                Spanned spanned = Html.fromHtml(html + "<div/>", 63);
                // The font span is built lazily from the asset named by
                // R.string.font_article_intro, then reused so the typeface is loaded only once.
                if (IntroFontSpan == null)
                    IntroFontSpan = new FontSpan(FontDelegate.fromAssets(context, context.getString(R.string.font_article_intro)));
                ((Spannable) spanned).setSpan(IntroFontSpan, 0, spanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ((Spannable) spanned).setSpan(new RelativeSizeSpan(1.26f), 0, spanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ((Spannable) spanned).setSpan(new NoneSpacingSpan(), 0, spanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The font, the 1.26x size and the NoneSpacingSpan each cover the whole text, from
                // 0 to its length. The casts rely on fromHtml returning a mutable span container.
                subscriber.onNext(spanned);
                subscriber.onCompleted();
            }
        }));
    }

    public static Observable<ArrayList<Media>> getEmbedDiapoObservable(final ArrayList<Media> medias) {
        return BaseObservable.create(Observable.create(new Observable.OnSubscribe<ArrayList<Media>>() {

            @Override
            public void call(Subscriber<? super ArrayList<Media>> subscriber) {
                subscriber.onNext(medias);
                subscriber.onCompleted();
            }
        }));
    }

    public static Observable<NewsBlock> getEmbedNewsBlockObservable(final NewsBlock newsBlock) {
        return BaseObservable.create(Observable.create(new Observable.OnSubscribe<NewsBlock>() {

            @Override
            public void call(Subscriber<? super NewsBlock> subscriber) {
                subscriber.onNext(newsBlock);
                subscriber.onCompleted();
            }
        }));
    }

    /**
     * A marker paragraph style with no behaviour of its own; code that draws the intro can detect
     * it on the text.
     */
    public static class NoneSpacingSpan implements ParagraphStyle {
    }

    /**
     * Immutable value emitted by getEmbedLinkedinObservable, holding the https-normalised,
     * non-empty URL and the requested width in pixels.
     */
    public static final class LinkedinBlock {

        public final String url;
        public final int widthPx;

        public LinkedinBlock(String url, int widthPx) {
            this.url = url;
            this.widthPx = widthPx;
        }

    }

    public static final class RiddleBlock {

        public final String url;
        public final int widthPx;

        public RiddleBlock(String url, int widthPx) {
            this.url = url;
            this.widthPx = widthPx;
        }

    }

}
