/*
 * Shows one media item's image as a zoomable page of a slideshow, with analytics on zoom and tap
 * routing by media type. getInstance stores arguments through BundleManager, and onCreate reads
 * the media and index back, so onCreateView depends on mMedia having been set in onCreate. Glide
 * loads a bitmap into a PhotoView wrapped by TagPhotoViewAttacher, and the attacher is re-fitted
 * once the bitmap arrives. Scale changes are debounced before two analytics events are sent, and
 * touch release clears the shared isZooming flag.
 */
package com.gardenor.puresocle.fragments.picture;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.ga.Category;
import com.gardenor.analytics.ga.event.GAEventTag;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.video.VideoActivity;
import com.gardenor.puresocle.activities.webview.VideoWebViewActivity;
import com.gardenor.puresocle.data.image.ResizableImage;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresoclesdk.model.object.Entity;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.slideshow.fragments.PagedFragment;
import com.gardenor.slideshow.fragments.SlideshowFragment;

public class PictureFragment extends PagedFragment {

    /**
     * Built in onCreateView; the Glide target refers to it after the asynchronous load completes.
     */
    TagPhotoViewAttacher photoViewAttacher;
    private Media mMedia;

    public static PictureFragment getInstance(final Media media, int index, String entity, String from) {
        final PictureFragment fragment = new PictureFragment();
        // The entity string and source are attached to the arguments, but onCreate reads back only
        // the media and index.
        new BundleManager().attachMedia(media).attachIndex(index).attachString(entity).attachSource(from).into(fragment);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final BundleManager bundleManager = new BundleManager().from(this);
        mMedia = bundleManager.extractMedia();
        // The page index extracted from the arguments is handed to the PagedFragment base.
        setPosition(bundleManager.extractIndex());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_picture, container, false);
        final PhotoView imageView = (PhotoView) view.findViewById(R.id.image);

        // Both video kinds show the play overlay; the tap listener then decides which player
        // opens.
        if(mMedia.isVideo() || mMedia.isVideoEmbed()) {
            view.findViewById(R.id.video_icon).setVisibility(View.VISIBLE);
        }

        imageView.setClickable(true);
        photoViewAttacher = new TagPhotoViewAttacher(imageView);
        photoViewAttacher.setOnPhotoTapListener(onPhotoTapListener);
        photoViewAttacher.setOnScaleChangeListener(onScaleChangeListener);

        // RESOURCE caches the decoded, transformed result rather than the source data.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fitCenter();

        Glide.with(getContext())
            .asBitmap()
            .load(new ResizableImage(mMedia.getImage(), 2))
            .apply(options)
            .into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(final Bitmap resource) {
                    super.setResource(resource);
                    // The attacher computed its matrix before the bitmap existed, so the scale
                    // type is reapplied and update() recomputes the fit for the real bitmap size.
                    photoViewAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    photoViewAttacher.update();
                }
            });

        return view;
    }

    /**
     * Set on every scale change and reset on finger release by the attacher's touch handler.
     */
    private boolean isZooming = false;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();

    final OnScaleChangedListener onScaleChangeListener = new OnScaleChangedListener() {
        @Override
        public void onScaleChange(float scaleFactor, float focusX, float focusY) {

            isZooming = true;

            // Only tag once the scaling has settled for a moment
            handler.removeCallbacksAndMessages(null);
            // Each scale change cancels the pending task, so a pinch with changes at 0, 100 and
            // 200 ms sends one event at 700 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The first entity's name is used, or an empty string when there are no
                    // entities or its name is null; a null legend also becomes empty.
                    GAEventTag.GAEventTagBuilder ga = (GAEventTag.GAEventTagBuilder) TagManager.ga()
                            .event(Category.UX, "zoom")
                            .label("pic_zoom")
                            .customDimens(9, mMedia.getEntities().size() != 0 && ((Entity) mMedia.getEntities().get(0)).getName() != null ? "" + ((Entity) mMedia.getEntities().get(0)).getName() : "")
                            .customDimens(27, mMedia.getLegend() != null ? "" + mMedia.getLegend() : "")
                            .customDimens(26, "" + mMedia.getId())
                            .customDimens(54, "Without_Verticaldiapo");

                    ga.tag();


                    // Sends the same values to the second tracker, with the source fixed to
                    // "Photos".
                    TagManager.fa()
                            .event("pic_zoom")
                            .param("Star_Associated", mMedia.getEntities().size() != 0 && ((Entity) mMedia.getEntities().get(0)).getName() != null ? "" + ((Entity) mMedia.getEntities().get(0)).getName() : "")
                            .param("Entity_Title", mMedia.getLegend() != null ? "" + mMedia.getLegend() : "")
                            .param("Entity_ID", "" + mMedia.getId())
                            .param("From", "Photos")
                            .tag();

                }
            }, 500);
        }
    };

  final OnPhotoTapListener onPhotoTapListener = new OnPhotoTapListener() {
      @Override
      public void onPhotoTap(ImageView view, float x, float y) {

          // isVideo is checked first, so media flagged as both kinds opens VideoActivity.
          if(mMedia.isVideo()) {

              VideoActivity.openMe(getContext(), mMedia, "Slideshow");

          } else if(mMedia.isVideoEmbed()) {

              VideoWebViewActivity.openMe(getContext(), Uri.parse(mMedia.getUrl()));

          } else {

              // Plain pictures pass the tap on to the slideshow.
              SlideshowFragment.broadcastClick();
          }
      }
  };

  /**
   * Inner rather than static so it can write the fragment's isZooming field.
   */
  public class TagPhotoViewAttacher extends PhotoViewAttacher {

        public TagPhotoViewAttacher(ImageView imageView) {
            super(imageView);
        }

        @Override
        public boolean onTouch(View v,  MotionEvent ev) {

            final int action = ev.getAction();
            // Only ACTION_UP is handled; other actions fall through untouched.
            switch (action) {
                case MotionEvent.ACTION_UP:

                    if(isZooming) {
                        isZooming = false;
                    }

                    break;
            }

            // Always delegates, so PhotoView still receives every event for its zoom and pan
            // gestures.
            return super.onTouch(v, ev);
        }
    }
}
