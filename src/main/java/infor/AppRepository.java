package infor;

/**
 * An activity that anchors an activity component (the second half of its ModelRepositoryPair).
 */
public interface AppRepository {
}
