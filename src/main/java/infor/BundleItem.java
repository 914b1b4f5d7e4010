package infor;

/**
 * An item that BundleUtil.toBundles turns into a Bundle; no caller reads a member.
 */
public final class BundleItem {
}
