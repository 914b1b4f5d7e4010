/*
 * Mutable holder with one public Target reference field, null until assigned.
 */
package infor;

public class ReferenceHolder {
    public Target reference;
}
