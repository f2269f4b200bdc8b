/*
 * Keeps billing state in static fields that last only as long as the process: purchase data,
 * auto-renew, premium, and a status that starts as "START".
 */
package unnamed;

/**
 * Billing state of the running app: the last purchase's data (its store JSON), whether it renews,
 * the premium flag a completed purchase sets, and the run status ("START" while the app runs
 * normally; the plans screen opens its policy pages only then).
 */
public class AppState {
    public static String status = "START";
    public static String purchaseData = "";
    public static boolean autoRenewing = false;
    public static boolean isPremium = false;
}
