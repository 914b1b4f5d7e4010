package infor;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageLambda extends Lambda implements Transformer3 {
    public final MobileDeviceManagementProcessor processor;

    public ErrorMessageLambda(MobileDeviceManagementProcessor deviceManagementPresenter) {
        super(1);
        this.processor = deviceManagementPresenter;
    }

    @Override
    public Object invoke(Object value) {
        // value must be a Number holding a string resource id. The id is resolved through the
        // activity and the text is posted to errorMessages.
        int messageId = ((Number) value).intValue();
        MobileDeviceManagementProcessor processor = this.processor;
        processor.errorMessages.s(processor.activity.getString(messageId));
        return Unit.INSTANCE;
    }
}
