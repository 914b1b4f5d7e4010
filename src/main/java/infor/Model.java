package infor;

/**
 * The model a ModelHolder holds; no caller reads a member.
 */
public final class Model {
}
