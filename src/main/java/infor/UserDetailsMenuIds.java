/*
 * A single menu resource id as a compile-time constant, which Java inlines into callers.
 */
package infor;

public final class UserDetailsMenuIds {
    public static final int cui_user_details_menu = 0x7f0e0007;
}
