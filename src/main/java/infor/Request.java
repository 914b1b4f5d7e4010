package infor;

/** The message Processor2 writes (three tagged fields); nothing reads its members. */
public final class Request {
}
