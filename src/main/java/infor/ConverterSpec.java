package infor;

/** One converter of a ServiceConfig2. */
public final class ConverterSpec {
}
