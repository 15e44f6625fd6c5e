// Stand-in for ExoPlayer's Cast extension (com.google.android.exoplayer:extension-cast), which no registry here serves.
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Plays a media item on the cast device of the current cast session, through the Cast framework.
 */
public final class CastPlayer {

  private final SessionManager mSessionManager;
  private SessionAvailabilityListener mSessionAvailabilityListener;
  private MediaItem mMediaItem;

  public CastPlayer(CastContext castContext) {
    mSessionManager = castContext.getSessionManager();
    mSessionManager.addSessionManagerListener(new SessionManagerListener<CastSession>() {
      @Override
      public void onSessionStarted(CastSession session, String sessionId) {
        onAvailabilityChanged(true);
      }

      @Override
      public void onSessionResumed(CastSession session, boolean wasSuspended) {
        onAvailabilityChanged(true);
      }

      @Override
      public void onSessionEnded(CastSession session, int error) {
        onAvailabilityChanged(false);
      }

      @Override
      public void onSessionStarting(CastSession session) {
      }

      @Override
      public void onSessionStartFailed(CastSession session, int error) {
      }

      @Override
      public void onSessionEnding(CastSession session) {
      }

      @Override
      public void onSessionResuming(CastSession session, String sessionId) {
      }

      @Override
      public void onSessionResumeFailed(CastSession session, int error) {
      }

      @Override
      public void onSessionSuspended(CastSession session, int reason) {
      }
    }, CastSession.class);
  }

  private void onAvailabilityChanged(boolean available) {
    if (mSessionAvailabilityListener == null) return;
    if (available) {
      mSessionAvailabilityListener.onCastSessionAvailable();
    } else {
      mSessionAvailabilityListener.onCastSessionUnavailable();
    }
  }

  public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
    mSessionAvailabilityListener = listener;
  }

  public void setMediaItem(MediaItem mediaItem) {
    // Only keeps the item, and nothing reaches the cast device until play(), unlike ExoPlayer's
    // CastPlayer, which loads the item on the session's remote media client as it is set.
    mMediaItem = mediaItem;
  }

  /**
   * Loads the media item on the cast device and starts it; does nothing without a cast session.
   */
  public void play() {
    CastSession session = mSessionManager.getCurrentCastSession();
    RemoteMediaClient client = session == null ? null : session.getRemoteMediaClient();
    if (client == null || mMediaItem == null || mMediaItem.localConfiguration == null) return;
    MediaInfo mediaInfo = new MediaInfo.Builder(mMediaItem.localConfiguration.uri.toString())
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType(mMediaItem.localConfiguration.mimeType)
        .build();
    // Every call loads the item again, unlike ExoPlayer's CastPlayer, whose play only resumes what
    // is already loaded.
    client.load(new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true).build());
  }
}
