/*
 * Supplies the rows of a home-screen list widget: the service hands out a factory that fetches a
 * news list over HTTP and turns each item into a row. The factory builds its API client in
 * onCreate, replaces its list in onDataSetChanged, and answers getCount and getViewAt from that
 * list. getCount stays zero until a list is stored, so no row is requested before then. The fetch
 * and each row's image download block, which the widget framework allows because it calls these
 * methods off the main thread.
 */
package com.gardenor.puresocle.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresoclesdk.api.base.PureSocleApiBuilder;
import com.gardenor.puresoclesdk.api.classic.PureSocleApi;
import com.gardenor.puresoclesdk.model.container.FeedHome;
import com.gardenor.puresoclesdk.model.object.NewsBase;
import com.gardenor.util.collection.IterUtil;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Response;

public class ListWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The intent, including its widget id extra, is not read; every call builds a new factory.
        return new RemoteViewsFactory(this);
    }

    public static class RemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

        private static final String TAG = "RemoteViewsFactory";

        private Context mContext;
        /**
         * Null until the first successful fetch; a later failed fetch keeps the previous list.
         */
        private List<NewsBase> mData;
        private PureSocleApi mApi;
        private int mImageHeight;

        public RemoteViewsFactory(Context context) {
            // The application context is kept so the factory does not hold a reference to the
            // service itself.
            mContext = context.getApplicationContext();
            mImageHeight = mContext.getResources().getDimensionPixelSize(R.dimen.widget_item_height);
        }

        @Override
        public void onCreate() {
            final File cacheDir = mContext.getCacheDir();
            // HTTP responses are cached in this subdirectory of the app cache directory.
            final File cache = new File(cacheDir, "HttpResponseCache");
            OkHttpClient okHttpClient = PureSocleApiBuilder.createHttpClient(cache);
            mApi = PureSocleApiBuilder.createGlobalApi(okHttpClient, "https://api.news-a.example/mobile/v3/");
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public void onDataSetChanged() {
            // Tablets ask for the tabandroid feed variant and other devices for android, chosen by
            // the isTablet boolean resource.
            final String platform = mContext.getResources().getBoolean(R.bool.isTablet) ? "tabandroid" : "android";
            try {
                // execute() runs the call on this thread and waits for the response.
                final Response<FeedHome<NewsBase>> response = mApi.widgetNewsList(platform).execute();
                // A non-2xx status or an empty body leaves mData as it was, so the widget keeps
                // its previous rows.
                if (response.isSuccessful() && response.body() != null) {
                    mData = response.body().getNews();
                }
            } catch (Exception e) {
                Log.e(TAG, "Unable to get data for widget", e);
            }
        }

        @Override
        public RemoteViews getViewAt(int position) {
            final RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_item);
            final NewsBase item = mData.get(position);

            rv.setTextViewText(R.id.widget_title, item.getTitle());

            Bundle extras = new Bundle();
            // WidgetProvider reads this long back under the same key when the row is tapped,
            // defaulting to 0.
            extras.putLong(WidgetProvider.WIDGET_ITEM, item.getId());
            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);
            // The framework merges these extras into the LAUNCH_ACTION template that
            // WidgetProvider sets on the list.
            rv.setOnClickFillInIntent(R.id.widget_item, fillInIntent);

            FutureTarget<Bitmap> circleFutureImage = null;
            boolean imageLoaded = false;

            // Only the first media's image is used; an empty media list or a null first entry
            // means no image.
            String itemImage = IterUtil.isEmpty(item.getMedias()) || item.getMedias().get(0) == null ? null : item.getMedias().get(0).getImage();

            if(!TextUtils.isEmpty(itemImage)){
                try {
                    circleFutureImage = Glide
                            .with(mContext)
                            .asBitmap()
                            .load(new ResizableImage(itemImage, 2))
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    // get() waits until Glide has downloaded and decoded the bitmap at its source
                    // size, or throws if the load fails.
                    Bitmap circleImageBitmap = circleFutureImage.get();
                    if (circleImageBitmap != null) {
                        rv.setImageViewBitmap(R.id.widget_image, circleImageBitmap);
                        imageLoaded = true;
                    }
                } catch (Exception e) {
                    // Falls back to the no-image background
                } finally {
                    if(circleFutureImage != null) {
                        // Runs after success, failure or exception alike, so the request is
                        // cleared in every case.
                        Glide.with(mContext).clear(circleFutureImage);
                    }
                }
            }

            // Selector background when a bitmap was set; no-image background for a missing URL or
            // any failed load.
            rv.setInt(R.id.widget_image, "setBackgroundResource", (imageLoaded) ? R.drawable.listitemwidget_selector : R.drawable.listitemwidget_noimage);

            return rv;

        }

        @Override
        public RemoteViews getLoadingView() {
            return new RemoteViews(mContext.getPackageName(), R.layout.widget_loader);
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

    }

}
