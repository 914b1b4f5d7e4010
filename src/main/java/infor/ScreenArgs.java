package infor;

import androidx.lifecycle.LiveData;

/** What the user screen's layouts bind: the view model, the app name, the frame image state and the two buttons. */
public final class ScreenArgs {
    public final UserViewModel viewModel;
    public final ClientSettings applicationName;
    public final LiveData<ImageState> stateLiveData;
    public final HeaderItem[] modules;

    public ScreenArgs(UserViewModel viewModel, ClientSettings applicationName, LiveData<ImageState> stateLiveData,
                      HeaderItem firstButton, HeaderItem secondButton) {
        this.viewModel = viewModel;
        this.applicationName = applicationName;
        this.stateLiveData = stateLiveData;
        this.modules = new HeaderItem[]{firstButton, secondButton};
    }
}
