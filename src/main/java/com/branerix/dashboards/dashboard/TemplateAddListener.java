/*
 * Connects the content browser to the dashboard editor for adding widgets from templates.
 * onSelectionChanged places the browser fragment in the add-content container. onNodeAction sends
 * the template's properties to the JS dashboard facade to find a free position. On success it
 * builds a widget model, applies the returned placement and pushed widgets, and adds the widget;
 * on failure it shows a not-enough-space alert. The dashboard's placing flag, followed each time
 * by applyPendingEditMode, brackets this asynchronous call.
 */
package com.branerix.dashboards.dashboard;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentManager;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.content.browser.node.TemplateNode;
import com.branerix.dashboards.dashboard.widget.ReportWidget;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import infor.AlertBuilder;
import infor.AppUtils;
import infor.CallbackAdapter;
import infor.ContentBrowserFragment2;
import infor.ContentBrowserListener;
import infor.ContentConnection2;
import infor.DashboardFacade;
import infor.FilledNeighbour;
import infor.JsBridge;
import infor.JsonModelBase;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateAddListener implements ContentBrowserListener {

    public final DashboardFragment dashboard;

    public TemplateAddListener(DashboardFragment target) {
        dashboard = target;
    }

    @Override
    public void onSelectionChanged(ContentBrowserFragment2 fragment) {
        FragmentActivity activity = dashboard.getBaseActivity();
        // Without an activity there is no fragment manager, so the browser fragment is not added.
        if (activity == null) {
            return;
        }

        FragmentManager manager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.dashboard_edit_add_content, fragment, "new_content");
        // commitAllowingStateLoss commits even after the activity has saved its state, where
        // commit() would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onNodeAction(ContentBrowserNode node, ContentConnection2 connection) {
        int ordinal = node.getContentType().ordinal();
        // Content types with ordinal 3 or 4 are ignored. Any other node is cast to TemplateNode.
        if (ordinal != 3 && ordinal != 4) {
            try {
                final ReportWidget template = ((TemplateNode) node).getTemplateObject();
                // placing is set before the JS call. Only the failure paths reset it; on success
                // it stays set.
                dashboard.placing = true;
                dashboard.applyPendingEditMode();
                dashboard.refreshShapesDesigner(false);
                DashboardFacade dashboardFacade = dashboard.dashboardFacade;
                // Re-parsing the properties' string form yields a JSONObject. If parsing fails,
                // the JSONException is handled by the catch block below, before any JS call is
                // made.
                JSONObject templateJson = new JSONObject(template.properties.toString());
                // The template JSON text is inserted directly into the script as the argument of
                // findSuitablePlaceByAutopositioning.
                dashboardFacade.evaluateWithCallback("dashboardFacade.findSuitablePlaceByAutopositioning(" + templateJson.toString() + ")", new DashboardEditor(dashboard).new WidgetAddCallback() {
                    @Override
                    public void onResult(Object result) {
                        JSONObject resultJson = (JSONObject) result;
                        // The model is built inside the callback from the template and the
                        // fragment's dashboard model, so it exists only once the engine has
                        // replied.
                        final WidgetModel model = WidgetModel.fromItem(template, dashboard.dashboard);
                        JsonModelBase jsonModel = new JsonModelBase(resultJson);
                        if(jsonModel.success) {
                            dashboard.hideEditFragment();
                            dashboard.dashboard.updateModifiedState(true);
                            FilledNeighbour placement = jsonModel.placement;
                            // Without a returned placement the model keeps the template's own size
                            // and fill settings.
                            if(placement != null) {
                                model.resizeTo(placement);
                                model.setFillVerticalKeepingPrevious(placement.fillVertical);
                                model.setFillHorizontalKeepingPrevious(placement.fillHorizontal);
                            }
                            FilledNeighbour[] pushedWidgets = jsonModel.pushedWidgets;
                            if(pushedWidgets != null) {
                                // Pushed widgets are moved before the new widget is added.
                                DashboardFragment.applyPushedWidgets(dashboard, pushedWidgets, true);
                            }
                            // The CallbackAdapter receives this listener and the new model, so the
                            // add's completion is routed back here.
                            dashboard.addWidget(model, new CallbackAdapter(TemplateAddListener.this, model), true);
                        } else {
                            // This failure path clears placing just as the catch block does, then
                            // shows the alert using the current base activity.
                            dashboard.placing = false;
                            dashboard.applyPendingEditMode();

                            AlertBuilder alert = AlertBuilder.createWithContext(dashboard.getBaseActivity());
                            alert.withOkButton();
                            alert.setTitle(R.string.edit_not_enough_space_title);
                            alert.setMessage(R.string.edit_not_enough_space_message);
                            alert.show();
                        }
                    }
                });
            } catch (JSONException e) {
                dashboard.placing = false;
                dashboard.applyPendingEditMode();
                // The exception's localized message is shown as a toast, with 1 passed as the
                // duration argument.
                AppUtils.showToastMessage(e.getLocalizedMessage(), 1);
            }
        }
    }
}
