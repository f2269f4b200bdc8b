/*
 * Calls computeExpiryDate on a ManageBillingActivity made with new, outside any lifecycle, with a
 * purchase time in milliseconds and a product id. The returned text is parsed with the
 * Date.toString pattern in Locale.US, and the tests check that it is the first renewal after now.
 */
package com.sysafen.document.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/** ManageBillingActivity.computeExpiryDate: the next renewal or end date of the stored plan. */
@RunWith(RobolectricTestRunner.class)
public class ManageBillingActivityTest {
    private static final long WEEK = 7L * 24 * 3600 * 1000;

    private static Calendar parse(String text) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text));
        return cal;
    }

    @Test
    public void monthlyPlanBoughtOnThe31stKeepsTheLastDayOfFebruary() throws Exception {
        long bought = new GregorianCalendar(2023, Calendar.JANUARY, 31, 10, 0).getTimeInMillis();
        Calendar next = parse(new ManageBillingActivity().computeExpiryDate(bought, "sub_monthly"));
        // Jan 31 -> Feb 28 (2023 has no Feb 29), and every later step stays on the 28th
        assertEquals(28, next.get(Calendar.DAY_OF_MONTH));
        // A future result whose date one month earlier is already past is the first renewal after
        // now.
        assertTrue(next.getTime().after(new Date()));
        next.add(Calendar.MONTH, -1);
        assertTrue(next.getTime().before(new Date()));
    }

    @Test
    public void pastWeeklyPurchaseMovesPastToday() throws Exception {
        // Ten weeks and one hour ago, so it takes 11 weekly steps to pass now, and the 11th lands
        // less than a week ahead.
        long bought = System.currentTimeMillis() - 10 * WEEK - 3600 * 1000;
        ManageBillingActivity activity = new ManageBillingActivity();
        String next = activity.computeExpiryDate(bought, "sub_weekly");
        long renews = parse(next).getTimeInMillis();
        assertTrue(renews > System.currentTimeMillis());
        assertTrue(renews - System.currentTimeMillis() <= WEEK);
        // The text has no milliseconds, so bought is cut to whole seconds too; e.g. a purchase
        // ending in 123 ms parses back 123 ms short, and the difference is then exactly 11 weeks.
        assertEquals(11 * WEEK, renews - bought / 1000 * 1000);
        // The same text is also stored in the expiryDate field.
        assertEquals(next, activity.expiryDate);
    }

    @Test
    public void unknownProductReturnsThePurchaseDate() {
        // An unknown id gets no renewal step, and the purchase date's Date.toString text comes
        // back as it is.
        long bought = System.currentTimeMillis() - 40 * WEEK;
        assertEquals(String.valueOf(new Date(bought)),
                new ManageBillingActivity().computeExpiryDate(bought, "sub_unknown"));
    }
}
