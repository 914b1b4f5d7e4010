package infor;

public final class DashboardDependencies {

  public final AppServices dataSource;

  public final ScreenRepository sessionManager;

  public final WindowSecurityHolder navigator;

  public DashboardDependencies(
      AppServices dataSourceBorrowed,
      ScreenRepository sessionManagerBorrowed,
      WindowSecurityHolder navigatorBorrowed) {

    // Fields are final and set only here; arguments are stored as given, null included.
    this.dataSource = dataSourceBorrowed;
    this.sessionManager = sessionManagerBorrowed;
    this.navigator = navigatorBorrowed;
  }
}
