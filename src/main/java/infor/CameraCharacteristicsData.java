/*
 * Value type for one camera's id, lens position, orientation and mirroring flag. Equality, hashing
 * and text output all cover exactly those four fields.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

public final class CameraCharacteristicsData {
    public final int cameraId;
    public final CameraLensPosition lensPosition;
    public final CameraOrientation cameraOrientation;
    public final boolean isMirrored;

    public CameraCharacteristicsData(int cameraId, CameraLensPosition lensPosition, CameraOrientation cameraOrientation, boolean isMirrored) {
        this.cameraId = cameraId;
        this.lensPosition = lensPosition;
        this.cameraOrientation = cameraOrientation;
        this.isMirrored = isMirrored;
    }

    @Override
    public boolean equals(Object obj) {
        // Identical references are equal at once; otherwise only another CameraCharacteristicsData
        // with all four fields matching is equal.
        if (this != obj) {
            if (obj instanceof CameraCharacteristicsData) {
                CameraCharacteristicsData other = (CameraCharacteristicsData) obj;
                // Intrinsics.areEqual counts two nulls as equal, so a lens position or orientation
                // missing on both sides still matches.
                return this.cameraId == other.cameraId && Intrinsics.areEqual(this.lensPosition, other.lensPosition) && Intrinsics.areEqual(this.cameraOrientation, other.cameraOrientation) && this.isMirrored == other.isMirrored;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, nulls adding 0 and isMirrored
        // adding 1 or 0. For cameraId 1, both objects null and mirrored: 31, then 961, then 29791,
        // then 29792.
        int hashCode = this.cameraId * 31;
        CameraLensPosition cameraLensPosition = this.lensPosition;
        int i = 0;
        int hashCode2 = (hashCode + (cameraLensPosition != null ? cameraLensPosition.hashCode() : 0)) * 31;
        CameraOrientation cameraOrientation = this.cameraOrientation;
        if (cameraOrientation != null) {
            i = cameraOrientation.hashCode();
        }
        int result = (hashCode2 + i) * 31;
        boolean z = this.isMirrored;
        if (z) {
            return result + 1;
        }
        return result + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilderFactory.create("Characteristics(cameraId=");
        // Each field is written with its own toString, so null objects appear as null and the flag
        // as true or false.
        sb.append(this.cameraId).append(", lensPosition=").append(this.lensPosition).append(", cameraOrientation=").append(this.cameraOrientation).append(", isMirrored=").append(this.isMirrored).append(")");
        return sb.toString();
    }
}
