/*
 * ClientHolder that keeps one mutable ServiceClient reference in a public field.
 */
package infor;

public final class ServiceClientHolder implements ClientHolder {
    public ServiceClient service;
}
