// Stand-in for an internal of the eStat-like measurement library (fr.evdevio.mesure.library.android.a.d.f):
// the streaming tagger that the in-tree Estat.getStreaming() builds. It keeps the stream's media and
// settings, follows its play/pause/stop events by the transition rules of StreamingEvent (the first
// must be PLAY; positions count only where the streaming type reports them) and logs them; no
// measurement server is reached.
package fr.evdevio.mesure.library.android.a.d;

import fr.evdevio.mesure.library.android.EstatStreamingTagger;
import fr.evdevio.mesure.library.android.a.e.a;

/**
 * Each accepted event becomes the last event that the next one must validly follow, while a
 * rejected or null event changes nothing. Snooze and the activity pause only tag later log lines,
 * and disable drops every later event for good. The player state callback is not kept, and the
 * level, genre and provider getters read the given config or a default one.
 */
public class f implements EstatStreamingTagger {
    private final String mPropertyId;
    private final String mMediaUrl;
    private final int mLevel;
    private final String mMediaName;
    private final StreamingType mType;
    private final PositionCallback mPositionCallback;
    private final StreamingConfig mConfig;
    private int mMediaLength;
    private int mMediaVolume;
    private StreamingEvent mLastEvent;
    private int mPosition;
    private boolean mSnoozed;
    private boolean mDisabled;

    /** context is the media's URL and programId its name. */
    public f(String propertyId, String context, int level, String programId, int length, StreamingType type,
             PositionCallback positionCallback, PlayerStateCallback playerStateCallback, StreamingConfig config) {
        mPropertyId = propertyId;
        mMediaUrl = context;
        mLevel = level;
        mMediaName = programId;
        mMediaLength = length;
        mType = type;
        mPositionCallback = positionCallback;
        mConfig = config != null ? config : new StreamingConfig();
    }

    @Override
    public String getLevel1() {
        return mConfig.getLevel1();
    }

    @Override
    public String getLevel2() {
        return mConfig.getLevel2();
    }

    @Override
    public String getLevel3() {
        return mConfig.getLevel3();
    }

    @Override
    public String getLevel4() {
        return mConfig.getLevel4();
    }

    @Override
    public String getLevel5() {
        return mConfig.getLevel5();
    }

    @Override
    public String getMediaGenre() {
        return mConfig.getMediaGenre();
    }

    @Override
    public int getMediaLength() {
        return mMediaLength;
    }

    @Override
    public String getMediaName() {
        return mMediaName;
    }

    @Override
    public String getMediaProvider() {
        return mConfig.getMediaProvider();
    }

    @Override
    public String getMediaUrl() {
        return mMediaUrl;
    }

    @Override
    public int getMediaVolume() {
        return mMediaVolume;
    }

    @Override
    public PositionCallback getPositionCallback() {
        return mPositionCallback;
    }

    @Override
    public void notifyEvent(StreamingEvent event) {
        notifyEvent(event, mPositionCallback != null ? mPositionCallback.getPosition() : 0);
    }

    @Override
    public void notifyEvent(StreamingEvent event, int position) {
        if (mDisabled || event == null) {
            return;
        }
        if (mLastEvent == null ? event != StreamingEvent.PLAY : !mLastEvent.isNextEventValid(event)) {
            a.d("Estat " + mPropertyId + ": " + event + " cannot follow " + mLastEvent);
            return;
        }
        mLastEvent = event;
        mPosition = mType != null && mType.shouldReportPositions() ? position : 0;
        a.d("Estat " + mPropertyId + " level " + mLevel + ": " + event + " of " + mMediaName + " at " + mPosition
                + (mSnoozed ? " (snoozed)" : ""));
    }

    @Override
    public void onActivityPause() {
        snooze();
    }

    @Override
    public void onActivityResume() {
        wakeup();
    }

    @Override
    public void setMediaLength(int mediaLength) {
        mMediaLength = mediaLength;
    }

    @Override
    public void setMediaVolume(int volume) {
        mMediaVolume = volume;
    }

    @Override
    public void snooze() {
        mSnoozed = true;
    }

    @Override
    public void wakeup() {
        mSnoozed = false;
    }

    @Override
    public void disable() {
        mDisabled = true;
    }
}
