package infor;

/** A registry of listeners that hands out a read-only view of them (DispatchTask2's listener set). */
public interface HandlerRegistry {
}
