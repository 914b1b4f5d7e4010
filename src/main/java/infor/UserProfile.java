/*
 * Holds a user's profile as Gson fills it from capitalized JSON keys, plus an observable avatar
 * bitmap.
 */
package infor;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

/**
 * This class is used to hold information about the user profile.
 */
public class UserProfile {

    @SerializedName("Email")
    private String email;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("Title")
    private String title;

    @SerializedName("UserGUID")
    private String userGuid;

    public final LiveCookie<Bitmap> avatar = new LiveCookie<>();

    public String getDisplayName() {
        // Joins the two names with a space. A missing name part appears as the text "null".
        return firstName + " " + lastName;
    }

    public String getTitle() {
        return title;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setAvatar(Bitmap avatar) {
        // Keeps only bitmaps wider or taller than 80 pixels. A null or smaller bitmap clears the
        // avatar; for example, 80x80 clears it and 81x10 keeps it.
        if ((avatar != null) && ((avatar.getWidth() > 80) || (avatar.getHeight() > 80))) {
            this.avatar.setValue(avatar);
        } else {
            this.avatar.setValue(null);
        }
    }
}
