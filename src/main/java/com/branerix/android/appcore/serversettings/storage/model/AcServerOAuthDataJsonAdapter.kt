/*
 * Converts AcServerOAuthData to and from JSON objects keyed by two-letter names, in the form
 * Moshi's code generator produces. fromJson reads each known key into a nullable local and skips
 * unknown keys, then checks for missing required keys and builds the object; toJson writes all
 * eleven keys in a fixed order. A bit mask records whether the defaulted sc key was seen. That
 * mask decides between calling the primary constructor and a reflectively found synthetic
 * constructor that fills in the default. The two URL fields share one qualified adapter, and the
 * other eight strings share a plain one.
 */
package com.branerix.android.appcore.serversettings.storage.model

import com.branerix.android.appcore.serversettings.storage.utilities.UrlWithTrailingSlash

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AcServerOAuthDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AcServerOAuthData>() {

    /**
     * The index selectName returns is the key's position in this list, and the branches of
     * fromJson's when are numbered to match, so the keys must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iu", "pu", "oa", "ot", "or", "ti", "cn", "ci", "cs", "ev", "sc")
    // The qualifier is looked up on this field by name
    @field:UrlWithTrailingSlash private val stringAtUrlWithTrailingSlashAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        Types.getFieldJsonQualifierAnnotations(AcServerOAuthDataJsonAdapter::class.java, "stringAtUrlWithTrailingSlashAdapter"),
        "ionHostUrl")
    /**
     * Serves every string field except iu and pu, with no qualifier, so those eight values are
     * read and written as plain JSON strings.
     */
    private val plainStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "oAuthAuthEndpoint")
    /**
     * Built from the parameterized type List<String> so that the element type is known at runtime.
     */
    private val scopesAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "scopes")

    /**
     * Cached synthetic constructor, looked up on the first read that lacks sc; two threads may
     * both look it up, which only repeats the lookup.
     */
    @Volatile private var constructorRef: Constructor<AcServerOAuthData>? = null

    override fun fromJson(reader: JsonReader): AcServerOAuthData {
        var ionHostUrl: String? = null
        var oAuthHostURL: String? = null
        var oAuthAuthEndpoint: String? = null
        var oAuthTokenEndpoint: String? = null
        var oAuthRevokeEndpoint: String? = null
        var tenantId: String? = null
        var clientName: String? = null
        var clientId: String? = null
        var clientSecret: String? = null
        var environmentVariable: String? = null
        var scopes: List<String>? = null
        // Starts with every bit set; in Kotlin's default-argument mask a set bit means use the
        // default, and scopes is the eleventh parameter, so it uses bit 10 (0x0400).
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, since each branch just
            // reassigns its local.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once with unexpectedNull, naming both the
                    // property and the key; an absent key is only detected after endObject.
                    ionHostUrl = stringAtUrlWithTrailingSlashAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ionHostUrl", "iu", reader)
                }
                1 -> oAuthHostURL = stringAtUrlWithTrailingSlashAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("oAuthHostURL", "pu", reader)
                2 -> {
                    oAuthAuthEndpoint = plainStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oAuthAuthEndpoint", "oa", reader)
                }
                3 -> {
                    oAuthTokenEndpoint = plainStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oAuthTokenEndpoint", "ot", reader)
                }
                4 -> {
                    oAuthRevokeEndpoint = plainStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oAuthRevokeEndpoint", "or", reader)
                }
                5 -> tenantId = plainStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tenantId", "ti", reader)
                6 -> {
                    clientName = plainStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clientName", "cn", reader)
                }
                7 -> clientId = plainStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientId", "ci", reader)
                8 -> clientSecret = plainStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientSecret", "cs", reader)
                9 -> environmentVariable = plainStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("environmentVariable", "ev", reader)
                10 -> {
                    scopes = scopesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scopes", "sc", reader)
                    // Cleared only after a non-null list was read, so a cleared bit 10 guarantees
                    // that scopes is set; -1 and not 0x0400 gives 0xFFFFFBFF.
                    mask = mask and 0x0400.inv()
                }
            }
        }

        reader.endObject()
        // With "sc" present the primary constructor is used; otherwise the synthetic one fills in the default scopes
        val localConstructor: Constructor<AcServerOAuthData> = if (mask == 0xFFFFFBFF.toInt()) {
            // With sc present every argument is known, so the primary constructor is called
            // directly and the method returns from inside this branch; the cast holds because bit
            // 10 is cleared only for a non-null scopes.
            return AcServerOAuthData(
                ionHostUrl ?: throw Util.missingProperty("ionHostUrl", "iu", reader),
                oAuthHostURL ?: throw Util.missingProperty("oAuthHostURL", "pu", reader),
                oAuthAuthEndpoint ?: throw Util.missingProperty("oAuthAuthEndpoint", "oa", reader),
                oAuthTokenEndpoint ?: throw Util.missingProperty("oAuthTokenEndpoint", "ot", reader),
                oAuthRevokeEndpoint ?: throw Util.missingProperty("oAuthRevokeEndpoint", "or", reader),
                tenantId ?: throw Util.missingProperty("tenantId", "ti", reader),
                clientName ?: throw Util.missingProperty("clientName", "cn", reader),
                clientId ?: throw Util.missingProperty("clientId", "ci", reader),
                clientSecret ?: throw Util.missingProperty("clientSecret", "cs", reader),
                environmentVariable ?: throw Util.missingProperty("environmentVariable", "ev", reader),
                scopes as List<String>)
        } else {
            // The synthetic constructor takes the eleven properties plus a primitive int mask and
            // a marker argument, hence javaPrimitiveType and DEFAULT_CONSTRUCTOR_MARKER.
            constructorRef ?: AcServerOAuthData::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        // Reached only when sc was absent: scopes is null and bit 10 is still set, so the
        // synthetic constructor substitutes emptyList(), and the final null fills the marker
        // parameter.
        return localConstructor.newInstance(
            ionHostUrl ?: throw Util.missingProperty("ionHostUrl", "iu", reader),
            oAuthHostURL ?: throw Util.missingProperty("oAuthHostURL", "pu", reader),
            oAuthAuthEndpoint ?: throw Util.missingProperty("oAuthAuthEndpoint", "oa", reader),
            oAuthTokenEndpoint ?: throw Util.missingProperty("oAuthTokenEndpoint", "ot", reader),
            oAuthRevokeEndpoint ?: throw Util.missingProperty("oAuthRevokeEndpoint", "or", reader),
            tenantId ?: throw Util.missingProperty("tenantId", "ti", reader),
            clientName ?: throw Util.missingProperty("clientName", "cn", reader),
            clientId ?: throw Util.missingProperty("clientId", "ci", reader),
            clientSecret ?: throw Util.missingProperty("clientSecret", "cs", reader),
            environmentVariable ?: throw Util.missingProperty("environmentVariable", "ev", reader),
            scopes, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: AcServerOAuthData?) {
        // Accepts non-null values only; wrapping the adapter in nullSafe() handles null before
        // this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All eleven keys are always written, including sc when scopes is empty, so output read
        // back by fromJson takes the primary-constructor path.
        writer.name("iu")
        stringAtUrlWithTrailingSlashAdapter.toJson(writer, value.ionHostUrl)
        writer.name("pu")
        stringAtUrlWithTrailingSlashAdapter.toJson(writer, value.oAuthHostURL)
        writer.name("oa")
        plainStringAdapter.toJson(writer, value.oAuthAuthEndpoint)
        writer.name("ot")
        plainStringAdapter.toJson(writer, value.oAuthTokenEndpoint)
        writer.name("or")
        plainStringAdapter.toJson(writer, value.oAuthRevokeEndpoint)
        writer.name("ti")
        plainStringAdapter.toJson(writer, value.tenantId)
        writer.name("cn")
        plainStringAdapter.toJson(writer, value.clientName)
        writer.name("ci")
        plainStringAdapter.toJson(writer, value.clientId)
        writer.name("cs")
        plainStringAdapter.toJson(writer, value.clientSecret)
        writer.name("ev")
        plainStringAdapter.toJson(writer, value.environmentVariable)
        writer.name("sc")
        scopesAdapter.toJson(writer, value.scopes)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AcServerOAuthData)"
    }

}
