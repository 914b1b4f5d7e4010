package infor;

/** The settings a ConfigHolder2 is made with (DefaultSettings when none are given). */
public interface Settings {
}
