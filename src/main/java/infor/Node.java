/*
 * Mutable linked-list node whose text, value and next link may each be null.
 */
package infor;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Node {

    @NullableDecl
    public String text;
    @NullableDecl
    public Object value;
    @NullableDecl
    public Node next;
}
