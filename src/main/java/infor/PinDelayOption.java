package infor;

/**
 * How long the app may stay in the background before the PIN is asked again (minutes).
 */
public enum PinDelayOption {
    ZERO(0, R.string.cui_pin_delay_immediately, R.string.cui_pin_delay_immediately_description),
    ONE(1, R.string.cui_pin_delay_1_minute, R.string.cui_pin_delay_1_minute_description),
    FIVE(5, R.string.cui_pin_delay_5_minutes, R.string.cui_pin_delay_5_minutes_description),
    FIFTEEN(15, R.string.cui_pin_delay_15_minutes, R.string.cui_pin_delay_15_minutes_description);

    /** The delay in minutes, as stored under "passcodeDelay". */
    public final int delay;
    public final int descriptionString;
    public final int longDescriptionString;

    PinDelayOption(int delay, int descriptionString, int longDescriptionString) {
        this.delay = delay;
        this.descriptionString = descriptionString;
        this.longDescriptionString = longDescriptionString;
    }

    /** The option with this delay, or null when none has it. */
    public static PinDelayOption fromDelay(int delay) {
        for (PinDelayOption option : values()) {
            if (option.delay == delay) {
                return option;
            }
        }
        return null;
    }
}
