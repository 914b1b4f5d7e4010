/*
 * Immutable account record that crosses Android Parcels in SafeParcel form. The first constructor
 * validates its input: the account id must be non-empty, and an empty display name becomes null.
 * The second constructor copies every argument as given, and the two take createdAt at different
 * positions in their argument lists. writeToParcel writes one numbered field per member inside an
 * object header. It leaves out null strings, a null override and a null roles list, so a reader
 * finds those fields absent.
 */
package infor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public final class AuthInfo extends BaseParcelable
{
    public static final Parcelable.Creator<AuthInfo> CREATOR;
    public final String accountId;
    public final String displayName;
    public final String email;
    public final String token;
    public final long expiresAt;
    public final long refreshedAt;
    public final String scope;
    public final boolean verified;
    public final boolean active;
    public final long createdAt;
    public final String locale;
    public final long lastSeen;
    public final long sessionStart;
    public final int level;
    public final boolean remember;
    public final boolean trusted;
    public final String provider;
    /**
     * Boxed so that it can be null; a null value writes no field at all, rather than writing
     * false.
     */
    public final Boolean override;
    public final long quota;
    /**
     * Stores the list reference passed to the constructor; a null list writes no field.
     */
    public final List<String> roles;
    public final String region;
    public final String note;
    
    public AuthInfo(final String accountId, final String rawDisplayName, final String email, final long createdAt, final String token, final long expiresAt, final long refreshedAt, final String scope, final boolean verified, final boolean active, final String locale, final long lastSeen, final long sessionStart, final int level, final boolean remember, final boolean trusted, final String provider, final Boolean override, final long quota, final List<String> roles, final String region, final String note) {
        // Rejects a null or empty account id before any field is assigned.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(accountId);
        this.accountId = accountId;
        // TextUtils.isEmpty is true only for null or length 0, so "" becomes null while " " is
        // kept as given.
        final boolean empty = TextUtils.isEmpty(rawDisplayName);
        String displayName;
        if (true != empty) {
            displayName = rawDisplayName;
        }
        else {
            displayName = null;
        }
        this.displayName = displayName;
        this.email = email;
        this.createdAt = createdAt;
        this.token = token;
        this.expiresAt = expiresAt;
        this.refreshedAt = refreshedAt;
        this.scope = scope;
        this.verified = verified;
        this.active = active;
        this.locale = locale;
        this.lastSeen = lastSeen;
        this.sessionStart = sessionStart;
        this.level = level;
        this.remember = remember;
        this.trusted = trusted;
        this.provider = provider;
        this.override = override;
        this.quota = quota;
        this.roles = roles;
        this.region = region;
        this.note = note;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // The start position is kept so that finishObjectHeader can write the total payload size
        // back into this header later.
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.accountId, false);
        SafeParcelWriter.writeString(parcel, 3, this.displayName, false);
        SafeParcelWriter.writeString(parcel, 4, this.email, false);
        SafeParcelWriter.writeString(parcel, 5, this.token, false);
        final long expiresAt = this.expiresAt;
        // Primitive fields are written inline. Each int header packs the payload size into the
        // high 16 bits and the field id into the low 16 bits, so 524294 = 8 << 16 | 6 is an 8-byte
        // long in field 6.
        parcel.writeInt(524294);
        parcel.writeLong(expiresAt);
        final long refreshedAt = this.refreshedAt;
        parcel.writeInt(524295);
        parcel.writeLong(refreshedAt);
        SafeParcelWriter.writeString(parcel, 8, this.scope, false);
        final int verified = this.verified ? 1 : 0;
        // 262153 = 4 << 16 | 9: a 4-byte int in field 9 that carries the boolean as 1 or 0.
        parcel.writeInt(262153);
        parcel.writeInt(verified);
        final int active = this.active ? 1 : 0;
        parcel.writeInt(262154);
        parcel.writeInt(active);
        final long createdAt = this.createdAt;
        // createdAt goes out as field 11 (524299 = 8 << 16 | 11), whatever position it took in the
        // constructor's arguments.
        parcel.writeInt(524299);
        parcel.writeLong(createdAt);
        SafeParcelWriter.writeString(parcel, 12, this.locale, false);
        final long lastSeen = this.lastSeen;
        parcel.writeInt(524301);
        parcel.writeLong(lastSeen);
        final long sessionStart = this.sessionStart;
        parcel.writeInt(524302);
        parcel.writeLong(sessionStart);
        final int level = this.level;
        parcel.writeInt(262159);
        parcel.writeInt(level);
        final int remember = this.remember ? 1 : 0;
        parcel.writeInt(262160);
        parcel.writeInt(remember);
        final int trusted = this.trusted ? 1 : 0;
        // trusted uses field id 18, so the ids are not consecutive; a reader must match fields by
        // id, not by order.
        parcel.writeInt(262162);
        parcel.writeInt(trusted);
        SafeParcelWriter.writeString(parcel, 19, this.provider, false);
        final Boolean override = this.override;
        // Only a non-null override is written, as field 21 (262165 = 4 << 16 | 21).
        if (override != null) {
            parcel.writeInt(262165);
            parcel.writeInt(override.booleanValue() ? 1 : 0);
        }
        final long quota = this.quota;
        // quota is field 22: 524310 = 8 << 16 | 22.
        parcel.writeInt(524310);
        parcel.writeLong(quota);
        final List<String> roles = this.roles;
        if (roles != null) {
            SafeParcelWriter.writeStringList(parcel, 23, roles, false);
        }
        SafeParcelWriter.writeString(parcel, 24, this.region, false);
        SafeParcelWriter.writeString(parcel, 25, this.note, false);
        // Must come after every field, because it fills in the total size at the position recorded
        // by beginObjectHeader.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
    
    /**
     * Assigns every argument as given, with no checks, so an empty account id or display name is
     * kept. Here createdAt comes after active, unlike in the first constructor.
     */
    public AuthInfo(final String accountId, final String displayName, final String email, final String token, final long expiresAt, final long refreshedAt, final String scope, final boolean verified, final boolean active, final long createdAt, final String locale, final long lastSeen, final long sessionStart, final int level, final boolean remember, final boolean trusted, final String provider, final Boolean override, final long quota, final List<String> roles, final String region, final String note) {
        this.accountId = accountId;
        this.displayName = displayName;
        this.email = email;
        this.createdAt = createdAt;
        this.token = token;
        this.expiresAt = expiresAt;
        this.refreshedAt = refreshedAt;
        this.scope = scope;
        this.verified = verified;
        this.active = active;
        this.locale = locale;
        this.lastSeen = lastSeen;
        this.sessionStart = sessionStart;
        this.level = level;
        this.remember = remember;
        this.trusted = trusted;
        this.provider = provider;
        this.override = override;
        this.quota = quota;
        this.roles = roles;
        this.region = region;
        this.note = note;
    }
    
    static {
        // Android uses this creator to rebuild instances read from a Parcel.
        CREATOR = new SettingsParcelCreator();
    }
}
