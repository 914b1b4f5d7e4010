/*
 * Immutable record of an app session: two identifying names, timestamps, counters and optional
 * values. Every change goes through a with method, which builds a new snapshot through the
 * validating constructor and leaves the original unchanged. Apart from the replaced fields, each
 * copy carries all fields over as they are.
 */
package infor;

public final class SessionSnapshot {
    public final String appId;
    public final String appName;
    public final long counterE;
    public final long counterF;
    public final long counterG;
    public final Boolean enabled;
    public final long lastTime;
    public final long startTime;
    public final Long valueH;
    public final Long valueI;
    public final Long valueJ;

    public SessionSnapshot(String str, String str2, long j, long j2, long j3, long j4, long j5, Long l, Long l2, Long l3, Boolean bool) {
        // Both names must be non-empty; an empty name throws IllegalArgumentException.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str2);
        boolean z = true;
        // startTime, lastTime, counterE and counterG must be non-negative; j4 is stored without a
        // check.
        com.google.android.gms.common.internal.Preconditions.checkArgument(j >= 0);
        com.google.android.gms.common.internal.Preconditions.checkArgument(j2 >= 0);
        com.google.android.gms.common.internal.Preconditions.checkArgument(j3 >= 0);
        // For example, j5 = -1 sets z to false, and checkArgument then throws
        // IllegalArgumentException.
        if (j5 < 0) {
            z = false;
        }
        com.google.android.gms.common.internal.Preconditions.checkArgument(z);
        this.appId = str;
        this.appName = str2;
        this.startTime = j;
        this.lastTime = j2;
        this.counterE = j3;
        this.counterF = j4;
        this.counterG = j5;
        this.valueH = l;
        this.valueI = l2;
        this.valueJ = l3;
        this.enabled = bool;
    }

    public final SessionSnapshot withCounterF(long j) {
        // Because the copy runs through the constructor, the existing fields are checked again.
        return new SessionSnapshot(this.appId, this.appName, this.startTime, this.lastTime, this.counterE, j, this.counterG, this.valueH, this.valueI, this.valueJ, this.enabled);
    }

    public final SessionSnapshot withCounterFG(long j, long j2) {
        // j becomes counterG and is range-checked, and j2 is boxed into valueH.
        return new SessionSnapshot(this.appId, this.appName, this.startTime, this.lastTime, this.counterE, this.counterF, j, Long.valueOf(j2), this.valueI, this.valueJ, this.enabled);
    }

    // A FALSE flag is stored as null
    public final SessionSnapshot withValuesIJ(Long l, Long l2, Boolean bool) {
        // A null flag is kept as null, and TRUE is kept as it is.
        if (bool == null || bool.booleanValue()) {
            return new SessionSnapshot(this.appId, this.appName, this.startTime, this.lastTime, this.counterE, this.counterF, this.counterG, this.valueH, l, l2, bool);
        }
        return new SessionSnapshot(this.appId, this.appName, this.startTime, this.lastTime, this.counterE, this.counterF, this.counterG, this.valueH, l, l2, null);
    }
}
