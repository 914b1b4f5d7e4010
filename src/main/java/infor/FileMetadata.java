/*
 * Exposes who created and last modified a file, and when, as strings.
 */
package infor;

public interface FileMetadata {
    String getCreator();
    String getModifier();

    String getCreationDate();
    String getCreationTime();

    String getModificationDate();
    String getModificationTime();
}
