/*
 * Scan-request options that apply default arguments through a bit mask. Bit 1 replaces
 * configuration with a freshly built default, and bit 4 forces enabledFlag to false. requestCode
 * is always taken as given.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

public class RequestOptions {
    public final BarcodeScannerConfiguration configuration;
    public final Integer requestCode;
    public final boolean enabledFlag;

    // Bits of defaultsMask mark the arguments that take their default values
    public RequestOptions(BarcodeScannerConfiguration configuration, Integer requestCode, boolean enabledFlag, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            configuration = new BarcodeScannerConfiguration(null, false, false, false, null, false, false, 127);
        }
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        boolean flag = (defaultsMask & 4) != 0 ? false : enabledFlag;
        this.configuration = configuration;
        this.requestCode = requestCode;
        this.enabledFlag = flag;
    }

    public RequestOptions() {
        // Mask 7 sets all three bits, giving the default configuration, a null requestCode and a
        // false flag.
        this(null, null, false, 7);
    }
}
