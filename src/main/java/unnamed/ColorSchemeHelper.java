/*
 * Keeps a fixed, ordered list of sixteen scheme color names and a name-to-color map, both static
 * and shared by all callers, and creates them lazily on first use. Every public lookup first
 * re-resolves all map values through the resolver it was given. The map returned by
 * getSchemeColors is that same shared instance, so a later call with another resolver changes it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorSchemeHelper {
    public static List<String> schemeColorNames;
    public static Map<String, Integer> schemeColorValues;

    public static Map<String, Integer> getSchemeColors(SchemeColorResolver colorResolver) {
        populateSchemeColors(colorResolver);
        return schemeColorValues;
    }

    public static int getSchemeColor(SchemeColorResolver colorResolver, int id) {
        populateSchemeColors(colorResolver);
        // An id indexes the name list, so only 0 to 15 are valid and anything else returns -1. For
        // example, id 4 resolves "accent1" and id 12 resolves "dk1".
        if (id < 0 || id >= schemeColorNames.size()) {
            return -1;
        }
        return colorResolver.resolveColor(schemeColorNames.get(id));
    }

    public static void populateSchemeColors(SchemeColorResolver colorResolver) {
        if (schemeColorValues == null) {
            schemeColorNames = new ArrayList<>();
            schemeColorNames.add("bg1");
            schemeColorNames.add("tx1");
            schemeColorNames.add("bg2");
            schemeColorNames.add("tx2");
            schemeColorNames.add("accent1");
            schemeColorNames.add("accent2");
            schemeColorNames.add("accent3");
            schemeColorNames.add("accent4");
            schemeColorNames.add("accent5");
            schemeColorNames.add("accent6");
            schemeColorNames.add("hlink");
            schemeColorNames.add("folHlink");
            schemeColorNames.add("dk1");
            schemeColorNames.add("lt1");
            schemeColorNames.add("dk2");
            schemeColorNames.add("lt2");
            schemeColorValues = new HashMap<>();
        }
        // The values are cleared and resolved again on every call, even after the lists already
        // exist.
        schemeColorValues.clear();
        for (String name : schemeColorNames) {
            schemeColorValues.put(name, colorResolver.resolveColor(name));
        }
    }
}
