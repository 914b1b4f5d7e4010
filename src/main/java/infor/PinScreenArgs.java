package infor;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Arguments for initializing the PIN screen. */
public class PinScreenArgs implements Serializable {

  /** The mode the screen will be displayed in. */
  public enum PinScreenMode {

    /** Puts the screen into verification mode. */
    VERIFICATION,
    /** Puts the screen into creation mode. */
    SETTING_NEW,
    /** Puts the screen into removing mode. */
    REMOVING_PIN
  }

  public SecurityState pinState;

  public Integer iconResId;

  public boolean requirePin;

  /**
   * Defaults to verification mode. Callers switch this when setting or removing a PIN.
   */
  public PinScreenMode screenMode = PinScreenMode.VERIFICATION;

  public boolean secureDisplay = true;

  public boolean showCancelButton;

  /**
   * The title defaults to the standard PIN title string, and visible defaults to true.
   */
  public Integer titleResId = StringIds.cui_pin_title;

  public boolean cancellable;

  public PinScreenArgs() {}

  public PinScreenArgs(DefaultConstructorMarker marker) {}
}
