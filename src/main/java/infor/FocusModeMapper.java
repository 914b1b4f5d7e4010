package infor;

import kotlin.jvm.internal.Intrinsics;

public final class FocusModeMapper
extends FunctionBase
implements Action1 {
    public static final FocusModeMapper INSTANCE = new FocusModeMapper();

    public FocusModeMapper() {
        super(1);
    }

    @Override
    public Object apply(Object object) {
        String mode = (String) object;
        Intrinsics.checkParameterIsNotNull(mode, "");
        switch (mode) {
            case "continuous-video":
                return CameraFocusMode.ContinuousVideo.INSTANCE;
            case "auto":
                return CameraFocusMode.Auto.INSTANCE;
            case "edof":
                return CameraFocusMode.Edof.INSTANCE;
            case "fixed":
                return CameraFocusMode.Fixed.INSTANCE;
            case "macro":
                return CameraFocusMode.Macro.INSTANCE;
            case "infinity":
                return CameraFocusMode.Infinity.INSTANCE;
            case "continuous-picture":
                return CameraFocusMode.ContinuousPicture.INSTANCE;
            default:
                break;
        }
        return null;
    }
}
