/*
 * Immutable holder that pairs a FragmentActivity, stored under the name model, with an
 * AppRepository; both are set by the constructor.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

public class ModelRepositoryPair {
  public final FragmentActivity model;
  public final AppRepository repository;
  public ModelRepositoryPair(FragmentActivity model, AppRepository repository) {
    this.model = model;
    this.repository = repository;
  }
}
