package infor;

import android.os.Parcel;
import android.os.Parcelable;

public final class PairCreator implements Parcelable.Creator<StringPair> {

  @Override
  public final StringPair createFromParcel(final Parcel in) {
    String name = null;
    String value = null;

    int headerStart = ParcelReader.readHeader(in);
    while (in.dataPosition() < headerStart) {
      final int readInt = in.readInt();
      switch ((char) readInt) {
        case '\u0001':
          name = ParcelReader.readString(in, readInt);
          break;
        case '\u0002':
          value = ParcelReader.readString(in, readInt);
          break;
        default:
          ParcelReader.skipUnknownField(in, readInt);
          break;
      }
    }

    ParcelReader.assertEnd(in, headerStart);
    return new StringPair(name, value);
  }

  @Override
  public final StringPair[] newArray(final int size) {
    return new StringPair[size];
  }
}
