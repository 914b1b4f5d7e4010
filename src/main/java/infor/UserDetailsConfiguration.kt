package infor

import android.os.Parcel
import android.os.Parcelable
import android.util.Size

/**
 * How the user details screens and the avatar camera look and behave: the resolution an avatar
 * photo is scaled to, the dialog and camera themes, whether the profile can be edited, whether the
 * screens are kept out of screenshots, and the page shown first.
 */
data class UserDetailsConfiguration @JvmOverloads constructor(
    @JvmField val targetResolution: Size = Size(640, 480),
    @JvmField val customDialogTheme: Int = R.style.AppTheme,
    @JvmField val customCameraTheme: Int = R.style.AppTheme,
    @JvmField val editable: Boolean = false,
    @JvmField val secureDisplayEnabled: Boolean = false,
    @JvmField val defaultIndex: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSize(targetResolution)
        dest.writeInt(customDialogTheme)
        dest.writeInt(customCameraTheme)
        dest.writeInt(if (editable) 1 else 0)
        dest.writeInt(if (secureDisplayEnabled) 1 else 0)
        dest.writeInt(defaultIndex)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserDetailsConfiguration> {
            override fun createFromParcel(source: Parcel) = UserDetailsConfiguration(
                source.readSize(), source.readInt(), source.readInt(),
                source.readInt() == 1, source.readInt() == 1, source.readInt()
            )

            override fun newArray(size: Int): Array<UserDetailsConfiguration?> = arrayOfNulls(size)
        }
    }
}
