package infor;

/** Marker interface. */
public interface Marker14 {}
