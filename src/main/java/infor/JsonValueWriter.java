package infor;

import java.io.IOException;

/**
 * Writer interface whose string and boolean writes return the writer for chaining and may throw
 * IOException.
 */
public interface JsonValueWriter {

    JsonValueWriter writeString(String value) throws IOException;

    JsonValueWriter writeBoolean(boolean value) throws IOException;

}
