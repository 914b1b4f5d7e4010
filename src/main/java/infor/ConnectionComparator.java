/*
 * Sorts in ascending position through Float.compare, so -0.0 sorts before 0.0 and NaN after every
 * number; the INSTANCE holds no state.
 */
package infor;

import java.util.Comparator;

/**
 * Orders content connections by their position.
 */
public final class ConnectionComparator implements Comparator<ConnectionConfig> {
    public static final ConnectionComparator INSTANCE = new ConnectionComparator();

    @Override
    public int compare(ConnectionConfig first, ConnectionConfig second) {
        return Float.compare(first.getPosition(), second.getPosition());
    }
}
