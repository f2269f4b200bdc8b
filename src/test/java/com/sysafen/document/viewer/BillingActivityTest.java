/*
 * Tests BillingActivity as the host opens it. openPlans clears the static premium state, starts
 * the activity and gives the main looper a second so the product list can arrive. The tests then
 * click plan rows and the purchase button and check the visible layouts, AppState and
 * BillingPrefs. A launched purchase ends unpaid unless StandInStore.completeNextPurchase was
 * called first. In that case the activity switches to the thanks layout and records a "sub"
 * purchase whose data names sub_weekly.
 */
package com.sysafen.document.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StandInStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.AppState;
import unnamed.BillingPrefs;

/** BillingActivity started as the host starts it, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private BillingActivity activity;

    @Before
    public void openPlans() {
        // AppState is static and outlives each test, so a premium flag or purchase data left by
        // the completed-purchase test would otherwise leak into the others.
        AppState.isPremium = false;
        AppState.purchaseData = "";
        activity = Robolectric.buildActivity(BillingActivity.class, new Intent(app, BillingActivity.class)).setup().get();
        settle(1);
    }

    private static void settle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Rows get view holders only once laid out, so the list is measured 1000 pixels wide with
     * unbounded height and laid out in full. Then the holder at the adapter position is clicked; a
     * position with no holder would throw here.
     */
    private void pick(int position) {
        RecyclerView list = activity.productList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void plansLoadAndPickingOneSetsItsPeriod() {
        // Six plans are listed, and before any pick the period text already reads as monthly.
        assertEquals(6, activity.products.size());
        assertEquals(View.VISIBLE, activity.listContainer.getVisibility());
        assertEquals(app.getString(R.string.subsc_month), activity.periodText.getText().toString());
        pick(5);
        assertEquals("document_viewer_lifetime", activity.products.get(activity.selectedIndex).getDetails().getProductId());
        assertEquals(app.getString(R.string.one_time_purchase), activity.periodText.getText().toString());
        pick(4);
        assertEquals(app.getString(R.string.subsc_year), activity.periodText.getText().toString());
    }

    @Test
    public void launchedPurchaseEndsUnpaid() {
        activity.purchaseButtonLayout.performClick();
        // Three seconds of fake time let the launched purchase flow and its callbacks finish
        // before the layouts are checked.
        settle(3);
        assertEquals(View.VISIBLE, activity.plansLayout.getVisibility());
        assertEquals(View.GONE, activity.thanksLayout.getVisibility());
        assertEquals(6, activity.products.size());
        assertFalse(AppState.isPremium);
        assertFalse(BillingPrefs.isPurchased(app));
    }

    @Test
    public void completedPurchaseShowsThanksAndRecordsThePlan() {
        // Called before the click, so the purchase the click launches is the one that completes.
        StandInStore.completeNextPurchase();
        activity.purchaseButtonLayout.performClick();
        settle(3);
        assertEquals(View.VISIBLE, activity.thanksLayout.getVisibility());
        assertEquals(View.GONE, activity.plansLayout.getVisibility());
        assertTrue(AppState.isPremium);
        assertTrue(BillingPrefs.isPurchased(app));
        assertEquals("sub", BillingPrefs.getSubscriptionType(app));
        // purchaseData is checked as text for the productId field, so the assertion holds whatever
        // the order of the other JSON fields.
        assertTrue(AppState.purchaseData.contains("\"productId\":\"sub_weekly\""));
    }
}
