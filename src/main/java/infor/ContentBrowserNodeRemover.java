/*
 * Listens to a state machine and removes the reported node from the content browser's selected
 * items; context and event notifications are ignored.
 */
package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Identifier;

public class ContentBrowserNodeRemover implements StateMachineListener {

  /**
   * An outer instance.
   */
  public final ContentBrowserFragment owner;

  /**
   *
   * @param outer an owner.
   */
  public ContentBrowserNodeRemover(ContentBrowserFragment outer) {
    super();
    this.owner = outer;
  }

  @Override
  public void onContext(Object event) {
    // nothing to do
  }

  @Override
  public void onEvent(Object event) {
    // nothing to do
  }

  @Override
  public void onState(Object state) {
    // A null state is ignored, and a state that is not a ContentBrowserNode makes the cast fail.
    ContentBrowserNode node = (ContentBrowserNode) (Identifier) state;
    if (node != null) {
      this.owner.adapter.selectedItems.remove(node);
    }
  }
}
