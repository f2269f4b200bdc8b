/*
 * Rebuilds an AccountResolveRequest from a parcel in the tagged-field layout that ParcelReader
 * reads. A header gives the end offset, and each field carries an id that picks which constructor
 * argument it fills. Fields may arrive in any order and unknown ids are skipped. Any id that never
 * appears leaves its argument at 0 or null.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {

        GoogleSignInAccount googleSignInAccount = null;
        int androidGmsCoreVersionCode = 0;
        Account account = null;
        // u is the parcel position where this object's fields end; the loop stops on reaching it.
        int u = ParcelReader.validateObjectHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < u) {
            int o = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(o)) {
                case 1:
                    i = ParcelReader.readInt(parcel, o);
                    break;
                case 2:
                    account = ParcelReader.createParcelable(parcel, o, Account.CREATOR);
                    break;
                case 3:
                    androidGmsCoreVersionCode = ParcelReader.readInt(parcel, o);
                    break;
                case 4:
                    googleSignInAccount = ParcelReader.createParcelable(parcel, o, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, o);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, u);
        return new AccountResolveRequest(i, account, androidGmsCoreVersionCode, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int i) {

        // The framework calls this to size arrays for typed reads; every element starts as null.
        return new AccountResolveRequest[i];
    }
}
