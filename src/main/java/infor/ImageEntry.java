package infor;

/**
 * One image of a list the server sends ("data" array), read with Gson; nothing reads its fields yet.
 */
public class ImageEntry {
}
