/*
 * Holds two static settings: the comma-separated subscription plan ids and the name of the banner
 * ad network.
 */
package unnamed;

/**
 * Fixed settings of the billing and ad screens: the subscription plans offered (comma
 * separated store ids) and the ad network the banners come from ("admob" or "adx").
 */
public class AppConfig {
    public static String subscriptionIds = "sub_weekly,sub_monthly,sub_three_month,sub_six_monthly,sub_yearly";
    public static String adNetwork = "admob";
}
