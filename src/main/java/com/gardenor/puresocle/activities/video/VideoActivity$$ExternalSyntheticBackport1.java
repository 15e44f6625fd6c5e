package com.gardenor.puresocle.activities.video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class VideoActivity$$ExternalSyntheticBackport1 {
   /**
    * Copies elements in order into an unmodifiable list. Any null element throws
    * NullPointerException; an empty array gives an empty list.
    */
   public static List unmodifiableListOf(Object[] elements) {
      List list = new ArrayList<>(elements.length);
      for (Object element : elements) {
         Objects.requireNonNull(element);
         list.add(element);
      }
      return Collections.unmodifiableList(list);
   }
}
