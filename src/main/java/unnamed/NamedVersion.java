/*
 * Pairs a name with a version and keeps a legacy int version beside a long versionCode. The
 * effective code is versionCode, falling back to version only when versionCode is -1. Equality,
 * hashing, toString and parceling all use that effective code, so two objects built with different
 * constructors can be equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class NamedVersion extends AbstractParcelable {
    public static final Parcelable.Creator<NamedVersion> CREATOR = new NamedVersionCreator();
    public final String name;
    @Deprecated
    public final int version;
    public final long versionCode;

    public NamedVersion(String name, int version, long versionCode) {
        this.name = name;
        this.version = version;
        this.versionCode = versionCode;
    }

    public NamedVersion(String name, long versionCode) {
        this.name = name;
        this.versionCode = versionCode;
        // The legacy version is set to -1 when only a long code is given.
        this.version = -1;
    }

    public String getName() {
        return this.name;
    }

    public long getVersionCode() {
        long longVersion = this.versionCode;
        // Example: versionCode -1 with version 7 gives 7; any other versionCode is returned as it
        // is.
        return longVersion == -1 ? this.version : longVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NamedVersion) {
            NamedVersion that = (NamedVersion) obj;
            // Names match when both are null or they are equal. So (n, 7, -1) equals (n, 7L),
            // since both have an effective code of 7.
            if (((getName() != null && getName().equals(that.getName())) || (getName() == null && that.getName() == null))
                    && getVersionCode() == that.getVersionCode()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hashCode(getName(), Long.valueOf(getVersionCode()));
    }

    @Override
    public final String toString() {
        ObjectUtils.ToStringHelper helper = ObjectUtils.toStringHelper(this);
        helper.add("name", getName());
        helper.add("version", Long.valueOf(getVersionCode()));
        return helper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, getName(), false);
        // Field 2 holds the raw legacy version and field 3 holds the effective code.
        ParcelWriter.writeInt(parcel, 2, this.version);
        ParcelWriter.writeLong(parcel, 3, getVersionCode());
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
