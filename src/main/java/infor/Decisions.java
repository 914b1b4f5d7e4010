/*
 * Holds a shared sentinel object that stands for no decision.
 */
package infor;

final public class Decisions {

    static public final Object NO_DECISION = new BracketedString("NO_DECISION");

}
