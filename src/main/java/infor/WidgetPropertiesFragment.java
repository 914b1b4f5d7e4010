/*
 * Hosts tabbed property pages for one dashboard widget and applies property edits to it.
 * onPropertyChanged branches on the change key. Title, margin and fill changes are sent as
 * JavaScript to the dashboard facade, and the callbacks then update the model, relayout the widget
 * or push a screen state. Caption and config changes update the model directly, and config changes
 * are then sent to the widget's WebView. lastAction, scrollPoint and lastMarginsVisibility record
 * the last change that moved shapes, so reversing that change restores the saved bounds instead of
 * sending another script.
 */
package infor;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import infor.JsBridge.JsonObjectCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WidgetPropertiesFragment extends BaseFragment implements OptionalMarker
{
    public static final int DEFAULT_INDEX = 0;
    
    /**
     * Must be set before any property handler runs; only getTitle checks it for null.
     */
    public WidgetFragment widget;
    
    /**
     * Key of the last change that moved or resized shapes ("showTitle", "marginsVisibility" or a
     * fill key); null when there is nothing to undo.
     */
    public String lastAction;
    
    /**
     * Written by captureScrollPosition and scrolled back to by resetSelection.
     */
    public Point scrollPoint;
    
    /**
     * Margin bits as they were before the last margins change; -1 when none is recorded.
     */
    public short lastMarginsVisibility = -1;
    
    @Override
    public String getTitle(final Context context) {
        if (widget == null) return null;
        return widget.model.typeCaption;
    }
    
    /**
     * Builds the one-entry new-value and old-value maps passed to notifyDataChanged.
     */
    public final HashMap<String, Object> singletonMap(final String key, final Object valueForKey) {
        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(key, valueForKey);
        return map;
    }
    
    public void resetSelection() {
        // Undoes a recorded change: scrolls back, restores each widget's snapshot bounds and
        // relays it out, then clears the undo state and leaves edit and interactive modes. It
        // depends on captureScrollPosition having run first.
        widget.dashboard.scrollTo(this.scrollPoint);
        for (final WidgetFragment w : widget.dashboard.widgets.values()) {
            w.model.restoreSavedBounds();
            w.postRelayout(false);
        }
        this.lastAction = null;
        this.lastMarginsVisibility = -1;
        widget.dashboard.setEditMode(false);
        widget.dashboard.setInteractive(false);
    }
    
    // Applies the first pending margin change and removes it from the set.
    public final void applyMarginVisibility(final SparseBooleanArray margins, final JsonObjectCallback jsonObjectCallback) {
        // The key is a single bit (1 << i). For example, key 4 set to true on visibility 0b0001
        // gives 0b0101; set to false on 0b0101 it gives 0b0001.
        widget.dashboard.setInteractive(false);
        final int margin = margins.keyAt(0);
        final boolean set = margins.valueAt(0);
        if (set) {
            widget.model.marginsVisibility = (short) (widget.model.marginsVisibility.shortValue() | margin);
        }
        else {
            widget.model.marginsVisibility = (short) (widget.model.marginsVisibility.shortValue() & ~margin);
        }
        // Removing the entry is what ends the chain, since the callback calls this method again
        // only while entries remain. Changes are therefore sent one script at a time, lowest bit
        // first.
        margins.delete(margin);
        final DashboardFacade facade = widget.dashboard.dashboardFacade;
        final String widgetId = widget.model.widgetId;
        // Script arguments are the quoted widget id, the new on/off state and the bit value.
        facade.evaluateWithCallback("dashboardFacade.setVisibilityOfWidgetMargin(" + JSONObject.quote(widgetId) + "," + set + "," + (short) margin + ")", jsonObjectCallback);
    }
    
    public void captureScrollPosition() {
        // Snapshots the bounds of every widget on the dashboard, not just this one, because a
        // change can move neighbouring shapes too.
        for (final WidgetFragment w : widget.dashboard.widgets.values()) {
            w.model.snapshotBounds();
        }
        this.scrollPoint = widget.dashboard.scrollPosition;
    }
    
    public void applyPropertiesResult(final ContainerResizeInfo containerResizeInfo) {
        // A null or empty movedShapes array with no size change counts as nothing moved, so only
        // the widget content is reloaded.
        if (!containerResizeInfo.sizeChanged && (containerResizeInfo.movedShapes == null || containerResizeInfo.movedShapes.length <= 0)) {
            widget.model.requestContent(null);
            return;
        }
        // Any movement is wrapped in a ScreenUpdate, passed to pushState, and then applied with
        // the same resize info.
        final ScreenUpdate screenUpdate = new ScreenUpdate(6, containerResizeInfo);
        this.widget.dashboard.pushState(screenUpdate);
        this.widget.dashboard.applyState(screenUpdate, containerResizeInfo);
    }
    
    public void onPropertyChanged(final ValueChange valueChange) {
        if (valueChange.key.equals("showTitle")) {
            // Turning the title on always goes through the script. Turning it off goes through the
            // script too, unless the last recorded action was a title change that moved shapes; in
            // that case it is undone locally from the saved bounds.
            if (valueChange.asBoolean() || !"showTitle".equals(this.lastAction)) {
                this.widget.dashboard.setInteractive(false);
                final DashboardFacade facade = this.widget.dashboard.dashboardFacade;
                final boolean asBoolean = valueChange.asBoolean();
                final String widgetId = this.widget.model.widgetId;
                final JsonObjectCallback jsonObjectCallback = new JsonObjectCallback() {
                    @Override
                    public void onResult(final Object o) {
                        final ContainerResizeInfo containerResizeInfo = new ContainerResizeInfo((JSONObject)o);
                        // Undo state is recorded only when the script reports a size change or
                        // moved shapes.
                        if (containerResizeInfo.sizeChanged || (containerResizeInfo.movedShapes != null && containerResizeInfo.movedShapes.length > 0)) {
                            final WidgetPropertiesFragment fragment = WidgetPropertiesFragment.this;
                            fragment.lastAction = "showTitle";
                            fragment.captureScrollPosition();
                        }
                        WidgetPropertiesFragment.this.widget.model.showTitle = valueChange.asBoolean();
                        WidgetPropertiesFragment.this.widget.refresh();
                        WidgetPropertiesFragment.this.applyPropertiesResult(containerResizeInfo);
                    }
                };
                facade.evaluateWithCallback("dashboardFacade.setVisibilityOfHeaderOfWidget(" + asBoolean + ", " + JSONObject.quote(widgetId) + ")", jsonObjectCallback);
            }
            else {
                this.widget.model.showTitle = valueChange.asBoolean();
                this.widget.refresh();
                this.resetSelection();
            }
            // The old value is taken to be the negation of the new one and is reported straight
            // away, before any script result.
            this.widget.model.notifyDataChanged(this.singletonMap("hasTitle", valueChange.asBoolean()), this.singletonMap("hasTitle", !valueChange.asBoolean()));
        }
        else if (valueChange.key.equals("collapsingdirection")) {
            this.widget.dashboard.setInteractive(false);
            // A collapse-direction change records no undo state; content is reloaded and the arrow
            // is redrawn.
            this.widget.model.requestContent(null);
            this.widget.updateCollapseArrow(null);
        }
        else if (valueChange.key.equals("caption")) {
            final String caption = this.widget.model.caption;
            // Nothing happens when the caption is unchanged, so no notification is sent.
            if (!valueChange.asString().equals(caption)) {
                final WidgetModel model = this.widget.model;
                final String newCaption = valueChange.asString();
                if (!model.caption.equals(newCaption)) {
                    model.caption = newCaption;
                }
                this.widget.model.requestContent(null);
                final WidgetFragment widget = this.widget;
                widget.headerTitle.setText(widget.model.caption);
                // The horizontal and vertical header titles are optional views and are updated
                // only if present.
                final TextView altCaptionView = widget.horizontalHeaderTitle;
                if (altCaptionView != null) {
                    altCaptionView.setText(widget.model.caption);
                }
                final TextView extraCaptionView = widget.verticalHeaderTitle;
                if (extraCaptionView != null) {
                    extraCaptionView.setText(widget.model.caption);
                }
                // Only the old caption is passed; the new-value map is null.
                this.widget.model.notifyDataChanged(null, this.singletonMap("caption", caption));
            }
        }
        else if (valueChange.key.equals("fillhorizontal") || valueChange.key.equals("fillvertical")) {
            // Turning a fill on asks the facade to fill the shape. Turning it off undoes the fill
            // only if the same fill key was the last action; otherwise it just clears lastAction.
            if (valueChange.asBoolean()) {
                this.widget.dashboard.setInteractive(false);
                final WidgetFragment widget = this.widget;
                final DashboardFacade facade2 = widget.dashboard.dashboardFacade;
                final String widgetId2 = widget.model.widgetId;
                final JsonObjectCallback fillCallback = new JsonObjectCallback() {
                    @Override
                    public void onResult(final Object o) {
                        final OperationResult operationResult = AppUtils.getGson().fromJson(((JSONObject)o).toString(), OperationResult.class);
                        // Only a successful result with exactly one filled shape is applied; in
                        // any other case the model and lastAction are left unchanged.
                        if (!operationResult.isFailed() && operationResult.getOperationResultData() != null && operationResult.getOperationResultData().getFilledShapes() != null && operationResult.getOperationResultData().getFilledShapes().length == 1) {
                            final WidgetPropertiesFragment fragment = WidgetPropertiesFragment.this;
                            fragment.lastAction = valueChange.key;
                            // Only this widget's bounds are snapshotted, and scrollPoint is not
                            // updated; the undo path below restores just this widget.
                            fragment.widget.model.snapshotBounds();
                            final WidgetPropertiesFragment owner = WidgetPropertiesFragment.this;
                            final FilledShape shapeData = operationResult.getOperationResultData().getFilledShapes()[0];
                            final HoveredShapeSkeleton shape = new HoveredShapeSkeleton(shapeData.getX(), shapeData.getY(), shapeData.getWidth(), shapeData.getHeight());
                            owner.widget.model.bounds = new HoveredShapeSkeleton(shape);
                            final int zero = Defaults.ZERO;
                            owner.widget.model.requestContent(null);
                            owner.widget.postRelayout(true);
                        }
                    }
                };
                facade2.evaluateWithCallback("dashboardFacade.fillSingleShape(" + JSONObject.quote(widgetId2) + ")", fillCallback);
            }
            else if (valueChange.key.equals(this.lastAction)) {
                this.widget.model.restoreSavedBounds();
                this.widget.postRelayout(true);
                this.widget.model.requestContent(null);
                this.lastAction = null;
            }
            else {
                this.lastAction = null;
            }
        }
        else if (valueChange.key.equals("marginsVisibility")) {
            final Short marginsVisibility = this.widget.model.marginsVisibility;
            boolean b = false;
            // Undo case. For example, visibility 3 (0b0011) was changed to 7, which recorded 3;
            // changing it back to 3 restores the saved layout locally.
            if ("marginsVisibility".equals(this.lastAction) && valueChange.asNumber() == this.lastMarginsVisibility) {
                this.widget.model.marginsVisibility = this.lastMarginsVisibility;
                this.widget.refresh();
                this.resetSelection();
                b = true;
            }
            if (!b) {
                this.captureScrollPosition();
                this.lastAction = "marginsVisibility";
                // The current bits are recorded before any script runs, so a later change back to
                // this value takes the undo path.
                this.lastMarginsVisibility = marginsVisibility;
                // Collect the margin bits that differ from the current state.
                final SparseBooleanArray margins = new SparseBooleanArray(4);
                // Only the low four bits are compared. For example, current 0b0011 and new 0b0110:
                // bit 0 differs, giving key 1 → false; bit 2 differs, giving key 4 → true; bit 1
                // is equal and skipped.
                for (int i = 0; i < 4; ++i) {
                    if ((valueChange.asNumber() >> i & 0x1) != (marginsVisibility >> i & 0x1)) {
                        margins.append(1 << i, (valueChange.asNumber() >> i & 0x1) == 0x1);
                    }
                }
                this.applyMarginVisibility(margins, new JsonObjectCallback() {
                    @Override
                    public void onResult(final Object o) {
                        final ContainerResizeInfo containerResizeInfo = new ContainerResizeInfo((JSONObject)o);
                        WidgetPropertiesFragment.this.applyPropertiesResult(containerResizeInfo);
                        if (margins.size() > 0) {
                            // The callback passes itself back in, so each result triggers the next
                            // pending bit; the widget is refreshed only after the last one.
                            WidgetPropertiesFragment.this.applyMarginVisibility(margins, this);
                        }
                        else {
                            WidgetPropertiesFragment.this.widget.refresh();
                        }
                    }
                });
            }
            // Reported straight away with the value from before the change, without waiting for
            // the scripts to finish.
            this.widget.model.notifyDataChanged(this.singletonMap("marginsVisibility", valueChange.asNumber()), this.singletonMap("marginsVisibility", marginsVisibility));
        }
        else if (valueChange.key.startsWith("config.")) {
            try {
                // 0: boolean, 1: number, 2: string
                switch (SaveModeResolver.resolve(valueChange.valueType)) {
                    case 2: {
                        // substring(7) strips the 7-character "config." prefix. getInt and
                        // getBoolean throw JSONException on a mistyped key, and the
                        // catch then ends the branch without sending anything.
                        if (this.widget.model.config.optString(valueChange.key.substring(7)).equals(valueChange.asString())) {
                            return;
                        }
                        this.widget.model.config.put(valueChange.key.substring(7), valueChange.asString());
                        break;
                    }
                    case 1: {
                        // has() is checked first so that getInt is not reached for an absent key;
                        // an absent key falls through to put.
                        if (this.widget.model.config.has(valueChange.key.substring(7)) && this.widget.model.config.getInt(valueChange.key.substring(7)) == valueChange.asNumber()) {
                            return;
                        }
                        this.widget.model.config.put(valueChange.key.substring(7), valueChange.asNumber());
                        break;
                    }
                    case 0: {
                        if (this.widget.model.config.has(valueChange.key.substring(7)) && this.widget.model.config.getBoolean(valueChange.key.substring(7)) == valueChange.asBoolean()) {
                            return;
                        }
                        this.widget.model.config.put(valueChange.key.substring(7), valueChange.asBoolean());
                        break;
                    }
                }
                // The call carries the whole config serialised as JSON and the changed key, each
                // quoted as a JavaScript string literal.
                final String format = String.format("this.widget.setConfig(%s,%s)", JSONObject.quote(this.widget.model.config.toString()), JSONObject.quote(valueChange.key.substring(7)));
                final WebView webView = this.widget.webView;
                // Without a WebView, the model keeps the new value but nothing is sent to the
                // page.
                if (webView != null) {
                    webView.evaluateJavascript(format, new WebViewValueCallback(this));
                }
            }
            catch (final JSONException ex) {}
        }
        // The early returns in the config branch skip this line and leave swipe refresh as it was.
        this.widget.dashboard.swipeRefresh.setEnabled(true);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.widget_properties_fragment, viewGroup, false);
        final ViewPager viewPager = (ViewPager)inflate.findViewById(R.id.widget_properties_pager);
        final PropertiesPage[] pages;
        // The display-properties page is inserted between the other two only when feature 16 or 19
        // is enabled.
        if (!SessionManager.getInstance().dashboardState.isFeatureEnabled(16) && !SessionManager.getInstance().dashboardState.isFeatureEnabled(19)) {
            pages = new PropertiesPage[] { new LanguageSettingsFragment(), new WidgetPropertiesFragment2() };
        }
        else {
            pages = new PropertiesPage[] { new LanguageSettingsFragment(), new WidgetDisplayPropertiesFragment(), new WidgetPropertiesFragment2() };
        }
        // Page instances are created once per onCreateView, and the adapter returns them by index.
        viewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(this.getChildFragmentManager(), 1) {
            @Override
            public androidx.fragment.app.Fragment getItem(final int n) {
                return pages[n];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
            
            @Override
            public CharSequence getPageTitle(final int n) {
                return pages[n].getDefaultTitle(WidgetPropertiesFragment.this.getContext());
            }
        });
        // With at most three pages, a limit of two keeps every page alive while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(2);
        final TabLayout tabLayout = (TabLayout)inflate.findViewById(R.id.widget_properties_tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(1);
        tabLayout.setTabGravity(0);
        return inflate;
    }
}
