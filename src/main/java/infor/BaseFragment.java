package infor;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Base for hosted fragments. It gets its BaseDialogFragment from attach(), or by searching its
 * ancestors in U0.
 */
public abstract class BaseFragment extends Fragment implements Controller {
    public BaseDialogFragment host;
    /**
     * Starts true. onStop clears it and onStart sets it again; WeakFragmentCheck reads it.
     */
    public boolean hostVisible = true;

    public void onReady() { }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Walks up the parent fragments until the first host is found.
        for (Fragment frag = this; (frag = frag.getParentFragment()) != null; )
            if (frag instanceof BaseDialogFragment) {
                // The first match wins, so the nearest matching ancestor becomes the host. With no
                // match, host keeps whatever attach() set earlier.
                this.host = ((BaseDialogFragment) frag);
                return;
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onReady runs after K is set, on every Z0 call.
        onReady();
    }

    @Override
    public void attach(BaseDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onStart() {
        super.onStart();
        hostVisible = true;
        // The title is pushed only when A is this very host instance and host is set.
        if (this.getParentFragment() == host && host != null) {
            // When getContext() returns null, getTitle is given host.requireContext() instead.
            final Context context = getContext();
            host.setTitle(getTitle(context != null ? context : host.requireContext()));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hostVisible = false;
    }

    abstract public String getTitle(Context context);

    @Override
    public void release() { }

    @Override
    public boolean isReady() {
        // Always false here; a subclass has to override it to report readiness.
        return false;
    }

    /**
     * Holds the fragment weakly, so this check never keeps it reachable.
     */
    public static class WeakFragmentCheck implements EmptyMarker10 {
        public final WeakReference<BaseFragment> fragmentRef;

        public WeakFragmentCheck(BaseFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        public boolean isAlive() {
            final BaseFragment fragment = fragmentRef.get();
            // A collected fragment counts as alive. false comes only from a live fragment whose
            // hostVisible is cleared.
            return fragment == null || fragment.hostVisible;
        }
    }
}
