/*
 * Shows a getting-started dialog. createView inflates the layout, picks a list orientation from
 * the screen type and rotation, and creates a slide child fragment with a SlidesData adapter and a
 * starting page. It then adds that fragment through a child transaction and wraps the view in a
 * container with a toolbar title. On a configuration change on a non-tablet screen, the slide
 * fragment is removed, the views are cleared and a CollectionLoader is posted to rebuild them.
 * SectionAdapter binds slides into SectionViewHolder rows, which record their position and send
 * clicks to a DispatchingClickListener.
 */
package infor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.ui_components.view_pager.ViewPagerBullets;

import java.util.List;

public class GettingStartedFragment extends BaseDialogFragment {

    public static final int INITIAL_PAGE = 0;

    public RecyclerView pagesList;
    public SectionAdapter sectionAdapter;
    public LinearLayoutManager layoutManager;
    public ViewPagerBullets indicator;
    public GettingStartedFragment2 slideFragment;
    public SlidesData slidesData;
    public Integer selectedPosition;

    @Override
    public View onCreateView(LayoutInflater collision, ViewGroup banListFactors, Bundle bundle) {

        // Each fresh view starts at page 0, because createView also gets a null start page here.
        selectedPosition = INITIAL_PAGE;
        return createView(collision, banListFactors, false, null);
    }

    public final View createView(LayoutInflater collision, ViewGroup banListFactors, boolean collision2, Integer numArr) {

        View getStatusBarRes = collision.inflate(R.layout.getting_started, banListFactors, false);
        pagesList = getStatusBarRes.findViewById(R.id.pages_list);


        getActivity();
        // A phone that is not in portrait gets a vertical list; tablets and phones in portrait get
        // a horizontal one.
        if (!AppUtils.isTabletScreen()
                && ApplicationState.instance.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        } else {
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        }


        indicator = getStatusBarRes.findViewById(R.id.indicator);
        slideFragment = new GettingStartedFragment2();
        slidesData = new SlidesData(getChildFragmentManager());
        slideFragment.pagerAdapter = slidesData;
        // A given page number wins; null falls back to INITIAL_PAGE.
        if (numArr != null) {
            slideFragment.currentPage = numArr.intValue();
        } else {

            slideFragment.currentPage = INITIAL_PAGE;
        }


        androidx.fragment.app.FragmentTransaction getStatusBarRes2 = getChildFragmentManager().beginTransaction();
        getStatusBarRes2.add(R.id.getting_started_slide_fragment, slideFragment);
        // commitAllowingStateLoss schedules the transaction without throwing if the fragment's
        // state has already been saved.
        getStatusBarRes2.commitAllowingStateLoss();
        slideFragment.presenter = new MultiplexListener(this);


        // The returned view is this wrapper, not the inflated layout it contains.
        ViewGroup getStatusBarRes3 = wrapInContainer(collision, banListFactors, collision2, getStatusBarRes);


        setTitleRes(R.string.toolbar_settings_getting_started);



        return getStatusBarRes3;
    }

    @Override
    public void onConfigurationChanged(Configuration collision2) {

        updateWindowLayout();
        // Marks the callback as handled.
        super.onConfigurationChanged(collision2);

        // Tablets keep their views across the change; only other screens are rebuilt.
        if (!AppUtils.isTabletScreen()) {
            ViewGroup camera = (ViewGroup) getView();
            if (camera != null) {

                androidx.fragment.app.FragmentTransaction getStatusBarRes2 = getChildFragmentManager().beginTransaction();
                // The slide fragment is removed before the views are cleared, so the rebuild can
                // add a new one into the same container id.
                getStatusBarRes2.remove(slideFragment);
                getStatusBarRes2.commitAllowingStateLoss();

                camera.removeAllViewsInLayout();
                // Posting defers the rebuild to a later pass of the UI thread, after the removal
                // has been scheduled.
                camera.post(new CollectionLoader(this, camera));

            }
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        /**
         * Set on every bind, so a recycled holder reports the slide it currently shows.
         */
        public int position;
        public final GettingStartedFragment fragment = GettingStartedFragment.this;

        public SectionViewHolder(View itemViewOther) {
            super(itemViewOther);
            // The listener gets the holder itself, so a click can read its position and owning
            // fragment.
            itemViewOther.setOnClickListener(new DispatchingClickListener(this));
            imageView = itemViewOther.findViewById(R.id.section_image);
            textView = itemViewOther.findViewById(R.id.section_text);
        }

    }

    public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<SlidesData.Slide> sections;
        public LayoutInflater inflater;


        public SectionAdapter(List<SlidesData.Slide> slides) {
            inflater = LayoutInflater.from(getActivity());
            sections = slides;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup collision, int banListFactors) {
            return new GettingStartedFragment.SectionViewHolder(inflater.inflate(R.layout.getting_started_section_holder, collision, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder collision, int banListFactors) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) collision;
            SlidesData.Slide getStatusBarRes = sections.get(banListFactors);
            // A selected slide shows its selected icon, and an unselected one its normal icon.
            int getStatusBarRes2 = getStatusBarRes.selected ? getStatusBarRes.selectedIcon : getStatusBarRes.icon;
            sectionViewHolder.imageView.setImageResource(getStatusBarRes2);


            int titleTextRes = getStatusBarRes.title;
            boolean isItemSelected = getStatusBarRes.selected;

            sectionViewHolder.textView.setText(titleTextRes);

            // The text color follows the same selected state as the icon.
            int attrSubTextDefaultColor = isItemSelected ? R.color.inforCellSelectedColor : R.color.inforCellDetailTextDefaultColor;
            sectionViewHolder.textView.setTextColor(AppUtils.getColorFromRes(attrSubTextDefaultColor));

            sectionViewHolder.position = banListFactors;


        }

        @Override
        public int getItemCount() {
            return sections.size();
        }

        @Override
        public long getItemId(int Callback) {
            // The id is just the position, so an id names whichever slide is at that position.
            return Callback;
        }

        /**
         * @param Callback section position in the list.
         * @return section at {@code Callback}.
         */
        public SlidesData.Slide getItemAt(int Callback) {
            return sections.get(Callback);
        }
    }

}
