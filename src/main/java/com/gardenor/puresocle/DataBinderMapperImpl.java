/*
 * Turns a layout resource id and its inflated root view into the binding object for that layout,
 * and turns a root tag back into its layout id. getDataBinder first narrows the layout id to a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP, then compares the root's tag with each
 * tag that layout can carry, so a layout with sw600dp or sw600dp-land variants gets one class per
 * variant. getLayoutId goes the other way through InnerLayoutIdLookup, and convertBrIdToString
 * names binding variables. All tables are static, filled once when their class is initialised and
 * only read afterwards.
 */
package com.gardenor.puresocle;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardenor.puresocle.databinding.ActivityNotificationOnboardingBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingArticleMediationBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingArticleMediationBindingSw600dpImpl;
import com.gardenor.puresocle.databinding.CellBindingArticleSmartBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingArticleSmartBindingSw600dpImpl;
import com.gardenor.puresocle.databinding.CellBindingAuthorBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingAuthorHeaderBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingChannelBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingFlashInfoBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingFlashInfoBindingSw600dpImpl;
import com.gardenor.puresocle.databinding.CellBindingFlashInfoBindingSw600dpLandImpl;
import com.gardenor.puresocle.databinding.CellBindingFolderBindingImpl;
import com.gardenor.puresocle.databinding.CellBindingFolderBindingSw600dpImpl;
import com.gardenor.puresocle.databinding.CellBindingRelatedArticlesBindingImpl;
import com.gardenor.puresocle.databinding.CellNativeAdmobAdBindingImpl;
import com.gardenor.puresocle.databinding.IncludeBindingFolderBottomSheetBindingImpl;
import com.gardenor.puresocle.databinding.StoriesViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes: the layout id picks the layout,
 * and the root's tag ("layout/" + name + "_0", with the folder of a variant) picks the class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYNOTIFICATIONONBOARDING = 1;
  private static final int LAYOUT_CELLBINDINGARTICLEMEDIATION = 2;
  private static final int LAYOUT_CELLBINDINGARTICLESMART = 3;
  private static final int LAYOUT_CELLBINDINGAUTHOR = 4;
  private static final int LAYOUT_CELLBINDINGAUTHORHEADER = 5;
  private static final int LAYOUT_CELLBINDINGCHANNEL = 6;
  private static final int LAYOUT_CELLBINDINGFLASHINFO = 7;
  private static final int LAYOUT_CELLBINDINGFOLDER = 8;
  private static final int LAYOUT_CELLBINDINGRELATEDARTICLES = 9;
  private static final int LAYOUT_CELLNATIVEADMOBAD = 10;
  private static final int LAYOUT_INCLUDEBINDINGFOLDERBOTTOMSHEET = 11;
  private static final int LAYOUT_STORIESVIEW = 12;
  /**
   * The initial capacity of 12 matches the twelve puts below; more entries would only make the
   * array grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);
  static {
    // Keys are R.layout ids, and every screen-size variant of a layout shares one id, so there is
    // one entry per layout rather than one per variant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_onboarding, LAYOUT_ACTIVITYNOTIFICATIONONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_binding_article_mediation, LAYOUT_CELLBINDINGARTICLEMEDIATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_binding_article_smart, LAYOUT_CELLBINDINGARTICLESMART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_binding_author, LAYOUT_CELLBINDINGAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_binding_author_header, LAYOUT_CELLBINDINGAUTHORHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_binding_channel, LAYOUT_CELLBINDINGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_binding_flash_info, LAYOUT_CELLBINDINGFLASHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_binding_folder, LAYOUT_CELLBINDINGFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_binding_related_articles, LAYOUT_CELLBINDINGRELATEDARTICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_native_admob_ad, LAYOUT_CELLNATIVEADMOBAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_binding_folder_bottom_sheet, LAYOUT_INCLUDEBINDINGFOLDERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stories_view, LAYOUT_STORIESVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole block and reaches the null return
    // at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Variants share a layout id, so only the root's tag can tell which variant was inflated and
      // which class to build.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a variant, so this throws rather
      // than returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch; any positive value in the table is one of the twelve
      // constants, so every positive value has a case.
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYNOTIFICATIONONBOARDING: {
          // The literal is the receiver of equals, so a tag of any type is compared without a
          // cast; a non-String tag just fails every test and ends in the exception.
          if ("layout/activity_notification_onboarding_0".equals(tag)) {
            return new ActivityNotificationOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_onboarding is invalid. Received: " + tag);
        }
        // Two variants. For example, the tag "layout-sw600dp/cell_binding_article_mediation_0"
        // builds CellBindingArticleMediationBindingSw600dpImpl, while
        // "layout/cell_binding_article_mediation_0" builds the default class.
        case LAYOUT_CELLBINDINGARTICLEMEDIATION: {
          if ("layout/cell_binding_article_mediation_0".equals(tag)) {
            return new CellBindingArticleMediationBindingImpl(component, view);
          }
          if ("layout-sw600dp/cell_binding_article_mediation_0".equals(tag)) {
            return new CellBindingArticleMediationBindingSw600dpImpl(component, view);
          }
          // The message carries the tag received, so a root from the wrong layout or an unlisted
          // variant shows up in the exception.
          throw new IllegalArgumentException("The tag for cell_binding_article_mediation is invalid. Received: " + tag);
        }
        case LAYOUT_CELLBINDINGARTICLESMART: {
          if ("layout/cell_binding_article_smart_0".equals(tag)) {
            return new CellBindingArticleSmartBindingImpl(component, view);
          }
          if ("layout-sw600dp/cell_binding_article_smart_0".equals(tag)) {
            return new CellBindingArticleSmartBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_binding_article_smart is invalid. Received: " + tag);
        }
        case LAYOUT_CELLBINDINGAUTHOR: {
          if ("layout/cell_binding_author_0".equals(tag)) {
            return new CellBindingAuthorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_binding_author is invalid. Received: " + tag);
        }
        case LAYOUT_CELLBINDINGAUTHORHEADER: {
          if ("layout/cell_binding_author_header_0".equals(tag)) {
            return new CellBindingAuthorHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_binding_author_header is invalid. Received: " + tag);
        }
        case LAYOUT_CELLBINDINGCHANNEL: {
          if ("layout/cell_binding_channel_0".equals(tag)) {
            return new CellBindingChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_binding_channel is invalid. Received: " + tag);
        }
        // Three variants: default, sw600dp and sw600dp-land. Each test is an exact string match,
        // so the order of the tests does not change the result.
        case LAYOUT_CELLBINDINGFLASHINFO: {
          if ("layout/cell_binding_flash_info_0".equals(tag)) {
            return new CellBindingFlashInfoBindingImpl(component, view);
          }
          if ("layout-sw600dp/cell_binding_flash_info_0".equals(tag)) {
            return new CellBindingFlashInfoBindingSw600dpImpl(component, view);
          }
          if ("layout-sw600dp-land/cell_binding_flash_info_0".equals(tag)) {
            return new CellBindingFlashInfoBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_binding_flash_info is invalid. Received: " + tag);
        }
        // Two variants, matched the same way as the mediation cell.
        case LAYOUT_CELLBINDINGFOLDER: {
          if ("layout/cell_binding_folder_0".equals(tag)) {
            return new CellBindingFolderBindingImpl(component, view);
          }
          if ("layout-sw600dp/cell_binding_folder_0".equals(tag)) {
            return new CellBindingFolderBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_binding_folder is invalid. Received: " + tag);
        }
        case LAYOUT_CELLBINDINGRELATEDARTICLES: {
          if ("layout/cell_binding_related_articles_0".equals(tag)) {
            return new CellBindingRelatedArticlesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_binding_related_articles is invalid. Received: " + tag);
        }
        case LAYOUT_CELLNATIVEADMOBAD: {
          if ("layout/cell_native_admob_ad_0".equals(tag)) {
            return new CellNativeAdmobAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_native_admob_ad is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEBINDINGFOLDERBOTTOMSHEET: {
          if ("layout/include_binding_folder_bottom_sheet_0".equals(tag)) {
            return new IncludeBindingFolderBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_binding_folder_bottom_sheet is invalid. Received: " + tag);
        }
        // The last case; each tag tested in this switch also appears in InnerLayoutIdLookup, so
        // both directions agree.
        case LAYOUT_STORIESVIEW: {
          if ("layout/stories_view_0".equals(tag)) {
            return new StoriesViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stories_view is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not know the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module is bound from several root views.
    return null;
  }

  /**
   * Reverse lookup from a root tag to its layout resource id, with 0 meaning unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Each variant tag maps to the same layout id. For example,
    // "layout-sw600dp-land/cell_binding_flash_info_0" and "layout/cell_binding_flash_info_0" both
    // give R.layout.cell_binding_flash_info.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check stops an unknown tag from unboxing a null Integer and throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in the table; only 0 and 1 are known.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Only one dependency, the base-adapters mapper of the data binding library, is returned, so the
   * capacity is 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call rather than cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class; its table is built only when InnerBrLookup is first used, which happens
   * on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Id 0 is "_all" and id 1 is "viewModel", the only binding variable named in this module's
     * table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Built lazily on the first getLayoutId call, like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 17 entries, one per tag variant, which is more than the 12 layouts. A layout variant
     * added to getDataBinder also needs its tag added here, or getLayoutId returns 0 for it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>();
    static {
      sKeys.put("layout/activity_notification_onboarding_0", R.layout.activity_notification_onboarding);
      sKeys.put("layout/cell_binding_article_mediation_0", R.layout.cell_binding_article_mediation);
      sKeys.put("layout-sw600dp/cell_binding_article_mediation_0", R.layout.cell_binding_article_mediation);
      sKeys.put("layout/cell_binding_article_smart_0", R.layout.cell_binding_article_smart);
      sKeys.put("layout-sw600dp/cell_binding_article_smart_0", R.layout.cell_binding_article_smart);
      sKeys.put("layout/cell_binding_author_0", R.layout.cell_binding_author);
      sKeys.put("layout/cell_binding_author_header_0", R.layout.cell_binding_author_header);
      sKeys.put("layout/cell_binding_channel_0", R.layout.cell_binding_channel);
      sKeys.put("layout/cell_binding_flash_info_0", R.layout.cell_binding_flash_info);
      sKeys.put("layout-sw600dp/cell_binding_flash_info_0", R.layout.cell_binding_flash_info);
      sKeys.put("layout-sw600dp-land/cell_binding_flash_info_0", R.layout.cell_binding_flash_info);
      sKeys.put("layout/cell_binding_folder_0", R.layout.cell_binding_folder);
      sKeys.put("layout-sw600dp/cell_binding_folder_0", R.layout.cell_binding_folder);
      sKeys.put("layout/cell_binding_related_articles_0", R.layout.cell_binding_related_articles);
      sKeys.put("layout/cell_native_admob_ad_0", R.layout.cell_native_admob_ad);
      sKeys.put("layout/include_binding_folder_bottom_sheet_0", R.layout.include_binding_folder_bottom_sheet);
      sKeys.put("layout/stories_view_0", R.layout.stories_view);
    }
  }
}
