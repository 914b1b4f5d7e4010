/*
 * Holds one immutable event record: a timestamp, a type, app and device data, and an optional log.
 * Its equality and hashing read the other object through the EventData accessors, so an instance
 * can equal any EventData with the same values.
 */
package infor;

public final class TelemetryEvent extends CrashReport.SessionData.EventData {
  public final long timestamp;
  public final String type;
  public final CrashReport.SessionData.EventData.AppData app;
  public final CrashReport.SessionData.EventData.DeviceData device;
  public final CrashReport.SessionData.EventData.LogData log;

  public TelemetryEvent(long timestamp, String type, CrashReport.SessionData.EventData.AppData app, CrashReport.SessionData.EventData.DeviceData device, CrashReport.SessionData.EventData.LogData log) {
    this.timestamp = timestamp;
    this.type = type;
    this.app = app;
    this.device = device;
    this.log = log;
  }

  @Override
  public CrashReport.SessionData.EventData.AppData app() {
    return this.app;
  }

  @Override
  public CrashReport.SessionData.EventData.DeviceData device() {
    return this.device;
  }

  @Override
  public CrashReport.SessionData.EventData.LogData log() {
    return this.log;
  }

  @Override
  public long timestamp() {
    return this.timestamp;
  }

  @Override
  public String type() {
    return this.type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof CrashReport.SessionData.EventData)) {
      return false;
    } else {
      CrashReport.SessionData.EventData other = (CrashReport.SessionData.EventData) o;
      // Type, app and device are dereferenced directly, so they are expected to be non-null; log
      // is the only field compared in a null-aware way.
      if (this.timestamp == other.timestamp() && this.type.equals(other.type()) && this.app.equals(other.app()) && this.device.equals(other.device()) && (this.log == null ? other.log() == null : this.log.equals(other.log()))) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    long h = this.timestamp;
    // Folds the 64-bit timestamp into 32 bits by XOR-ing its high half into its low half. For
    // example, timestamp 1 gives 1, and 1 ^ 1000003 is 1000002 before the first multiply.
    int h1 = (int) (h ^ h >>> 32);
    h1 = (h1 ^ 1000003) * 1000003 ^ this.type.hashCode();
    h1 = (h1 * 1000003 ^ this.app.hashCode()) * 1000003 ^ this.device.hashCode();
    CrashReport.SessionData.EventData.LogData l = this.log;
    // A null log contributes 0, so objects that are equal with no log still get the same hash.
    return h1 * 1000003 ^ (l == null ? 0 : l.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Event{timestamp=");
    sb.append(this.timestamp);
    sb.append(", type=");
    sb.append(this.type);
    sb.append(", app=");
    sb.append(this.app);
    sb.append(", device=");
    sb.append(this.device);
    sb.append(", log=");
    sb.append(this.log);
    sb.append("}");
    return sb.toString();
  }
}
