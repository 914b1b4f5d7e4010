package infor;

/**
 * Statement run either as an update/delete (int result) or an insert (long result).
 */
public interface DatabaseStatement extends SqlBindable {

    int executeUpdateDelete();

    long executeInsert();

}
