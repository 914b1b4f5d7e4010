package com.branerix.dashboards.dashboard;

import infor.JsBridge;

/**
 * Adds the widgets the user places on a dashboard in edit mode.
 */
public class DashboardEditor {
    public final DashboardFragment fragment;

    public DashboardEditor(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The layouting script's answer where a new widget goes; the widget's CallbackAdapter (kind 7) finishes the
     * add through {@link #outer}.
     */
    public abstract class WidgetAddCallback extends JsBridge.JsonObjectCallback {
        public final DashboardEditor outer = DashboardEditor.this;
    }
}
