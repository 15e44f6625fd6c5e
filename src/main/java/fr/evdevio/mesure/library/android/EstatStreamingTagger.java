/*
 * Declares the contract of a streaming-measurement tagger: an implementer exposes media metadata
 * and classification levels, receives playback events through notifyEvent and follows the host
 * activity via pause and resume callbacks, with snooze, wakeup and disable controls. Nested enums
 * describe how data is sent, which kind of stream is measured and which playback event may follow
 * another, while StreamingConfig holds chainable configuration values.
 */
package fr.evdevio.mesure.library.android;

public interface EstatStreamingTagger extends Tagger {

	public enum SendingMode {
		/** Real time sending */
		FULL,
		/** Offline sending optimized for data volume */
		COMPACT
	}

	/**
	 * Each constant overrides shouldReportPositions; only REPLAY returns true, so both live types
	 * report no playback positions.
	 */
	public enum StreamingType {
		/** Streaming type for digital download VOD content **/
		REPLAY {
			@Override
			public boolean shouldReportPositions() {
				return true;
			}
		},

		/**
		 * Streaming type for simultaneous broadcasting AND streaming
		 * (simulcast) of live events with timeshifting
		 **/
		LIVE_TIME_SHIFTING {
			@Override
			public boolean shouldReportPositions() {
				return false;
			}
		},

		/** Streaming type for unique live media **/
		LIVE {
			@Override
			public boolean shouldReportPositions() {
				return false;
			}
		};

		public abstract boolean shouldReportPositions();
	}

	/**
	 * Each event carries a numeric code and a rule for the allowed next event, forming a small
	 * state machine.
	 */
	public enum StreamingEvent {
		/** Pause or unpause media diffusion **/
		PLAY(5) {
			@Override
			public boolean isNextEventValid(StreamingEvent nextEvent) {
				// From PLAY, only PAUSE or STOP may follow; a second PLAY is rejected.
				return nextEvent == PAUSE || nextEvent == STOP;
			}
		},

		PAUSE(7) {
			@Override
			public boolean isNextEventValid(StreamingEvent nextEvent) {
				return nextEvent == PLAY || nextEvent == STOP;
			}
		},

		STOP(12) {
			@Override
			public boolean isNextEventValid(StreamingEvent nextEvent) {
				// After STOP, only a new PLAY is valid.
				return nextEvent == PLAY;
			}

			// STOP is the only event that renews the session and bypasses throttling; PLAY and
			// PAUSE inherit false from the defaults below.
			@Override
			public boolean shouldRenewSession() {
				return true;
			}

			@Override
			public boolean shouldBypassThrottling() {
				return true;
			}
		};

		private int code;

		private StreamingEvent(int code) {
			this.code = code;
		}

		/**
		 * Linear search over the three codes 5, 7 and 12; any other code, e.g. 6, returns null, so
		 * callers must check before use.
		 */
		public static StreamingEvent fromCode(int code) {
			for (StreamingEvent e : StreamingEvent.values()) {
				if (e.getCode() == code) {
					return e;
				}
			}
			return null;
		}

		public int getCode() {
			return code;
		}

		public abstract boolean isNextEventValid(StreamingEvent nextEvent);

		public boolean shouldRenewSession() {
			return false;
		}

		public boolean shouldBypassThrottling() {
			return false;
		}

	}

	public enum ConsentType {
		OPTIN,
		OPTOUT,
		EXEMPTED
	}

	/**
	 * Lets the tagger pull the current playback position on demand from the player.
	 */
	public interface PositionCallback {
		public int getPosition();
	}

	public interface PlayerStateCallback {
	}

	/**
	 * Nested in an interface, so it is implicitly static and can be created without a tagger
	 * instance; fields without a setter keep their defaults, null for the strings and false for
	 * probeEnabled.
	 */
	public class StreamingConfig {

		private String customData;
		private String level1;
		private String level2;
		private String level3;
		private String level4;
		private String level5;
		private String mediaGenre;
		private String mediaProvider;

		private String consentString;
		private String fallbackCollectUrl;
		private String authUrl;

		private boolean probeEnabled;

		public boolean isProbeEnabled() {
			return probeEnabled;
		}

		public String getAuthUrl() {
			return authUrl;
		}

		public String getConsentString() {
			return consentString;
		}

		public String getCustomData() {
			return customData;
		}

		public String getFallbackCollectUrl() {
			return fallbackCollectUrl;
		}

		public String getLevel1() {
			return level1;
		}

		public String getLevel2() {
			return level2;
		}

		public String getLevel3() {
			return level3;
		}

		public String getLevel4() {
			return level4;
		}

		public String getLevel5() {
			return level5;
		}

		public String getMediaGenre() {
			return mediaGenre;
		}

		public String getMediaProvider() {
			return mediaProvider;
		}

		/**
		 * Setters return this so calls can be chained. Only level1, level4 and customData have
		 * setters in this class.
		 */
		public StreamingConfig setLevel1(String level1) {
			this.level1 = level1;
			return this;
		}

		public StreamingConfig setLevel4(String level4) {
			this.level4 = level4;
			return this;
		}

		public StreamingConfig setCustomData(String customData) {
			this.customData = customData;
			return this;
		}
	}

	public String getLevel1();

	public String getLevel2();

	public String getLevel3();

	public String getLevel4();

	public String getLevel5();

	public String getMediaGenre();

	public int getMediaLength();

	public String getMediaName();

	public String getMediaProvider();

	public String getMediaUrl();

	public int getMediaVolume();

	public PositionCallback getPositionCallback();

	public void notifyEvent(StreamingEvent event);

	/**
	 * Variant that passes the playback position explicitly along with the event.
	 */
	public void notifyEvent(StreamingEvent event, int position);

	public void onActivityPause();

	public void onActivityResume();

	public void setMediaLength(int mediaLength);

	public void setMediaVolume(int volume);

	public void snooze();

	public void wakeup();

	public void disable();

}
