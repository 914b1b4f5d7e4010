package infor;

/**
 * Where a DataRecord's payload came from; no member is read through this type.
 */
public interface SourceInfo {
}
