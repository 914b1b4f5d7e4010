package infor;

/** Ends the wrong-PIN look: the title gets its colour back and the dots their normal images. */
public final class PinErrorResetRunnable implements Runnable {
    public final PinScreenFragment fragment;
    public final int titleColor;

    public PinErrorResetRunnable(PinScreenFragment fragment, int titleColor) {
        this.fragment = fragment;
        this.titleColor = titleColor;
    }

    @Override
    public void run() {
        if (fragment.pinTitle != null) {
            fragment.pinTitle.setTextColor(titleColor);
        }
        fragment.updatePinDots();
    }
}
