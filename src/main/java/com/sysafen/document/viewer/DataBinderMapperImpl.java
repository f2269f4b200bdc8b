/*
 * Turns an inflated root view into the generated binding class for its layout. A static table maps
 * each R.layout id to a dense local number from 1 to 46. getDataBinder looks the id up, insists
 * the root view carries a tag, then switches on the local number and checks the exact tag string
 * before constructing the binding. Ids not in the table yield null. collectDependencies names the
 * base adapters mapper and the com.daltevan.simplesearchview mapper as the mappers this one
 * depends on.
 */
package com.sysafen.document.viewer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityAskPermissionBinding;
import unnamed.ContentSplashBinding;
import unnamed.HomeItemBinding;
import unnamed.ActivitySearchBinding;
import unnamed.ActivitySplashBinding;
import unnamed.DialogAskPasswordBinding;
import unnamed.ItemFileExtractorBinding;
import unnamed.BottomSheetSortingSimpleCustomBinding;
import unnamed.DialogConfirmDeleteBinding;
import unnamed.ItemFileExtractorHeaderBinding;
import unnamed.BottomSheetViewSimpleCustomBinding;
import unnamed.DialogCreateCompressFileBinding;
import unnamed.ItemFileInfoBinding;
import unnamed.ContentAskPermissionBinding;
import unnamed.DialogErrorOpenBinding;
import unnamed.ItemLngBinding;
import unnamed.ContentCategoryBinding;
import unnamed.DialogExitBinding;
import unnamed.ItemMediaFileRenameBinding;
import unnamed.ActivityCategoryBinding;
import unnamed.ContentChooseLaunageBinding;
import unnamed.DialogGotoPageBinding;
import unnamed.ItemMediaFilesBinding;
import unnamed.ActivityChooseLaunageBinding;
import unnamed.ContentFileExtractBinding;
import unnamed.DialogSuccessfullyZipBinding;
import unnamed.LayoutCenterLoaderBinding;
import unnamed.ActivityFileExtractBinding;
import unnamed.ContentHomeBinding;
import unnamed.DialogWarningMsgBinding;
import unnamed.LayoutPdfAppbarBinding;
import unnamed.ActivityHomeBinding;
import unnamed.ContentIntermediateSplashBinding;
import unnamed.DialogWriteAccessBinding;
import unnamed.NativeHomePageBinding;
import unnamed.ActivityIntermediateSplashBinding;
import unnamed.ContentOfficeReadBinding;
import unnamed.ContentOfficeReadLargeBinding;
import unnamed.FgThumbnailsBinding;
import unnamed.NoRecordBinding;
import unnamed.ActivityOfficeReadBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.ContentPdfReadBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.FgThumbnailsItemBinding;
import unnamed.TopNoRecordBinding;
import unnamed.ActivityPdfReadBinding;
import unnamed.ContentSearchBinding;
import unnamed.FragmentFileExtractFileExploreBinding;

