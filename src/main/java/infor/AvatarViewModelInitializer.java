package infor;

/** Creates the avatar view model of a user details profile page. */
public final class AvatarViewModelInitializer extends FunctionBase implements Action4 {
    public final UserDetailsProfileFragment fragment;

    public AvatarViewModelInitializer(UserDetailsProfileFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return new AvatarViewModel(fragment.requireActivity().getApplication());
    }
}
