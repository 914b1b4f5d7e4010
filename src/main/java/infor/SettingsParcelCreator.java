/*
 * Rebuilds an AuthInfo from a safe-parcel: tagged fields are read until the object's end position
 * and switched on their field id, each id with its own reader for strings, longs, ints, booleans,
 * a nullable Boolean or a string list. Ids with no case, among them 1, 17 and 20, are skipped.
 * Each local starts at the value the constructor gets when its field is absent.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SettingsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent-field defaults: ids 9 and 16 default to true, the other booleans to false,
        // numbers to 0, and strings and the list to null.
        boolean bool9 = true;
        boolean bool16 = true;
        boolean bool10 = false;
        int int15 = 0;
        boolean bool18 = false;
        long long6 = 0L;
        long long7 = 0L;
        long long13 = 0L;
        long long14 = 0L;
        long long22 = 0L;
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        String string8 = null;
        String string12 = null;
        String string19 = null;
        Boolean bool21 = null;
        ArrayList<String> list23 = null;
        String string24 = null;
        // Id 25 alone defaults to an empty string rather than null, so a parcel without it still
        // yields a non-null value.
        String string25 = "";
        // Id 11 defaults to -2147483648, the smallest int widened to long, rather than 0.
        long long11 = -2147483648L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id.
            switch ((char) header) {
                case 2:
                    string2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    string3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    string4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    string5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    long6 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    long7 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    string8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    bool9 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    bool10 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    long11 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    string12 = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    long13 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    long14 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    int15 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    bool16 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    bool18 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    string19 = SafeParcelReader.createString(parcel, header);
                    break;
                case 21: {
                    // nullable Boolean: a zero-sized field means null
                    int size = SafeParcelReader.readSize(parcel, header);
                    if (size == 0) {
                        bool21 = null;
                        break;
                    }
                    // A present value must be exactly one 4-byte int; any other size aborts
                    // parsing with ParseException.
                    if (size != 4) throw new SafeParcelReader.ParseException("Expected size 4 got " + size, parcel);
                    // Any nonzero int reads as true, so 1 gives TRUE and 0 gives FALSE, both
                    // distinct from the null of an empty field.
                    bool21 = parcel.readInt() != 0;
                    break;
                }
                case 22:
                    long22 = SafeParcelReader.readLong(parcel, header);
                    break;
                case 23:
                    list23 = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 24:
                    string24 = SafeParcelReader.createString(parcel, header);
                    break;
                case 25:
                    string25 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped so parsing resumes at the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails unless reading ended exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order, leaving out 17 and 20; each local must match its
        // constructor slot by type and position.
        return new AuthInfo(string2, string3, string4, string5, long6, long7, string8, bool9, bool10, long11, string12, long13, long14, int15, bool16, bool18, string19, bool21, long22, list23, string24, string25);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array of the requested length for the Parcelable.Creator contract.
        return new AuthInfo[i];
    }
}
