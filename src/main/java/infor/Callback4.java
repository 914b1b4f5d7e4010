/*
 * Callback interface with one method, which receives two ScanOptions values: a stored one and a
 * current one.
 */
package infor;

public interface Callback4 {
    void onPairChanged(ScanOptions storedConfig, ScanOptions config);
}
