package infor;

/**
 * Hears how a piece of work ended: cancelled (onContext), failed (onEvent) or succeeded (onState).
 */
public interface StateMachineListener<C, E, S> {
    void onContext(C cancelled);

    void onEvent(E failed);

    void onState(S succeeded);
}
