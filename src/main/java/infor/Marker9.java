package infor;

/**
 * Type shared by camera parameter values such as Resolution and FpsRange; declares no members.
 */
public interface Marker9 {
}
