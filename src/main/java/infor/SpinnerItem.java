package infor;

/**
 * An entry of the sign-in screen's pickers: a project or a repository, shown by its name.
 */
public final class SpinnerItem {
    public final Object value;
    public final String label;

    public SpinnerItem(Project2 project) {
        this.value = project;
        this.label = project.name;
    }

    public SpinnerItem(NamedItem repository) {
        this.value = repository;
        this.label = repository.itemName;
    }

    @Override
    public String toString() {
        return label;
    }
}
