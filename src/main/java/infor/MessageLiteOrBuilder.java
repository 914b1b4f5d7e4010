package infor;

/** A lite message or its builder (the generated messages implement it). */
public interface MessageLiteOrBuilder {
}
