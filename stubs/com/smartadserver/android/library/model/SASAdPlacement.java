// Stand-in for the Smart display SDK (com.smartadserver.android:smart-display-sdk), which no registry here serves. Ad services are not rebuilt.
package com.smartadserver.android.library.model;

/**
 * Where an ad is asked for: site, page, format, keyword targeting, and whether the call is the
 * master call of the page.
 */
public class SASAdPlacement {

  private final long mSiteId;
  private final String mPageId;
  private final long mFormatId;
  private final String mKeywordTargeting;
  private final boolean mMaster;

  public SASAdPlacement(long siteId, String pageId, long formatId, String keywordTargeting, boolean master) {
    mSiteId = siteId;
    mPageId = pageId;
    mFormatId = formatId;
    mKeywordTargeting = keywordTargeting;
    mMaster = master;
  }
}
