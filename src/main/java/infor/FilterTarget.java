package infor;

/**
 * Second value of a FilterSettings; no caller reads a member.
 */
public final class FilterTarget {
}
