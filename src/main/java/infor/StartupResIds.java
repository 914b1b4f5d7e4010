/*
 * Holds one int resource id constant named androidx_startup.
 */
package infor;

public final class StartupResIds {
   public static final int androidx_startup = 2131951660;
}
