/*
 * Parcelable user profile of seven strings in which email and join date are fixed and required
 * non-null, while the other five can be changed and may be null. writeToParcel writes the seven
 * strings in a fixed order and ProfileCreator reads them back in that same order into the
 * constructor. Equals, hashCode and toString cover all seven, and copy gives an independent
 * instance for editing.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfile2 implements Parcelable {
    /**
     * Creator the Android runtime uses to rebuild instances from a parcel written by
     * writeToParcel.
     */
    public static final Parcelable.Creator<UserProfile2> CREATOR = new ProfileCreator();
    public final String email;
    public final String joinDate;
    public String nickName;
    public String skills;
    public String location;
    public String mobileNumber;
    public String officeNumber;

    static final class ProfileCreator implements Parcelable.Creator {
        ProfileCreator() {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must follow writeToParcel's order exactly; a null email or join date in the
            // parcel makes the constructor throw.
            return new UserProfile2(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            return new UserProfile2[i];
        }
    }

    public UserProfile2(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        // Only these two are checked; the other five accept null.
        Intrinsics.checkNotNullParameter(str, "email");
        Intrinsics.checkNotNullParameter(str2, "joinDate");
        this.email = str;
        this.joinDate = str2;
        this.nickName = str3;
        this.skills = str4;
        this.location = str5;
        this.mobileNumber = str6;
        this.officeNumber = str7;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so the flag mask is 0.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfile2)) {
            return false;
        }
        UserProfile2 userProfile2 = (UserProfile2) obj;
        // Fields compare with null-safe equality, so two nulls are equal; because five fields are
        // mutable, equality and hash can change after construction.
        if (!Intrinsics.areEqual(this.email, userProfile2.email) || !Intrinsics.areEqual(this.joinDate, userProfile2.joinDate) || !Intrinsics.areEqual(this.nickName, userProfile2.nickName) || !Intrinsics.areEqual(this.skills, userProfile2.skills) || !Intrinsics.areEqual(this.location, userProfile2.location) || !Intrinsics.areEqual(this.mobileNumber, userProfile2.mobileNumber) || !Intrinsics.areEqual(this.officeNumber, userProfile2.officeNumber)) {
            return false;
        }
        return true;
    }

    /** A copy with the same values; the editor changes the copy, not the shown profile. */
    public UserProfile2 copy() {
        return new UserProfile2(email, joinDate, nickName, skills, location, mobileNumber, officeNumber);
    }

    @Override
    public int hashCode() {
        // Base-31 polynomial over the fields in declaration order with email first and each null
        // field counting as 0; email is hashed directly because the constructor rejects null.
        int hashCode = this.email.hashCode() * 31;
        hashCode = (hashCode + (this.joinDate != null ? this.joinDate.hashCode() : 0)) * 31;
        String str3 = this.nickName;
        hashCode = (hashCode + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.skills;
        hashCode = (hashCode + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.location;
        hashCode = (hashCode + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.mobileNumber;
        hashCode = (hashCode + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.officeNumber;
        return hashCode + (str7 != null ? str7.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Output is labelled CUIUserProfile, not the class name.
        stringBuilder.append("CUIUserProfile(email=");
        stringBuilder.append(this.email);
        stringBuilder.append(", joinDate=");
        stringBuilder.append(this.joinDate);
        stringBuilder.append(", nickName=");
        stringBuilder.append(this.nickName).append(", skills=").append(this.skills).append(", location=");
        stringBuilder.append(this.location).append(", mobileNumber=").append(this.mobileNumber).append(", officeNumber=");
        return stringBuilder.append(this.officeNumber).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Write order defines the parcel layout and must match the read order in ProfileCreator.
        parcel.writeString(this.email);
        parcel.writeString(this.joinDate);
        parcel.writeString(this.nickName);
        parcel.writeString(this.skills);
        parcel.writeString(this.location);
        parcel.writeString(this.mobileNumber);
        parcel.writeString(this.officeNumber);
    }
}
