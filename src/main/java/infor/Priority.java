/*
 * Defines three constants whose ordinals follow declaration order: 0, 1, 2.
 */
package infor;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    Priority() {
    }
}
