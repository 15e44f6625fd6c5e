/*
 * Plays a single media item full screen. It reads the media and origin from the intent extras,
 * adds a dynamic shortcut that reopens the video, and stacks a white spinner under a
 * DiaporamaPreviewView player. Window insets pad the root layout and the status bar icons are
 * drawn light. Resume and pause are forwarded to the streaming tagger when it is non-null, and
 * resume also tags a GA4 "Video" screen. The comScore UX state is set active in onCreate and
 * inactive in finish.
 */
package com.gardenor.puresocle.activities.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.comscore.Analytics;
import com.gardenor.analytics.TagManager;
import com.gardenor.analytics.evdevio.streaming.EstatStreamingBuilder;
import com.gardenor.puresocle.R;
import com.gardenor.puresocle.activities.base.BaseActivity;
import com.gardenor.puresocle.utils.BundleManager;
import com.gardenor.puresocle.views.diaporama.DiaporamaPreviewView;
import com.gardenor.puresoclesdk.model.object.Media;
import com.gardenor.util.application.ShortcutsUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Video player activity.
 */
public class VideoActivity extends BaseActivity {

   private Media mMedia;
   private String mOrigin;

   private EstatStreamingBuilder streamingTagger;

   public static void openMe(Context activity, Media media, String origin) {
      Intent intent = new Intent(activity, VideoActivity.class);
      // The media and origin go into the intent extras that onCreate reads back through
      // BundleManager.
      new BundleManager().attachMedia(media).attachSource(origin).into(intent);
      activity.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_video_player);
      updateUI();
      BundleManager bundleManager = new BundleManager().from(this);
      mMedia = bundleManager.extractMedia();
      mOrigin = bundleManager.extractSource();
      // Any exception while building the shortcut is printed and ignored, so the player still
      // loads.
      try {
         String leg = null;
         // A null legend becomes an empty shortcut label.
         if (mMedia.getLegend() != null) {
            leg = mMedia.getLegend();
         } else {
            leg = "";
         }
         // Gives e.g. "<scheme>://video/<dailymotion id>", the link that reopens this video.
         ShortcutsUtil.addDynamicShortcuts(this, new Uri.Builder().scheme(getString(R.string.deeplink_scheme)).authority("video").appendPath(mMedia.getDailyMotionId()).build(), R.drawable.historique_video, leg);
      } catch (Exception e) {
         e.printStackTrace();
      }
      FrameLayout frame = findViewById(R.id.playerContainerView);
      // The spinner and the player share these params, so both fill the width and sit centred.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER;

      //Put a loader first, below the player view
      ProgressBar progressBar = new ProgressBar(this);
      progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
      progressBar.setIndeterminate(true);
      frame.addView(progressBar, params);

      // The single media item is wrapped in a one-element list. The activity is passed as a weak
      // reference, with the origin for tracking.
      View playerView = new DiaporamaPreviewView(new WeakReference<BaseActivity>(this), new ArrayList<Media>(List.of(mMedia)), null, null,true, mOrigin);
      // Hides the preview's first image so only the player shows.
      playerView.findViewById(R.id.firstImageIDapo).setVisibility(View.GONE);
      frame.addView(playerView, params);

      // Paired with notifyUxInactive in finish.
      Analytics.notifyUxActive();
   }

   @Override
   protected void onResume() {
      super.onResume();
      if(streamingTagger != null){
         streamingTagger.onActivityResume();
      }
      tagScreenVideoGa4();
   }

   @Override
   protected void onPause() {
      super.onPause();
      if(streamingTagger != null){
         streamingTagger.onActivityPause();
      }
   }

   protected void tagScreenVideoGa4(){
      TagManager.fa().screenBuilder("Video", null)
         .param("videoDisplayContext", mOrigin)
         .tag();
   }

   @Override
   public void finish() {
      super.finish();
      Analytics.notifyUxInactive();
   }

   private void updateUI() {
      FrameLayout rootLayout = (FrameLayout) findViewById(R.id.container);
      if (rootLayout != null) {
         ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, windowInsets) -> {
            // Display cutouts are added to the system bars, so the content also avoids notches.
            Insets systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
            return WindowInsetsCompat.CONSUMED;
         });
      }

      // Handle Top Status Bar icons to be white
      WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
      // false = light status bar icons
      windowInsetsController.setAppearanceLightStatusBars(false);
   }
}
