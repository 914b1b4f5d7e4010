package infor;

/**
 * A dialog that shows nested fragments in one of its own views.
 */
public interface ContentContainer extends Marker19 {
    /** The id of the view that holds the nested fragments. */
    int getContentId();
}
