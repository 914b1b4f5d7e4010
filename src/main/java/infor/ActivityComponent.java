package infor;

/**
 * What ApplicationState.buildActivityComponent hands an activity: its {@link AppComponentImpl}.
 */
public interface ActivityComponent extends MarkerInterface3 {
}
