package infor;

/** A value the encoder ConfigEncoder writes; the encoder reads none of its members. */
public final class ConfigValue {
}
