/*
 * Carries seven immutable strings through a Parcel. The constructor stores them as given.
 * writeToParcel wraps them in one safe-parcel object whose field ids must stay in step with what
 * StringFieldsParcelCreator reads.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Seven optional strings, fields 1 to 7: agent, instance, local date, local time, source, source name and widget version; StringFieldsParcelCreator reads them back.
 */
public final class StringSpec extends BaseParcelable {
    /**
     * Android looks up this CREATOR field to rebuild instances. Renumbering a field in
     * writeToParcel without changing the creator would make it read the wrong values.
     */
    public static final Parcelable.Creator<StringSpec> CREATOR = new StringFieldsParcelCreator();

    public final String agent;
    public final String instance;
    public final String localDate;
    public final String localTime;
    public final String source;
    public final String sourceName;
    public final String widgetVersion;

    /**
     * No argument is checked, so any of them may be null.
     */
    public StringSpec(String agent, String instance, String localDate, String localTime, String source, String sourceName, String widgetVersion) {
        this.agent = agent;
        this.instance = instance;
        this.localDate = localDate;
        this.localTime = localTime;
        this.source = source;
        this.sourceName = sourceName;
        this.widgetVersion = widgetVersion;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves room for the header and returns its position, and
        // finishObjectHeader later fills in the object's length. Every field must therefore be
        // written between these two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull set to false, a null string is left out entirely, so the reader finds
        // that id missing and keeps its default.
        SafeParcelWriter.writeString(parcel, 1, this.agent, false);
        SafeParcelWriter.writeString(parcel, 2, this.instance, false);
        SafeParcelWriter.writeString(parcel, 3, this.localDate, false);
        SafeParcelWriter.writeString(parcel, 4, this.localTime, false);
        SafeParcelWriter.writeString(parcel, 5, this.source, false);
        SafeParcelWriter.writeString(parcel, 6, this.sourceName, false);
        SafeParcelWriter.writeString(parcel, 7, this.widgetVersion, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
