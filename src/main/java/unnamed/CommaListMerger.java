/*
 * Joins two comma-separated lists into one, first trimming commas from the ends of each so the
 * join adds no empty entries at the seam.
 */
package unnamed;

import android.text.TextUtils;

public final class CommaListMerger extends StringMerger {
    // Strips leading and trailing commas; returns null when the string is only commas.
    public static final String trimCommas(String str) {
        // Null or empty input skips the scan and is returned as is. Example: ",a,b," moves start
        // to 1, then the inner scan from the end drops the last comma, sets end to 4 and returns
        // "a,b".
        if (!TextUtils.isEmpty(str)) {
            int start = 0, end = str.length();
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == ',') {
                    start = i + 1;
                } else {
                    for (int j = end; j > 0; j--) {
                        if (str.charAt(j - 1) == ',') {
                            end = j - 1;
                        } else {
                            if (end < start) {
                                return null;
                            }
                            // Input with no comma at either end comes back as the same instance.
                            if (start == 0 && end == str.length()) {
                                return str;
                            }
                            return str.substring(start, end);
                        }
                    }
                }
            }
            return null;
        }
        return str;
    }

    @Override
    public final String merge(String str, String str2) {
        str = trimCommas(str);
        str2 = trimCommas(str2);
        // If either side is empty or null after trimming, the other is returned alone. For example
        // "a," and ",b" give "a,b", while "," and "c" give "c".
        if (TextUtils.isEmpty(str)) {
            return str2;
        }
        return TextUtils.isEmpty(str2) ? str : String.format("%s,%s", str, str2);
    }

}
