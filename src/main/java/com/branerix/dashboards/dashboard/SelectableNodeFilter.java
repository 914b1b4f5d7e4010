/*
 * Filters a content browser so that connection nodes appear only when their childrenFlag is set
 * and every other node appears, and supplies the list loader. NodeFilterFactory builds this filter
 * through the menu-root builder.
 */
package com.branerix.dashboards.dashboard;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import infor.ContentBrowserFragment2;
import infor.ContentBrowserFragment5;
import infor.ContentBrowserListBase;
import infor.ContentConnection2;
import infor.MenuRootFragment;

public final class SelectableNodeFilter extends ContentBrowserFragment2 {
	@Override
	public boolean isNodeVisible(ContentBrowserNode node) {
	   if (node instanceof ContentConnection2) {
	      return ((ContentConnection2)node).childrenFlag;
	   } else {
	      return true;
	   }
	}

	@Override
	public ContentBrowserListBase<?, ?> createContentLoader() {
	    return new ContentBrowserFragment5();
	}

	public static final class NodeFilterFactory extends MenuRootFragment.MenuRootBuilder<SelectableNodeFilter, NodeFilterFactory> {
	    public NodeFilterFactory() {
	        super(new SelectableNodeFilter());
	    }

	    @Override
	    public NodeFilterFactory createSelf() {
	        // Returning this lets chained builder calls keep the factory type.
	        return this;
	    }
	}
}
