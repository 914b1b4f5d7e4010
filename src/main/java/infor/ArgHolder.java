/*
 * Holds three untyped slots that start as null; the constructor ignores its int argument.
 */
package infor;

public final class ArgHolder {
    public Object first;
    public Object second;
    public Object third;

    public ArgHolder(int i) {
        this.first = null;
        this.second = null;
        this.third = null;
    }
}
