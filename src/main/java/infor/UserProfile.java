package infor;

import android.graphics.Bitmap;

/**
 * This class is used to hold information about the user profile.
 */
public class UserProfile {

    @JsonField("Email")
    private String email;

    @JsonField("FirstName")
    private String firstName;

    @JsonField("LastName")
    private String lastName;

    @JsonField("Title")
    private String title;

    @JsonField("UserGUID")
    private String userGuid;

    public final LiveCookie<Bitmap> avatar = new LiveCookie<>();

    /**
     * A missing first or last name shows as the text "null", because Java concatenation renders
     * null that way.
     */
    public String getDisplayName() {
        return firstName + " " + lastName;
    }

    public String getTitle() {
        return title;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public void setAvatar(Bitmap avatar) {
        // Only bitmaps wider or taller than 80 pixels are kept. For example, 81x10 is kept, while
        // 80x80 or null clears the avatar.
        if ((avatar != null) && ((avatar.getWidth() > 80) || (avatar.getHeight() > 80))) {
            this.avatar.setValue(avatar);
        } else {
            this.avatar.setValue(null);
        }
    }
}
