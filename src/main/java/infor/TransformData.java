package infor;

/**
 * What a ResultTransformer takes and gives back; no caller reads a member.
 */
public final class TransformData {
}
