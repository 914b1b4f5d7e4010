package infor;

public interface Transformer2<I, O> {
    O apply(I i);
}
