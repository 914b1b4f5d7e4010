/*
 * Holds up to six object references in public mutable fields.
 */
package infor;

public final class ObjectSlots {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    public ObjectSlots(int size) {
    }
}
