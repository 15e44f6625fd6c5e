/*
 * Shows a titled home folder block. It inflates the folder layout, sets the header title, and
 * hides or shows itself as a folder is assigned or cleared. Each constructor leads to init, so the
 * layout and title exist as soon as the view is built.
 */
package com.gardenor.puresocle.views.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.views.headers.ListingHeader;

public class FolderView extends FrameLayout {

  //region Structure **********************************************************************************
  public static class Folder {
    public String id; // not used
    public String image; // not used
  }
  //endregion

  private Folder mFolder;

  public Folder getFolder() {
    return mFolder;
  }

  public FolderView(Context context) {
    this(context, null);
  }

  public FolderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * A null folder hides the view entirely (GONE, so it takes no layout space), and any non-null
   * folder makes it visible. The folder's fields are not read here.
   */
  public void setFolder(Folder folder) {
    mFolder = folder;
    if (folder == null) {
      setVisibility(View.GONE);
      return;
    } else {
      setVisibility(View.VISIBLE);
    }
  }

  public FolderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public FolderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.home_folder, this);
    // The home_folder layout must contain a ListingHeader with this id, or the cast or setTitle
    // fails.
    ListingHeader homeListing = (ListingHeader) findViewById(R.id.header_listing_title_container);
    homeListing.setTitle(R.string.home_folder_title);
  }
}
