package infor;

import java.util.Random;

/**
 * A source of random numbers backed by a java.util.Random that each subclass supplies.
 */
public abstract class RandomIntSource {
    public abstract Random random();
}
