/*
 * Static helpers for byte and array handling, plus thin wrappers that forward to
 * MediaMetadataRetriever and to the android.system.Os descriptor calls. Each method stands alone,
 * with no shared state. The nested classes only pass arguments through, so any ErrnoException from
 * Os reaches the caller unchanged.
 */
package infor;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public class ArrayUtils {

  /**
   * Each byte becomes two lowercase hex digits, and the %x conversion of a byte treats it as
   * unsigned. For example {0x0A, (byte) 0xFF} gives "0aff", and an empty array gives "".
   */
  static public String toHexString(byte[] bytes) {
    StringBuilder builder = new StringBuilder(2 * bytes.length);
    for (int i = 0; i < bytes.length; i++) {
      builder.append(String.format("%02x", bytes[i]));
    }
    return builder.toString();
  }

  /**
   * An int[] is widened into a new long[]. A long[] is returned as the same instance, not a copy.
   * Any other type, including null, yields null.
   */
  static public long[] toLongArray(Object value) {
    if (value instanceof int[]) {
      int[] iarray = (int[]) value;
      long[] larray = new long[iarray.length];
      for (int i = 0; i < iarray.length; i++) {
        larray[i] = iarray[i];
      }
      return larray;
    }
    else if (value instanceof long[]) {
      return (long[]) value;
    }
    else {
      return null;
    }
  }

  /**
   * True only when the first end.length bytes of bytes match end. A null end gives false, an empty
   * end gives true, and a shorter bytes gives false.
   */
  public static boolean startsWith(byte[] bytes, byte[] end) {
    if (end == null) {
      return false;
    }
    if (bytes.length < end.length) {
      return false;
    }
    for (int i = 0; i < end.length; i++) {
      if (bytes[i] != end[i]) {
        return false;
      }
    }
    return true;
  }

  static public class MediaRetrieverCompat {
    static public void setDataSource(MediaMetadataRetriever mmr, MediaDataSource mediaDataSource) {
      mmr.setDataSource(mediaDataSource);
    }
  }

  static public class FileDescriptorOs {
    static public void closeDescriptor(FileDescriptor fd) throws ErrnoException {
      Os.close(fd);
    }

    static public FileDescriptor duplicateDescriptor(FileDescriptor fd) throws ErrnoException {
      return Os.dup(fd);
    }

    /**
     * Returns the resulting file offset that lseek reports.
     */
    static public long seekDescriptor(FileDescriptor fd, long offset, int whence) throws ErrnoException {
      return Os.lseek(fd, offset, whence);
    }
  }
}
