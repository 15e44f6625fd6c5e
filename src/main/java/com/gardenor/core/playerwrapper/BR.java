package com.gardenor.core.playerwrapper;

/**
 * Ids of this module's bindable names, as DataBinderMapperImpl's InnerBrLookup resolves them.
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
