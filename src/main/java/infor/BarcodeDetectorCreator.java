package infor;

/**
 * Type of the barcode detector creators; declares no members.
 */
public interface BarcodeDetectorCreator {
}
