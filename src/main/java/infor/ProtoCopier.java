package infor;

/** Merges and freezes the list field found at an offset of a message. */
public abstract class ProtoCopier {
    public abstract <L> void mergeList(Object message, Object other, long offset);

    public abstract void clearList(Object message, long offset);
}
