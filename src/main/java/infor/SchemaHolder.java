/*
 * Interface reporting whether it is empty, its size, and a SettingsSource schema.
 */
package infor;

public interface SchemaHolder {
    boolean isEmpty();

    SettingsSource getSchema();

    int size();
}
