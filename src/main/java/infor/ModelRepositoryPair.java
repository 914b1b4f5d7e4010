package infor;

/**
 * Both references are fixed at construction and travel together.
 */
public class ModelRepositoryPair {
  public final BaseActivity3 model;
  public final AppRepository repository;
  public ModelRepositoryPair(BaseActivity3 model, AppRepository repository) {
    this.model = model;
    this.repository = repository;
  }
}
