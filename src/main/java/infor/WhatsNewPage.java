package infor;

import androidx.fragment.app.Fragment;

/** A page of the onboarding's What's New step (the app shows none at present). */
public abstract class WhatsNewPage extends Fragment {
}
