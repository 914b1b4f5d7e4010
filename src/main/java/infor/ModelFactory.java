/*
 * Builds a row descriptor from a stable id, then resolves the descriptor and the id into a node.
 */
package infor;

public interface ModelFactory<MN extends MenuNode, MR extends MenuRow> {
    MR createDescriptor(final String stableId);

    MN resolveModel(final MR descriptor, final String stableId);
}
