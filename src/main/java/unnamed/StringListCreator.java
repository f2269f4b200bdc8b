/*
 * Rebuilds a StringListData from a tagged-field parcel: field 1 is read as a string list and field
 * 2 as a string, other ids are skipped, and any field that never appears stays null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StringListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {

        // u marks where this object's fields end in the parcel; reading stops there.
        int u = ParcelReader.validateObjectHeader(parcel);
        ArrayList<String> list = null;
        String str = null;
        while (parcel.dataPosition() < u) {
            int o = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(o)) {
                case 1:
                    list = ParcelReader.createStringList(parcel, o);
                    break;
                case 2:
                    str = ParcelReader.createString(parcel, o);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, o);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, u);
        return new StringListData(list, str);
    }

    @Override
    public final Object[] newArray(int i) {

        return new StringListData[i];
    }
}
