/*
 * Presents either of two barcode result types through ScreenGeometry. Each constructor records a
 * type tag with the source object, and every getter switches on that tag to cast source and read
 * the matching field.
 */
package infor;

import android.graphics.Point;

public final class ResultInfoAdapter implements ScreenGeometry {

    /**
     * Set to 0 for BarcodeData2 and 1 for BarcodeData. The getters treat any value other than 0 as
     * BarcodeData, which matches because these two constructors are the only place the tag is set.
     */
    public final int type;
    public final Object source;

    public ResultInfoAdapter(BarcodeData2 barcode) {
        this.type = 0;
        this.source = barcode;
    }

    public ResultInfoAdapter(BarcodeData barcode) {
        this.type = 1;
        this.source = barcode;
    }

    @Override
    public int getColumnCount() {
        switch (type) {
            case 0:
                return ((BarcodeData2) source).format;
            default:
                return ((BarcodeData) source).versionCode;
        }
    }

    @Override
    public int getRowCount() {
        switch (type) {
            case 0:
                return ((BarcodeData2) source).valueType;
            default:
                return ((BarcodeData) source).type;
        }
    }

    @Override
    public Point[] getCorners() {
        switch (type) {
            case 0:
                return ((BarcodeData2) source).cornerPoints;
            default:
                return ((BarcodeData) source).points;
        }
    }

    @Override
    public String getName() {
        switch (type) {
            case 0:
                return ((BarcodeData2) source).displayValue;
            default:
                return ((BarcodeData) source).name;
        }
    }
}
