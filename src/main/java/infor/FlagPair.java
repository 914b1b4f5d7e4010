/*
 * Holds two int flags, ORs them together on request, and zeroes one of them: flag 1 clears second
 * and any other value clears first.
 */
package infor;

public class FlagPair {

    public FlagPair() {}

    public FlagPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int first;

    public int second;

    public int getCombinedFlags() {
        return first | second;
    }

    /**
     * Any argument other than 1, including 0 or 2, clears first.
     */
    public void clearFlag(int flag) {
        if(flag == 1) {
            second = 0;
        } else {
            first = 0;
        }
    }
}
