package infor;

/**
 * The three view stubs of a widget's or a plugin dialog's loading mask (the message mask, the
 * standard loading mask and its hide button), as the loading-mask view model inflates them.
 */
public class LoadingMaskStubHolder implements LoadingMaskStubs {
    public final ViewStubHolder messageMaskStub;
    public final ViewStubHolder loadingMaskStub;
    public final ViewStubHolder hideButtonStub;

    /** The stubs of the dashboard-view binding: footer = message mask, header = loading mask, toolbar = hide button. */
    public LoadingMaskStubHolder(DashboardViewBinding loadingMaskBinding) {
        this(loadingMaskBinding.footer, loadingMaskBinding.header, loadingMaskBinding.toolbar);
    }

    public LoadingMaskStubHolder(ViewStubHolder messageMaskStub, ViewStubHolder loadingMaskStub, ViewStubHolder hideButtonStub) {
        this.messageMaskStub = messageMaskStub;
        this.loadingMaskStub = loadingMaskStub;
        this.hideButtonStub = hideButtonStub;
    }

    @Override
    public ViewStubHolder getMessageMaskStub() {
        return messageMaskStub;
    }

    @Override
    public ViewStubHolder getLoadingMaskStub() {
        return loadingMaskStub;
    }

    @Override
    public ViewStubHolder getHideButtonStub() {
        return hideButtonStub;
    }
}
