/*
 * Three splash states; ordinal() follows declaration order READY, RUNNING, FINISHED.
 */
package com.branerix.android.commonui.splashscreen;

public enum SplashState {
    READY,
    RUNNING,
    FINISHED
}
