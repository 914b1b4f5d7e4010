package infor;

/**
 * Transforms a value into another value of the same type.
 */
public interface ResultTransformer {
    /**
     * Input and output share the TransformData type, so transformers can be chained.
     */
    TransformData accept(TransformData input);
}
