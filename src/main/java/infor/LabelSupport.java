package infor;

/**
 * Things that carry a label to show.
 */
public final class LabelSupport {
    public interface Source {
        String getLabel();
    }
}
