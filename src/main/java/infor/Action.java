package infor;

/**
 * An action that takes no arguments.
 */
public interface Action {

    public void run();

}
