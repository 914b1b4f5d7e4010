/*
 * Singleton state marker whose text form is the word Active.
 */
package infor;

public final class ActiveState implements StateMarker {

     public static final ActiveState INSTANCE = new ActiveState();
    
    @Override
    public String toString() {
        return "Active";
    }

}
