/*
 * Describes one typed configuration value by key, default and type code. Constructing any flag
 * registers it with the FlagProvider singleton, so the static factories both create and register.
 * Reading goes through FlagProvider's reader, and each subclass supplies how its value is read
 * from JSON, SharedPreferences and a Bundle and written to preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * A configuration value with a key and a default, registered with {@link FlagProvider}.
 */
public abstract class ConfigFlag {

    public final String key;
    public final Object defaultValue;
    public final int typeCode;

    /**
     * The first argument is not passed on; the created flag always gets type code 1.
     */
    public static ConfigFlag ofFloat(int unused, String key, float n) {
        return new FloatFlag(1, key, n);
    }

    public static ConfigFlag ofInt(int unused, String key, int n) {
        return new IntFlag(1, key, n);
    }
    public static ConfigFlag ofLong(int unused, String key, long n) {
        return new LongFlag(1, key, n);
    }

    /**
     * Unlike the other factories, this one forwards the caller's type code to the flag.
     */
    public static ConfigFlag ofBoolean(int typeCode, String key, Boolean n) {
        return new BooleanFlag(typeCode, key, n);
    }

    public static ConfigFlag ofString(int unused, String key, String n) {
        return new StringFlag(1, key, n);
    }
    

    public ConfigFlag(int typeCode, String key, Object defaultValue, ConfigFlagMarker marker){
        this.typeCode = typeCode;
        this.key = key;
        this.defaultValue = defaultValue;
        // Registration runs inside the superclass constructor, so the flag is registered before
        // any subclass constructor body has finished.
        FlagProvider.getInstance().register(this);
    }

    public static ConfigFlag ofExperimentId(int typeCode, String key) {
        ConfigFlag flag = ConfigFlag.ofString(1, "gads:sdk_core_constants:experiment_id", null);
        FlagProvider.getInstance().registerExperiment(flag);
        return flag;
    }

    public final int getTypeCode() {
        return typeCode;
    }

    public final Object getValue() {
        // The value is resolved through FlagProvider's reader on every call and is not stored in
        // this object.
        return FlagProvider.getReader().read(this);
    }

    public abstract Object readFromJson(JSONObject json);
    public abstract void writeToPrefs(SharedPreferences.Editor prefs, Object value);
    public abstract Object readFromPrefs(SharedPreferences prefs);
    public abstract Object readFromBundle(Bundle bundle);

    /**
     * @return a default value of {@link ConfigFlag}.
     */
    public final Object getDefaultValue() {
        return defaultValue;
    }

    /**
     * @return the key of {@link ConfigFlag} in shared preference and JSON file.
     */
    public final String getKey() { return key; }

}
