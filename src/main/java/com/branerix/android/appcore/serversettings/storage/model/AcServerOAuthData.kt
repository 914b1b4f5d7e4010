/*
 * Holds the OAuth and host settings for one server as an immutable value that Moshi maps to and
 * from JSON under two-letter keys, and that Android can pass through a Parcel. JSON goes through
 * the generated adapter, while parceling is done by hand in writeToParcel and CREATOR, so those
 * two must agree on field order. Only scopes has a default, an empty list.
 */
package com.branerix.android.appcore.serversettings.storage.model

import android.os.Parcel
import android.os.Parcelable

import com.branerix.android.appcore.serversettings.storage.utilities.UrlWithTrailingSlash

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
public data class AcServerOAuthData(

    @Json(name = "iu")
    @UrlWithTrailingSlash
    @JvmField public val ionHostUrl: String,

    @Json(name = "pu")
    @UrlWithTrailingSlash
    @JvmField public val oAuthHostURL: String,

    @Json(name = "oa")
    @JvmField public val oAuthAuthEndpoint: String,

    @Json(name = "ot")
    @JvmField public val oAuthTokenEndpoint: String,

    @Json(name = "or")
    @JvmField public val oAuthRevokeEndpoint: String,

    @Json(name = "ti")
    @JvmField public val tenantId: String,

    @Json(name = "cn")
    @JvmField public val clientName: String,

    @Json(name = "ci")
    @JvmField public val clientId: String,

    @Json(name = "cs")
    @JvmField public val clientSecret: String,

    @Json(name = "ev")
    @JvmField public val environmentVariable: String,

    @Json(name = "sc")
    @JvmField public val scopes: List<String> = emptyList()

) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the ten strings in constructor order and then the scopes list; createFromParcel reads
     * them back by position, so reordering, adding or removing a field here needs the same change
     * there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ionHostUrl)
        out.writeString(oAuthHostURL)
        out.writeString(oAuthAuthEndpoint)
        out.writeString(oAuthTokenEndpoint)
        out.writeString(oAuthRevokeEndpoint)
        out.writeString(tenantId)
        out.writeString(clientName)
        out.writeString(clientId)
        out.writeString(clientSecret)
        out.writeString(environmentVariable)
        out.writeStringList(scopes)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AcServerOAuthData?> = object : Parcelable.Creator<AcServerOAuthData?> {
            override fun createFromParcel(parcel: Parcel): AcServerOAuthData {
                // Reads the strings in the order writeToParcel wrote them; a null read fails at !!
                // with a NullPointerException rather than building an object with a null field.
                return AcServerOAuthData(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<AcServerOAuthData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
