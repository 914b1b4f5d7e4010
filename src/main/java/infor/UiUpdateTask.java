/*
 * Runs a deferred UI update on one of two fragments, chosen by which constructor built it: a pin
 * screen gets its dots refreshed and its title recolored, and a PDF reader gets a new page adapter
 * built with the value.
 */
package infor;

/**
 * {@link Runnable} that applies an int value to a {@link PinScreenFragment}
 * or a {@link PdfReaderFragment}, chosen by {@link #kind}.
 */
public final class UiUpdateTask implements Runnable {

    public final int kind;
    public final Object target;
    public final int value;

    public UiUpdateTask(PdfReaderFragment target, int value) {
        kind = 1;
        this.target = target;
        this.value = value;
    }

    public UiUpdateTask(PinScreenFragment target, int value) {
        kind = 0;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                final PinScreenFragment fragment = (PinScreenFragment) target;
                // Skips the update when the fragment is no longer attached to an activity.
                if (fragment.getActivity() != null) {
                    fragment.updatePinDots();
                    fragment.pinTitle.setTextColor(value);
                }
                return;
            }
            // The constructors only set kind to 0 or 1, so this branch handles the PDF reader.
            default: {
                final PdfReaderFragment fragment = (PdfReaderFragment) target;
                fragment.preparePages();
                ReportPagerAdapter adapter = new ReportPagerAdapter(fragment.getPagerHost(), value, fragment);
                fragment.pageViewPager.setAdapter(adapter);
                fragment.pageViewPager.setOnPageChangeListener(new ReaderPageChangeListener(fragment));
                // Keeps two pages on each side of the current one alive.
                fragment.pageViewPager.setOffscreenPageLimit(2);
                return;
            }
        }
    }

}
