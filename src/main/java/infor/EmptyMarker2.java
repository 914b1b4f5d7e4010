package infor;

public interface EmptyMarker2 {
}
