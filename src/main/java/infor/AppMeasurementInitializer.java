/*
 * Base for measurement components that guard a one-time initialized flag. o sets the flag only
 * when k() returns false. p runs the l hook and then always sets it. Both throw if the flag is
 * already set, and n throws until m reports it.
 */
package infor;

public abstract class AppMeasurementInitializer extends com.google.android.gms.measurement.internal.e {
    public boolean initialized;

    public AppMeasurementInitializer(com.google.android.gms.measurement.internal.d measurement) {
        super(measurement, 0);
        a.F++;
    }

    public abstract boolean k();

    public void l() {
    }

    public final void n() {
        if (!m()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * When k() returns true the flag stays false, so a later call to o or p is still allowed.
     */
    public final void o() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!k()) {
            a.G.incrementAndGet();
            this.initialized = true;
        }
    }

    public final void p() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        l();
        a.G.incrementAndGet();
        this.initialized = true;
    }

    public final boolean m() {
        return this.initialized;
    }
}
