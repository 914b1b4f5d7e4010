package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class PairCreator implements Parcelable.Creator<StringPair> {

  @Override
  public final StringPair createFromParcel(final Parcel in) {
    String name = null;
    String value = null;

    int headerStart = SafeParcelReader.validateObjectHeader(in);
    while (in.dataPosition() < headerStart) {
      final int readInt = in.readInt();
      switch ((char) readInt) {
        case '\u0001':
          name = SafeParcelReader.createString(in, readInt);
          break;
        case '\u0002':
          value = SafeParcelReader.createString(in, readInt);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, readInt);
          break;
      }
    }

    SafeParcelReader.ensureAtEnd(in, headerStart);
    return new StringPair(name, value);
  }

  @Override
  public final StringPair[] newArray(final int size) {
    return new StringPair[size];
  }
}
