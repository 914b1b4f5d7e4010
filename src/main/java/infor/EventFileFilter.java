/*
 * Accepts file names that start with "event" and do not end in "_", so "event1" passes but
 * "event1_" and "log_event" fail.
 */
package infor;

import java.nio.charset.StandardCharsets;
import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {
   public static final EventFileFilter INSTANCE = new EventFileFilter();

   @Override
   public boolean accept(File file, String name) {
      Charset charset = StandardCharsets.UTF_8;
      return name.startsWith("event") && !name.endsWith("_");
   }
}
