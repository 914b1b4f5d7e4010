package infor;

/**
 * Durations of the app's view animations, in milliseconds.
 */
public final class AnimationDurations {
    public static final long baseDuration = 200L;
    public static final long DEFAULT = baseDuration;
}
