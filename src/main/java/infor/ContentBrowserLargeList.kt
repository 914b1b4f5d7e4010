/*
 * Sets up a content browser list for large data sets: its adapter factory builds a
 * ContentBrowserLargeListAdapter from the fragment's nodes and callbacks, and id-to-position
 * lookups go through that same adapter.
 */
package infor

import com.branerix.dashboards.content.browser.node.ContentBrowserNode

open class ContentBrowserLargeList : ContentBrowserListBase<ContentBrowserNodeState, ContentBrowserNodeState>() {

    /**
     * The cast widens the factory to the generic holder type that the base class expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createAdapterFactory() = LargeListSourceFactory(this) as RecyclerAdapterHolder<out MenuAdapter<ContentBrowserNode,
            ContentConnection2, ContentBrowserNodeState, ContentBrowserNodeState>>

    /**
     * Assumes the row adapter is the one made by the factory, because any other adapter type
     * throws ClassCastException here.
     */
    override fun getPositionForId(id: UniqueItemIdentifier): Int {
        return (viewProvider.rowAdapter as ContentBrowserLargeListAdapter).getPosition(id)
    }

    inner class LargeListSourceFactory(val fragment: NodeBrowserFragment<ContentBrowserNode,
            ContentConnection2, ContentBrowserNodeState, ContentBrowserNodeState>,
                                       listener: CellViewHolder.OnItemActionListener? = null
    ) : FragmentDelegate<ContentBrowserNode, ContentConnection2>(fragment, listener, 0) {

        override fun createViewModel(): LargeListNodeAdapter<ContentBrowserNode, ContentConnection2> {
            return ContentBrowserLargeListAdapter(fragment, nodes, callbacks)
        }
    }

    companion object {

        const val DEFAULT_VIEW_TYPE: Int = 0
    }
}
