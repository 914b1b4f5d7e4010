package infor;

/**
 * What a ReferenceHolder (the core component's module) holds.
 */
public interface Target {
}
