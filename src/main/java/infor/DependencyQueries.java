package infor;

import java.util.List;

/**
 * Queries over the dependencies between work items.
 */
public interface DependencyQueries {
    List<String> getDependentWorkSpecIds(String prerequisiteId);

    boolean hasNoUnfinishedPrerequisites(String id);
}
