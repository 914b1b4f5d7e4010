package infor;

/** Options a JsonLoggerInitializer is made with (none is read). */
public final class TransportSettings {
}
