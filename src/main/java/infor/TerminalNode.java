/*
 * A job attached at construction to the given parent that decides once whether it handles
 * failures. Starting from the job that owns its parent link, it walks up through ChildLinkNode
 * owners. isTerminal becomes true if any job on that chain handles failures and false otherwise.
 * handlesFailures returns that fixed answer.
 */
package infor;

public class TerminalNode extends Job2 implements Tagged3 {
    public final boolean isTerminal;

    public TerminalNode(JobHandle jobHandle) {
        super(true);
        boolean result = true;
        attachParent(jobHandle);
        ParentLink link = getParentLink();
        JobListenerNode node;
        // Only a ChildLinkNode link leads to an owning job; any other link, or none, leaves
        // isTerminal false.
        if (link instanceof ChildLinkNode) {
            node = (ChildLinkNode) link;
        } else {
            node = null;
        }
        if (node != null) {
            Job2 job = node.getOwnerJob();
            // Walk up the parent chain until a job that handles failures is found
            while (true) {
                if (job.handlesFailures()) {
                    this.isTerminal = result;
                    return;
                }
                ParentLink parentLink = job.getParentLink();
                JobListenerNode parentNode;
                if (parentLink instanceof ChildLinkNode) {
                    parentNode = (ChildLinkNode) parentLink;
                } else {
                    parentNode = null;
                }
                // A job without a ChildLinkNode parent ends the walk with no handler found.
                if (parentNode == null) {
                    break;
                }
                job = parentNode.getOwnerJob();
            }
        }
        result = false;
        this.isTerminal = result;
    }

    @Override
    public boolean handlesFailures() {
        return this.isTerminal;
    }

    @Override
    public boolean completesOnCancel() {
        // Always true, whatever isTerminal is.
        return true;
    }
}
