package infor;

/** The map-field schema of the lite runtime (the full runtime's one is loaded by name when present). */
public class MapFieldSchemaLite {
}
