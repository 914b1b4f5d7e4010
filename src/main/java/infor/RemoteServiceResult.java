package infor;

/**
 * What RemoteService.startService answers (an obfuscated library parcelable with no public name); no caller reads a member.
 */
public final class RemoteServiceResult {
}
