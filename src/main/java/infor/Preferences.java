/*
 * Serializable settings holder; every instance starts with visible true, enabled false, mode 0 and
 * null timeouts, whatever builder is passed.
 */
package infor;

import java.io.Serializable;

public class Preferences implements Serializable {

    public boolean visible = true;
    public boolean enabled;
    public int mode;
    public Integer connectTimeout;
    public Integer readTimeout = null;

    public Preferences(PreferencesBuilder builder) {}
}
