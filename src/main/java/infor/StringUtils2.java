/*
 * Tests whether a string is null or contains only whitespace characters.
 */
package infor;

import java.util.regex.Pattern;

public class StringUtils2 {

    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

}
