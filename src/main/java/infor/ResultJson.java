package infor;

/**
 * The "data" object of a server answer, read with Gson (JsonResultCallback); nothing reads its fields yet.
 */
public class ResultJson {
}
