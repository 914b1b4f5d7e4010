package infor;

/**
 * A tooltip built from a {@link Tooltip} description: shown after a delay, dismissed after a duration or on
 * request.
 */
public interface TooltipView extends Dismissible {
    void scheduleShow(Integer presentationDelay, Integer dismissDelay);
}
