/*
 * Subclass of the androidx FragmentManager that adds no members of its own.
 */
package infor;

public class FragmentBase extends androidx.fragment.app.FragmentManager {
}
