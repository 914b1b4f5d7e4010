package com.branerix.android.commonui.serversettings;

import infor.Transformer2;

/**
 * Maps a boolean to its negation.
 */
public final class InvertBooleanMapper<I, O> implements Transformer2 {

    @Override
    public final Object apply(Object obj) {
        // A null input throws on unboxing; true maps to false and false to true.
        boolean bool = (Boolean) obj;
        return !bool;
    }
}
