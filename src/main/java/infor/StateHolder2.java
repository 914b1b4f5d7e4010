package infor;

import com.branerix.dashboards.application_state.ApplicationState;

import java.util.Observer;

/**
 * Declares a lifecycle-managed holder of a SecurityState: attach and detach, start, pause, resume
 * and refresh, readiness and activity checks, and Observers.
 */
public interface StateHolder2 {
  boolean isReady();

  void addObserver(Observer observer);

  void attach(ApplicationState el);

  void detach();

  SecurityState getState();

  boolean isActive();

  void pause();

  void refresh();

  void removeObserver(Observer observer);

  void resume();

  void start();
}
