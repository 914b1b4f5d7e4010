package com.branerix.android.appcore.serversettings.storage.model

import android.os.Parcel
import android.os.Parcelable

import com.branerix.android.appcore.serversettings.storage.utilities.UrlWithTrailingSlash

import infor.Json
import infor.JsonClass

@JsonClass(generateAdapter = true)
public data class AcServerOAuthData(

    @Json(name = "iu")
    @UrlWithTrailingSlash
    public val ionHostUrl: String,

    @Json(name = "pu")
    @UrlWithTrailingSlash
    public val oAuthHostURL: String,

    @Json(name = "oa")
    public val oAuthAuthEndpoint: String,

    @Json(name = "ot")
    public val oAuthTokenEndpoint: String,

    @Json(name = "or")
    public val oAuthRevokeEndpoint: String,

    @Json(name = "ti")
    public val tenantId: String,

    @Json(name = "cn")
    public val clientName: String,

    @Json(name = "ci")
    public val clientId: String,

    @Json(name = "cs")
    public val clientSecret: String,

    @Json(name = "ev")
    public val environmentVariable: String,

    @Json(name = "sc")
    public val scopes: List<String> = emptyList()

) : Parcelable {
    /**
     * 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads values back in exactly this order, so adding or moving a field means
     * changing both places.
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
            // The !! checks hold for parcels made by writeToParcel, which writes only non-null
            // values. A parcel with a null in any slot throws NullPointerException here.
            override fun createFromParcel(parcel: Parcel): AcServerOAuthData {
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
