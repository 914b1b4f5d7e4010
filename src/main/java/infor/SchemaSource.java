package infor;

/** Makes the schemas of messages (SchemaFactoryProvider). */
public interface SchemaSource {
}
