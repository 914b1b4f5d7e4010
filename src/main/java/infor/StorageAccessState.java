/*
 * Reports whether storage access is granted and whether a rationale should be shown.
 */
package infor;

public interface StorageAccessState {
    boolean isGranted();

    boolean shouldShowRationale();
}
