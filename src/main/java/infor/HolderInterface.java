package infor;

/**
 * Type implemented by AbstractHolder; declares no members.
 */
public interface HolderInterface {
}
