package com.branerix.dashboards.content.browser.node;

import com.branerix.dashboards.dashboard.widget.ReportWidget;

/**
 * Nodes implementing this can hand out a ReportWidget as their template.
 */
public interface TemplateNode {

	/**
	 * Gets the template object of this node.
	 *
	 * @return The template object of this node.
     */
	ReportWidget getTemplateObject();
}
