/*
 * Binds a layout's views to typed fields. bind takes the inflated root, looks up nineteen required
 * descendant views by resource ID in a fixed order, and returns a binding that holds them together
 * with the root. The lookups stop at the first ID that is not found, and a NullPointerException
 * names that resource. The binding only keeps references: it inflates nothing and has no other
 * state. It must therefore be built from a view that already contains the whole layout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sysafen.document.viewer.R;

public final class ViewerLayoutBinding {
    /**
     * The very view passed to bind, cast to RelativeLayout. Every other field is a descendant
     * found under it.
     */
    public final RelativeLayout rootView;
    public final LinearLayout llLayout;
    /**
     * Despite its name this is a LinearLayout, bound from R.id.RRloading. R.id.RRmain, below, is
     * the RelativeLayout.
     */
    public final LinearLayout rrLoading;
    public final RelativeLayout rrMain;
    public final LinearLayout adContainer;
    public final FrameLayout adViewContainer;
    /**
     * Bound from R.id.coordinatorLayoutMainFrame and typed as ConstraintLayout, so the layout must
     * declare that view type.
     */
    public final ConstraintLayout coordinatorLayoutMainFrame;
    public final ImageView icBack;
    public final ImageView imgScreenMode;
    public final ImageView imgRoate;
    public final LinearLayout layoutAds;
    public final LinearLayout llActionLayout;
    public final LinearLayout llMainFrame;
    public final TextView loading;
    public final RelativeLayout loadingThumb;
    /**
     * Bound from R.id.mPageCountView.
     */
    public final TextView pageCountView;
    /**
     * Bound from R.id.progress_bar. It is a Lottie animation view, not a platform progress widget.
     */
    public final LottieAnimationView progressBar;
    /**
     * Bound from R.id.recycleview.
     */
    public final RecyclerView recycleView;
    public final RelativeLayout relativeLayout3;
    /**
     * Typed only as View, so the layout may declare R.id.txtMessageAds as any view class.
     */
    public final View txtMessageAds;

    /**
     * Arguments are assigned by position in the order bind finds them. Several neighbours share a
     * type (five LinearLayouts, three ImageViews), so swapping two of them still compiles but
     * binds the wrong views.
     */
    public ViewerLayoutBinding(RelativeLayout viewer, LinearLayout layout, LinearLayout linearLayout, RelativeLayout relativeLayout, LinearLayout linearLayout2, FrameLayout frameLayout, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView, RelativeLayout relativeLayout2, TextView textView2, LottieAnimationView lottieAnimationView, RecyclerView recyclerView, RelativeLayout relativeLayout3, View view) {
        this.rootView = viewer;
        this.llLayout = layout;
        this.rrLoading = linearLayout;
        this.rrMain = relativeLayout;
        this.adContainer = linearLayout2;
        this.adViewContainer = frameLayout;
        this.coordinatorLayoutMainFrame = constraintLayout;
        this.icBack = imageView;
        this.imgScreenMode = imageView2;
        this.imgRoate = imageView3;
        this.layoutAds = linearLayout3;
        this.llActionLayout = linearLayout4;
        this.llMainFrame = linearLayout5;
        this.loading = textView;
        this.loadingThumb = relativeLayout2;
        this.pageCountView = textView2;
        this.progressBar = lottieAnimationView;
        this.recycleView = recyclerView;
        this.relativeLayout3 = relativeLayout3;
        this.txtMessageAds = view;
    }

    public static ViewerLayoutBinding bind(View view) {
        // i always holds the ID currently being looked up. When a lookup returns null, the throw
        // at the end can then name that ID.
        int i = R.id.LLlayout;
        // findChildViewById searches the descendants of view. The cast throws ClassCastException
        // if the view with this ID is of an unrelated type.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.LLlayout);
        // Each lookup runs only if the one before it succeeded. The first null result falls out of
        // every block to the throw, and later IDs are not checked.
        if (linearLayout != null) {
            i = R.id.RRloading;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.RRloading);
            if (linearLayout2 != null) {
                i = R.id.RRmain;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.RRmain);
                if (relativeLayout != null) {
                    i = R.id.ad_container;
                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ad_container);
                    if (linearLayout3 != null) {
                        i = R.id.ad_view_container;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_view_container);
                        if (frameLayout != null) {
                            i = R.id.coordinatorLayoutMainFrame;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.coordinatorLayoutMainFrame);
                            if (constraintLayout != null) {
                                i = R.id.ic_back;
                                // The three ImageViews are bound in the order ic_back,
                                // imgScreenMode, imgroate, matching the constructor's imageView,
                                // imageView2 and imageView3.
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_back);
                                if (imageView != null) {
                                    i = R.id.imgScreenMode;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgScreenMode);
                                    if (imageView2 != null) {
                                        i = R.id.imgroate;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgroate);
                                        if (imageView3 != null) {
                                            i = R.id.layoutads;
                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutads);
                                            if (linearLayout4 != null) {
                                                i = R.id.llActionLayout;
                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llActionLayout);
                                                if (linearLayout5 != null) {
                                                    i = R.id.llmainframe;
                                                    // R.id.llmainframe fills llMainFrame. This is the
                                                    // third LinearLayout in this nested chain but the
                                                    // fifth LinearLayout argument of the constructor.
                                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llmainframe);
                                                    if (linearLayout6 != null) {
                                                        i = R.id.loading;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.loading);
                                                        if (textView != null) {
                                                            i = R.id.loadingthumb;
                                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.loadingthumb);
                                                            if (relativeLayout2 != null) {
                                                                i = R.id.mPageCountView;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.mPageCountView);
                                                                if (textView2 != null) {
                                                                    i = R.id.progress_bar;
                                                                    // The layout must declare R.id.progress_bar as a
                                                                    // LottieAnimationView or a subclass, or this cast
                                                                    // fails.
                                                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                                                    if (lottieAnimationView != null) {
                                                                        i = R.id.recycleview;
                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycleview);
                                                                        if (recyclerView != null) {
                                                                            i = R.id.relativeLayout3;
                                                                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout3);
                                                                            if (relativeLayout3 != null) {
                                                                                i = R.id.txtMessageAds;
                                                                                // The only lookup without a cast, matching the plain
                                                                                // View field.
                                                                                View messageView = ViewBindings.findChildViewById(view, R.id.txtMessageAds);
                                                                                if (messageView != null) {
                                                                                    // Reached only when all nineteen lookups succeed.
                                                                                    // The root itself is cast to RelativeLayout, so
                                                                                    // passing a child or a root of another type throws
                                                                                    // ClassCastException.
                                                                                    return new ViewerLayoutBinding((RelativeLayout) view, linearLayout, linearLayout2, relativeLayout, linearLayout3, frameLayout, constraintLayout, imageView, imageView2, imageView3, linearLayout4, linearLayout5, linearLayout6, textView, relativeLayout2, textView2, lottieAnimationView, recyclerView, relativeLayout3, messageView);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. For example, if R.id.ic_back is missing, i
        // still holds that ID, and the message ends with its full name as getResourceName gives
        // it, in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
