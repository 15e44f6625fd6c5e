package com.gardenor.puresocle.activities.video;

import java.util.List;

/**
 * Wraps one element in an unmodifiable list, e.g. m gives [m]. Null throws.
 */
public abstract class VideoActivity$$ExternalSyntheticBackport0 {
   public static List singletonList(Object o) {
      return VideoActivity$$ExternalSyntheticBackport1.unmodifiableListOf(new Object[]{o});
   }
}
