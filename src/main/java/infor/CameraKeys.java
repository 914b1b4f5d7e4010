/*
 * Shares a fixed list of three ISO parameter key strings.
 */
package infor;

import java.util.List;

public final class CameraKeys
{
    public static final List<String> ISO_KEYS = MapUtils2.listOf(new String[] { "iso", "iso-speed", "nv-picture-iso" });
}
