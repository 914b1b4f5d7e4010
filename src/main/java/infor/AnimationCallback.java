package infor;

/**
 * Told when an animation starts and when it ends (a cancelled one ends too).
 */
public interface AnimationCallback {
    void onStart();

    void onEnd();
}