/**
 * Its only state is the static LAYOUT_IDS table, which is filled once when the class initializes
 * and is afterwards only read by the getDataBinder overloads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local case numbers 1 to 46; the initial capacity of
   * 46 matches the count put in below. Numbering starts at 1 because SparseIntArray.get returns 0
   * for a missing key, so 0 can only mean the id belongs to no layout of this module.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(46);

  static {
    // Entries follow the alphabetical order of the layout names. Each value must equal the case
    // label in getDataBinder that builds that layout's binding. Adding a layout needs both a new
    // put with the next number (47) and a matching case; with only the put, the switch would find
    // no case and the method would return null.
    LAYOUT_IDS.put(R.layout.activity_ask_permission, 1);
    LAYOUT_IDS.put(R.layout.activity_category, 2);
    LAYOUT_IDS.put(R.layout.activity_choose_launage, 3);
    LAYOUT_IDS.put(R.layout.activity_file_extract, 4);
    LAYOUT_IDS.put(R.layout.activity_home, 5);
    LAYOUT_IDS.put(R.layout.activity_intermediate_splash, 6);
    LAYOUT_IDS.put(R.layout.activity_office_read, 7);
    LAYOUT_IDS.put(R.layout.activity_pdf_read, 8);
    LAYOUT_IDS.put(R.layout.activity_search, 9);
    LAYOUT_IDS.put(R.layout.activity_splash, 10);
    LAYOUT_IDS.put(R.layout.bottom_sheet_sorting_simple_custom, 11);
    LAYOUT_IDS.put(R.layout.bottom_sheet_view_simple_custom, 12);
    LAYOUT_IDS.put(R.layout.content_ask_permission, 13);
    LAYOUT_IDS.put(R.layout.content_category, 14);
    LAYOUT_IDS.put(R.layout.content_choose_launage, 15);
    LAYOUT_IDS.put(R.layout.content_file_extract, 16);
    LAYOUT_IDS.put(R.layout.content_home, 17);
    LAYOUT_IDS.put(R.layout.content_intermediate_splash, 18);
    LAYOUT_IDS.put(R.layout.content_office_read, 19);
    LAYOUT_IDS.put(R.layout.content_pdf_read, 20);
    LAYOUT_IDS.put(R.layout.content_search, 21);
    LAYOUT_IDS.put(R.layout.content_splash, 22);
    LAYOUT_IDS.put(R.layout.dialog_ask_password, 23);
    LAYOUT_IDS.put(R.layout.dialog_confirm_delete, 24);
    LAYOUT_IDS.put(R.layout.dialog_create_compress_file, 25);
    LAYOUT_IDS.put(R.layout.dialog_error_open, 26);
    LAYOUT_IDS.put(R.layout.dialog_exit, 27);
    LAYOUT_IDS.put(R.layout.dialog_goto_page, 28);
    LAYOUT_IDS.put(R.layout.dialog_successfully_zip, 29);
    LAYOUT_IDS.put(R.layout.dialog_warning_msg, 30);
    LAYOUT_IDS.put(R.layout.dialog_write_access, 31);
    LAYOUT_IDS.put(R.layout.fg_thumbnails, 32);
    LAYOUT_IDS.put(R.layout.fg_thumbnails_item, 33);
    LAYOUT_IDS.put(R.layout.fragment_file_extract_file_explore, 34);
    LAYOUT_IDS.put(R.layout.home_item, 35);
    LAYOUT_IDS.put(R.layout.item_file_extractor, 36);
    LAYOUT_IDS.put(R.layout.item_file_extractor_header, 37);
    LAYOUT_IDS.put(R.layout.item_file_info, 38);
    LAYOUT_IDS.put(R.layout.item_lng, 39);
    LAYOUT_IDS.put(R.layout.item_media_file_rename, 40);
    LAYOUT_IDS.put(R.layout.item_media_files, 41);
    LAYOUT_IDS.put(R.layout.layout_center_loader, 42);
    LAYOUT_IDS.put(R.layout.layout_pdf_appbar, 43);
    LAYOUT_IDS.put(R.layout.native_home_page, 44);
    LAYOUT_IDS.put(R.layout.no_record, 45);
    LAYOUT_IDS.put(R.layout.top_no_record, 46);
  }

  /**
   * Each call builds a new list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added; the order is base adapters first, then the
    // search-view module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Links in the mapper of the com.daltevan.simplesearchview package. As shown in that class,
    // its table is empty, so it contributes its own base-adapters dependency and no bindings of
    // its own.
    result.add(new com.daltevan.simplesearchview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view: for a layout id from the table it either returns a new binding or
   * throws, and for any other id it returns null. Worked case: R.layout.dialog_exit gives local
   * 27, and a root tagged "layout/dialog_exit_0" produces a DialogExitBinding built from component
   * and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids, including layouts of other modules, read back as 0 here.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // view is dereferenced only after the id is found, so a null view with an unknown id returns
      // null rather than throwing.
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here with a generic RuntimeException, before
      // any case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default branch is needed: every value above 0 that the table can produce has a case,
      // from 1 through 46.
      switch(localizedLayoutId) {
        // Each case follows one pattern: compare the tag string, build the binding from the same
        // component and view, or throw IllegalArgumentException naming the layout and echoing the
        // received tag. The literal is the receiver of equals, so a tag that is not a String
        // simply fails the match and lands on the throw.
        case  1: {
          if ("layout/activity_ask_permission_0".equals(tag)) {
            return new ActivityAskPermissionBinding(component, view);
          }
          // Example message: a root tagged "layout/home_item_0" passed with
          // R.layout.activity_category reads "The tag for activity_category is invalid. Received:
          // layout/home_item_0".
          throw new IllegalArgumentException("The tag for activity_ask_permission is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_category_0".equals(tag)) {
            return new ActivityCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_choose_launage_0".equals(tag)) {
            return new ActivityChooseLaunageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_launage is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_file_extract_0".equals(tag)) {
            return new ActivityFileExtractBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_extract is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_intermediate_splash_0".equals(tag)) {
            return new ActivityIntermediateSplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intermediate_splash is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_office_read_0".equals(tag)) {
            return new ActivityOfficeReadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_office_read is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_pdf_read_0".equals(tag)) {
            return new ActivityPdfReadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_read is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/bottom_sheet_sorting_simple_custom_0".equals(tag)) {
            return new BottomSheetSortingSimpleCustomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_sorting_simple_custom is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/bottom_sheet_view_simple_custom_0".equals(tag)) {
            return new BottomSheetViewSimpleCustomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_view_simple_custom is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/content_ask_permission_0".equals(tag)) {
            return new ContentAskPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_ask_permission is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/content_category_0".equals(tag)) {
            return new ContentCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_category is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/content_choose_launage_0".equals(tag)) {
            return new ContentChooseLaunageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_choose_launage is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/content_file_extract_0".equals(tag)) {
            return new ContentFileExtractBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_file_extract is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/content_home_0".equals(tag)) {
            return new ContentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_home is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/content_intermediate_splash_0".equals(tag)) {
            return new ContentIntermediateSplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_intermediate_splash is invalid. Received: " + tag);
        }
        // This is the only layout with two variants. The tag tells whether the root came from
        // layout-large or default resources, and each variant gets its own binding class. Example:
        // a root tagged "layout-large/content_office_read_0" returns
        // ContentOfficeReadLargeBinding, one tagged "layout/content_office_read_0" returns
        // ContentOfficeReadBinding, and anything else throws.
        case  19: {
          if ("layout-large/content_office_read_0".equals(tag)) {
            return new ContentOfficeReadLargeBinding(component, view);
          }
          if ("layout/content_office_read_0".equals(tag)) {
            return new ContentOfficeReadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_office_read is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/content_pdf_read_0".equals(tag)) {
            return new ContentPdfReadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_pdf_read is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/content_search_0".equals(tag)) {
            return new ContentSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_search is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/content_splash_0".equals(tag)) {
            return new ContentSplashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_splash is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/dialog_ask_password_0".equals(tag)) {
            return new DialogAskPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ask_password is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/dialog_confirm_delete_0".equals(tag)) {
            return new DialogConfirmDeleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_delete is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/dialog_create_compress_file_0".equals(tag)) {
            return new DialogCreateCompressFileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_compress_file is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/dialog_error_open_0".equals(tag)) {
            return new DialogErrorOpenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_error_open is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/dialog_exit_0".equals(tag)) {
            return new DialogExitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/dialog_goto_page_0".equals(tag)) {
            return new DialogGotoPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_goto_page is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/dialog_successfully_zip_0".equals(tag)) {
            return new DialogSuccessfullyZipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_successfully_zip is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/dialog_warning_msg_0".equals(tag)) {
            return new DialogWarningMsgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_warning_msg is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/dialog_write_access_0".equals(tag)) {
            return new DialogWriteAccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_write_access is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fg_thumbnails_0".equals(tag)) {
            return new FgThumbnailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_thumbnails is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fg_thumbnails_item_0".equals(tag)) {
            return new FgThumbnailsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_thumbnails_item is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_file_extract_file_explore_0".equals(tag)) {
            return new FragmentFileExtractFileExploreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_extract_file_explore is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/home_item_0".equals(tag)) {
            return new HomeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/item_file_extractor_0".equals(tag)) {
            return new ItemFileExtractorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_extractor is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/item_file_extractor_header_0".equals(tag)) {
            return new ItemFileExtractorHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_extractor_header is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/item_file_info_0".equals(tag)) {
            return new ItemFileInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_info is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/item_lng_0".equals(tag)) {
            return new ItemLngBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lng is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/item_media_file_rename_0".equals(tag)) {
            return new ItemMediaFileRenameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_file_rename is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/item_media_files_0".equals(tag)) {
            return new ItemMediaFilesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_files is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/layout_center_loader_0".equals(tag)) {
            return new LayoutCenterLoaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_center_loader is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/layout_pdf_appbar_0".equals(tag)) {
            return new LayoutPdfAppbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pdf_appbar is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/native_home_page_0".equals(tag)) {
            return new NativeHomePageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for native_home_page is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/no_record_0".equals(tag)) {
            return new NoRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for no_record is invalid. Received: " + tag);
        }
        // This is the last table entry; a new layout's case goes after this one, using the number
        // given to it in LAYOUT_IDS.
        case  46: {
          if ("layout/top_no_record_0".equals(tag)) {
            return new TopNoRecordBinding(component, view);
          }
          // Like every other case, this throws for a mismatched tag, so a layout id paired with
          // another layout's root fails with an exception instead of returning a binding of the
          // wrong type.
          throw new IllegalArgumentException("The tag for top_no_record is invalid. Received: " + tag);
        }
      }
    }
    // With the current table this is reached only for ids outside it, since every matching case
    // returns or throws. Null tells the caller that this mapper has no binding for the id.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. It reads the tag of the first view only and
   * ends in null for every layout id, because no case here builds a multi-root binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before views[0] is touched, which avoids an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The id is mapped only to decide whether to check the tag; the local number is not used any
    // further.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a listed layout this check is the only effect: an untagged first view throws, and a
      // tagged one still falls through to null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the checks ends here, for listed and unlisted ids alike.
    return null;
  }

  /**
   * The method returns 0 for every argument, null included, and never reads the string.
   */
  @Override
  public int getLayoutId(String tag) {
    // Bindings of this module are made through their layout ids, never looked up by tag.
    return 0;
  }

  /**
   * Example: convertBrIdToString(0) gives "_all", while 1 or -1 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No layout declares variables, so only the id 0 ("_all") exists.
    return localId == 0 ? "_all" : null;
  }
}
