/*
 * Declares a subclass of DefaultBase that adds no members.
 */
package infor;

public class DashboardItemBinding extends DefaultBase {}
