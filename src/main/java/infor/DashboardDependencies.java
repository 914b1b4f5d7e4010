/*
 * Immutable holder for the app services, use-case factory and navigator that dashboard code
 * receives together; it only stores the three references it is given.
 */
package infor;

public final class DashboardDependencies {

  public final AppServices dataSource;

  public final UseCaseFactory sessionManager;

  public final Navigator2 navigator;

  public DashboardDependencies(
      AppServices dataSourceBorrowed,
      UseCaseFactory sessionManagerBorrowed,
      Navigator2 navigatorBorrowed) {

    this.dataSource = dataSourceBorrowed;
    this.sessionManager = sessionManagerBorrowed;
    this.navigator = navigatorBorrowed;
  }
}
