/*
 * Binds a document screen's layout. bind looks up ten child views under a RelativeLayout root by
 * resource id and stores them, with the root, in final fields. Each lookup is checked in turn, and
 * the first view that is missing ends binding with a NullPointerException naming that id. A
 * binding made by bind therefore holds only non-null views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.sysafen.document.viewer.R;

public final class DocumentViewBinding {
  public final RelativeLayout rootView;

  public final LinearLayout LLlayout;

  public final LinearLayout LLww;

  public final LinearLayout RRloading;

  public final ImageView icBack;

  public final ImageView imgroate;

  public final LinearLayout llActionLayout;

  public final LinearLayout llmainframe;

  public final TextView loading;

  public final TextView mPageCountView;

  public final LottieAnimationView progressBar;

  public DocumentViewBinding(RelativeLayout rootView, LinearLayout LLlayout,
      LinearLayout LLww, LinearLayout RRloading, ImageView icBack,
      ImageView imgroate, LinearLayout llActionLayout,
      LinearLayout llmainframe, TextView loading,
      TextView mPageCountView, LottieAnimationView progressBar) {
    this.rootView = rootView;
    this.LLlayout = LLlayout;
    this.LLww = LLww;
    this.RRloading = RRloading;
    this.icBack = icBack;
    this.imgroate = imgroate;
    this.llActionLayout = llActionLayout;
    this.llmainframe = llmainframe;
    this.loading = loading;
    this.mPageCountView = mPageCountView;
    this.progressBar = progressBar;
  }

  /**
   * The root is cast to RelativeLayout only at the end, so a root of another type fails with
   * ClassCastException after all ten children have been found.
   */
  public static DocumentViewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is absent.
    int id;
    missingId: {
      // id is set before each find, not after it, so after a break it still holds the id whose
      // lookup failed.
      id = R.id.LLlayout;
      LinearLayout LLlayout = (LinearLayout) ViewLookup.find(rootView, id);
      if (LLlayout == null) {
        break missingId;
      }

      id = R.id.LLww;
      LinearLayout LLww = (LinearLayout) ViewLookup.find(rootView, id);
      if (LLww == null) {
        break missingId;
      }

      id = R.id.RRloading;
      LinearLayout RRloading = (LinearLayout) ViewLookup.find(rootView, id);
      if (RRloading == null) {
        break missingId;
      }

      // Resource names don't always match field names: ic_back binds to icBack here, and
      // progress_bar binds to progressBar below.
      id = R.id.ic_back;
      ImageView icBack = (ImageView) ViewLookup.find(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.imgroate;
      ImageView imgroate = (ImageView) ViewLookup.find(rootView, id);
      if (imgroate == null) {
        break missingId;
      }

      id = R.id.llActionLayout;
      LinearLayout llActionLayout = (LinearLayout) ViewLookup.find(rootView, id);
      if (llActionLayout == null) {
        break missingId;
      }

      id = R.id.llmainframe;
      LinearLayout llmainframe = (LinearLayout) ViewLookup.find(rootView, id);
      if (llmainframe == null) {
        break missingId;
      }

      id = R.id.loading;
      TextView loading = (TextView) ViewLookup.find(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mPageCountView;
      TextView mPageCountView = (TextView) ViewLookup.find(rootView, id);
      if (mPageCountView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LottieAnimationView progressBar = (LottieAnimationView) ViewLookup.find(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; apart from a break, this return is the only way
      // out of the block.
      return new DocumentViewBinding((RelativeLayout) rootView, LLlayout, LLww, RRloading, icBack,
          imgroate, llActionLayout, llmainframe, loading, mPageCountView, progressBar);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is not known.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
