/*
 * Extends FetcherBase without adding members, so all behavior is inherited.
 */
package infor;

public class SettingsFetcherBase extends FetcherBase {
}
