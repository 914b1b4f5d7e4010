package infor;

import android.os.Bundle;

/**
 * On first creation it places a GetStartedFragment in the wrapper container; after recreation the
 * restored fragment is kept.
 */
public abstract class GetStartedActivity2 extends HostActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cui_get_started_activity);


        if (savedInstanceState == null){
            // Add the wrapped fragment if this is a first launch (not recreating a previously
            // destroyed instance using savedInstanceState)
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction txn = fragmentManager.beginTransaction();
            txn.replace(ViewIds.fragment_wrapper, getContentFragment(), null);
            txn.addToBackStack(null);
            txn.commitAllowingStateLoss();
        }

    }

    public abstract androidx.fragment.app.Fragment getContentFragment();

    /**
     * Back navigation is disabled on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
