package infor;

/**
 * The view stubs of a loading mask: the message (notice) mask, the standard loading mask and the hide button.
 */
public interface LoadingMaskStubs {
    ViewStubHolder getMessageMaskStub();

    ViewStubHolder getLoadingMaskStub();

    ViewStubHolder getHideButtonStub();
}
