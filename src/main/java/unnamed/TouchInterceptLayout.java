/*
 * Full-size frame that wraps one child view and reports every intercepted touch to a handler. When
 * cleared, it also destroys any web view children.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Custom layout used to observe touch events before passing them to the child view.
 */
public final class TouchInterceptLayout extends FrameLayout {

  public final TouchHandler touchHandler;

  public TouchInterceptLayout(
      Context context, View view, TouchHandler touchHandler) {
    super(context);
    setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    addView(view);
    this.touchHandler = touchHandler;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
    touchHandler.handle(motionEvent);
    // Returning false never takes over the gesture, so the child still receives each event after
    // the handler has seen it.
    return false;
  }

  @Override
  public void removeAllViews() {
    ArrayList<AdWebView> arrayList = new ArrayList<>();
    for (int i = 0; i < getChildCount(); i++) {
      View childAt = getChildAt(i);
      if (childAt != null && (childAt instanceof AdWebView)) {
        arrayList.add((AdWebView) childAt);
      }
    }
    // The web views are collected before removal and destroyed only after they have been detached
    // from this layout.
    super.removeAllViews();
    Iterator<AdWebView> it = arrayList.iterator();
    while (it.hasNext()) {
      it.next().destroy();
    }
  }
}
