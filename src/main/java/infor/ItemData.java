package infor;

/** A value the encoder PassthroughCodec writes; the encoder reads none of its members. */
public final class ItemData {
}
