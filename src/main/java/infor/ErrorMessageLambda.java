package infor;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageLambda extends Lambda implements Transformer3 {
    public final MobileDeviceManagementProcessorImpl processor;

    public ErrorMessageLambda(MobileDeviceManagementProcessorImpl deviceManagementPresenter) {
        super(1);
        this.processor = deviceManagementPresenter;
    }

    @Override
    public Object invoke(Object value) {
        // value must be a Number holding a string resource id. The id is resolved through the
        // activity and the text is shown as the MDM event view's error.
        int messageId = ((Number) value).intValue();
        MobileDeviceManagementProcessorImpl processor = this.processor;
        processor.mdmEventView.showError(processor.activity.getString(messageId));
        return Unit.INSTANCE;
    }
}
