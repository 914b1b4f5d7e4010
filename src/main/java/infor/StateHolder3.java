package infor;

/**
 * Declares no members, so it carries no behaviour of its own.
 */
public interface StateHolder3 {}
