/*
 * Handles the JS bridge's array reply for a container placement. It applies any parsed pushed
 * shapes to the dashboard with a collapsed flag that is the inverse of its expanded state, then
 * passes the placement on to the dashboard's layout-result handling.
 */
package com.branerix.dashboards.dashboard;

import infor.ContainerResizeInfo;
import infor.FilledNeighbour;
import infor.JsBridge;

import org.json.JSONArray;

public class PlacementCallback extends JsBridge.JsonArrayCallback {

    public final DashboardFragment.LayoutCallback owner;
    public final ContainerResizeInfo placement;

    public PlacementCallback(DashboardFragment.LayoutCallback owner, ContainerResizeInfo placement) {
        this.owner = owner;
        this.placement = placement;
    }

    @Override
    public void onResult(Object result) {
        FilledNeighbour[] layoutPushedShapes = FilledNeighbour.parseArray((JSONArray) result);
        if(layoutPushedShapes != null) {
            boolean expanded = this.owner.dashboard.expanded;
            this.owner.dashboard.applyCollapsedState(layoutPushedShapes, !expanded);
        }
        // This runs even when parseArray returns null, so every reply reaches handleLayoutResult
        // marked as resized.
        placement.sizeChanged = true;
        owner.dashboard.handleLayoutResult(owner.layout, placement);
    }
}
