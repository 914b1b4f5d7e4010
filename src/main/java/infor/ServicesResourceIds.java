/*
 * Holds a single int constant that other code can refer to by name.
 */
package infor;

public final class ServicesResourceIds {
    public static final int common_google_play_services_unknown_issue = 2131951704;
}
