/*
 * A Callback whose success value is a File.
 */
package infor;

import java.io.File;

public interface FileCallback extends Callback<File> {
}
