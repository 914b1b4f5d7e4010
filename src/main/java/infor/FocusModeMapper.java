/*
 * Converts a camera focus-mode string into the matching Fotoapparat FocusMode singleton, as a
 * one-argument Kotlin function shared through INSTANCE.
 */
package infor;

import io.fotoapparat.parameter.FocusMode;
import kotlin.jvm.internal.Intrinsics;

public final class FocusModeMapper
extends FunctionBase
implements kotlin.jvm.functions.Function1 {
    public static final FocusModeMapper INSTANCE = new FocusModeMapper();

    public FocusModeMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        String mode = (String) object;
        // A null argument throws here instead of reaching the switch.
        Intrinsics.checkParameterIsNotNull(mode, "");
        switch (mode) {
            case "continuous-video":
                return FocusMode.ContinuousFocusVideo.INSTANCE;
            case "auto":
                return FocusMode.Auto.INSTANCE;
            case "edof":
                return FocusMode.Edof.INSTANCE;
            case "fixed":
                return FocusMode.Fixed.INSTANCE;
            case "macro":
                return FocusMode.Macro.INSTANCE;
            case "infinity":
                return FocusMode.Infinity.INSTANCE;
            case "continuous-picture":
                return FocusMode.ContinuousFocusPicture.INSTANCE;
            default:
                break;
        }
        // Matching is exact and case-sensitive, so unknown or differently cased names such as
        // "Auto" return null rather than throwing.
        return null;
    }
}
