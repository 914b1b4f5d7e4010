/*
 * Parcelable value holding the state of a user-details edit: the profile, a temporary avatar file,
 * and flags for whether the avatar was saved to a file and whether it should be deleted.
 * writeToParcel and CREATOR must agree on the order of the fields. That order is a presence int
 * followed by the profile, then the file as a Serializable, then two 0/1 ints. equals and hashCode
 * both cover all four fields, so equal snapshots hash alike. getProfile exposes the profile to
 * callers that read it as profile.
 */
package infor;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class UserDetailsProfileSnapshot implements Parcelable {
   public static final Parcelable.Creator<UserDetailsProfileSnapshot> CREATOR;
   public final File avatarTempFile;
   public final boolean avatarSavedToFile;
   public final UserProfile2 userProfile;
   public final boolean shouldDeleteAvatar;

   static {
      // Reads the fields in exactly the order writeToParcel writes them; changing the order on
      // only one side would misread every later field.
      CREATOR = new Parcelable.Creator<UserDetailsProfileSnapshot>() {
         public UserDetailsProfileSnapshot createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            UserProfile2 profile;
            // 0 marks an absent profile, matching the 0 that writeToParcel writes for null. Any
            // other value means the profile's own parcel data follows.
            if(parcel.readInt() == 0) {
               profile = null;
            } else {
               profile = UserProfile2.CREATOR.createFromParcel(parcel);
            }

            // The file comes back through Java serialization. A null written by writeSerializable
            // reads back as null, so the cast to File is still valid.
            Serializable tempFile = parcel.readSerializable();
            boolean savedToFile;
            // Any nonzero int counts as true, although writeToParcel only ever writes 0 or 1.
            if(parcel.readInt() != 0) {
               savedToFile = true;
            } else {
               savedToFile = false;
            }

            boolean deleteAvatar;
            if(parcel.readInt() != 0) {
               deleteAvatar = true;
            } else {
               deleteAvatar = false;
            }

            return new UserDetailsProfileSnapshot(profile, (File)tempFile, savedToFile, deleteAvatar);
         }

         public UserDetailsProfileSnapshot[] newArray(int size) {
            // Every slot of the new array is null until it is filled.
            return new UserDetailsProfileSnapshot[size];
         }
      };
   }

   public UserDetailsProfileSnapshot(UserProfile2 userProfile, File avatarTempFile, boolean avatarSavedToFile, boolean shouldDeleteAvatar) {
      this.userProfile = userProfile;
      this.avatarTempFile = avatarTempFile;
      this.avatarSavedToFile = avatarSavedToFile;
      this.shouldDeleteAvatar = shouldDeleteAvatar;
   }

   /** The profile being edited (read as `profile` by the avatar view model's observer). */
   public UserProfile2 getProfile() {
      return userProfile;
   }

   public int describeContents() {
      // 0 reports that the parcel carries no file descriptors.
      return 0;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof UserDetailsProfileSnapshot)) {
         return false;
      } else {
         UserDetailsProfileSnapshot snapshot = (UserDetailsProfileSnapshot)other;
         // Intrinsics.areEqual treats two nulls as equal, so two snapshots with no profile and no
         // temp file can still be equal.
         if(!Intrinsics.areEqual(this.userProfile, snapshot.userProfile)) {
            return false;
         } else if(!Intrinsics.areEqual(this.avatarTempFile, snapshot.avatarTempFile)) {
            return false;
         } else if(this.avatarSavedToFile != snapshot.avatarSavedToFile) {
            return false;
         } else {
            return this.shouldDeleteAvatar == snapshot.shouldDeleteAvatar;
         }
      }
   }

   public int hashCode() {
      UserProfile2 profile = this.userProfile;
      int profileHash;
      if(profile == null) {
         // A null profile or file contributes 0, so hashCode never dereferences null.
         profileHash = 0;
      } else {
         profileHash = profile.hashCode();
      }

      File tempFile = this.avatarTempFile;
      int fileHash;
      if(tempFile == null) {
         fileHash = 0;
      } else {
         fileHash = tempFile.hashCode();
      }

      int savedHash = this.avatarSavedToFile ? 1 : 0;
      int deleteHash = this.shouldDeleteAvatar ? 1 : 0;

      // Combines the four fields in order with a multiplier of 31, and int overflow simply wraps.
      // For example, null profile, null file, saved true and delete false give ((1 + (0 + 0 * 31)
      // * 31) * 31) + 0 = 31.
      return ((savedHash + (fileHash + profileHash * 31) * 31) * 31) + deleteHash;
   }

   public String toString() {
      UserProfile2 profile = this.userProfile;
      File tempFile = this.avatarTempFile;
      boolean savedToFile = this.avatarSavedToFile;
      boolean deleteAvatar = this.shouldDeleteAvatar;
      StringBuilder builder = new StringBuilder();
      builder.append("CUIUserDetailsProfileViewModelSnapshot(userProfile=");
      builder.append(profile);
      builder.append(", avatarTempFile=");
      builder.append(tempFile);
      builder.append(", avatarSavedToFile=");
      builder.append(savedToFile);
      builder.append(", shouldDeleteAvatar=");
      builder.append(deleteAvatar);
      builder.append(')');
      return builder.toString();
   }

   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      UserProfile2 profile = this.userProfile;
      if(profile == null) {
         // This presence marker lets CREATOR know whether the profile's data follows.
         out.writeInt(0);
      } else {
         out.writeInt(1);
         profile.writeToParcel(out, flags);
      }

      // A null file is written as well and read back as null.
      out.writeSerializable(this.avatarTempFile);
      // Booleans are written as 1 for true and 0 for false, matching the nonzero checks in
      // CREATOR.
      out.writeInt(this.avatarSavedToFile ? 1 : 0);
      out.writeInt(this.shouldDeleteAvatar ? 1 : 0);
   }
}
