/*
 * Glide model loader that turns a ResizableImage into a URL string. Factory reads the screen
 * density once, maps it to a size prefix and builds one format string per ResizableImage format
 * from resource strings. build() hands these strings, together with Glide's
 * GlideUrl-to-InputStream loader, to a new loader. getUrl then swaps the "[WBFORMAT]" placeholder
 * for the string that matches the image's format. Resolved URLs go into one static LRU cache keyed
 * by the image alone.
 */
package com.gardenor.puresocle.data.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.collection.LruCache;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.utils.AppUtil;

import java.io.InputStream;

public class ResizableImageLoader extends BaseGlideUrlLoader<ResizableImage> {

    private static final String TAG = "ResizableImageLoader";

    private static final String PATTERN = "[WBFORMAT]";

    private static final int DENSITIY_280 = 280;
    private static final int DENSITIY_360 = 360;
    private static final int DENSITIY_400 = 400;
    private static final int DENSITIY_420 = 420;
    private static final int DENSITIY_XXHIGH = 480;
    private static final int DENSITY_560 = 560;
    private static final int DENSITY_XXXHIGH = 640;

    private SparseArray<String> mFormats;

    /**
     * Static, so every loader instance shares it. Entries ignore width and height, so one image
     * maps to one URL at any requested size.
     */
    private static final ModelCache<ResizableImage, GlideUrl> URL_CACHE = new SimpleModelCache();

    public ResizableImageLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, SparseArray<String> formats) {
        super(concreteLoader, URL_CACHE);
        this.mFormats = formats;
    }

    @Override
    protected String getUrl(ResizableImage model, int width, int height, Options options) {

        //resolve image format to display
        if(!TextUtils.isEmpty(model.getUrl()) && model.getUrl().contains(PATTERN)) {
            // String.replace swaps every occurrence. For example, "a/[WBFORMAT]/b.jpg" with SQUARE
            // at 320 dpi becomes "a/" + "xh" + the square resource string + "/b.jpg".
            String url = model.getUrl().replace(PATTERN, mFormats.get(model.getFormat()));

            return url;
        }

        return model.getUrl();

    }

    @Override
    public boolean handles(ResizableImage resizableImage) {
        return true;
    }

    /**
     * An LRU {@link com.bumptech.glide.load.model.ModelCache ModelCache} of urls keyed by image.
     */
    private static class SimpleModelCache extends ModelCache<ResizableImage, GlideUrl> {
        private LruCache<ResizableImage, GlideUrl> mCache;

        public SimpleModelCache() {
            // Holds up to 150 image-to-URL entries before the least recently used one is evicted.
            this.mCache = new LruCache<>(150);
        }

        public GlideUrl get(ResizableImage uriModel, int width, int height) {
            return mCache.get(uriModel);
        }

        public void put(ResizableImage model, int width, int height, GlideUrl url) {
            mCache.put(model, url);
        }
    }

    /**
     * Factory class for creating {@code ResizableImageLoader} that resolves the image format for the screen density.
     */
    public static class Factory implements ModelLoaderFactory<ResizableImage, InputStream> {

        SparseArray<String> mFormats;

        public Factory(Context context) {

            int pixelDensity = context.getResources().getDisplayMetrics().densityDpi;

            String finalFormat;
            boolean isXXHDPI = false;

            // Densities above 640 are clamped to 480, so 720 dpi lands in the "xxh" bucket rather
            // than "xxxh".
            if (pixelDensity > DENSITY_XXXHIGH) {
                pixelDensity = DENSITIY_XXHIGH;
            }

            // Matching is exact. Any density not listed, such as 240 or 213, falls to "h".
            switch (pixelDensity) {
                case DENSITIY_280:
                case 320:
                    finalFormat = "xh";
                    break;
                case DENSITIY_360:
                case DENSITIY_400:
                case DENSITIY_420:
                case DENSITIY_XXHIGH:
                    finalFormat = "xxh";
                    break;
                case DENSITY_560:
                case DENSITY_XXXHIGH:
                    finalFormat = "xxxh";
                    // Only 560 and 640 dpi set this flag, and it then drives the two diapo
                    // exceptions below.
                    isXXHDPI = true;
                    break;
                default:
                    finalFormat = "h";
                    break;
            }


            final String formatArticleDiapo = context.getString(R.string.image_format_article_diapo);
            // For the article slide format, xxxh tablets step down to "xxh" while xxxh phones keep
            // "xxxh".
            String formatArticleDiapoFinal = (isXXHDPI && AppUtil.isTablet(context)) ? "xxh" + formatArticleDiapo : finalFormat + formatArticleDiapo;

            final String formatArticleDiapoFull = context.getString(R.string.image_format_diapo);
            // For the full slide format, every xxxh device steps down to "xxh", tablet or not.
            String formatDiapoFinal = isXXHDPI? "xxh" + formatArticleDiapoFull : finalFormat + formatArticleDiapoFull;

            // Keys are the four ResizableImage format constants that getUrl looks up.
            mFormats = new SparseArray<>(4);
            mFormats.put(ResizableImage.ARTICLE_DIAPO, formatArticleDiapoFinal);
            mFormats.put(ResizableImage.SQUARE, finalFormat + context.getString(R.string.image_format_square));
            mFormats.put(ResizableImage.DIAPO, formatDiapoFinal);
            mFormats.put(ResizableImage.LARGE, finalFormat + context.getString(R.string.image_format_large));

        }

        @Override
        public ModelLoader<ResizableImage, InputStream> build(MultiModelLoaderFactory multiFactory) {
            ModelLoader<GlideUrl, InputStream> concreteLoader
                    = multiFactory.build(GlideUrl.class, InputStream.class);
            return new ResizableImageLoader(concreteLoader, mFormats);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
