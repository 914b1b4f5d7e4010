package infor;

/**
 * What RemoteService.bindService is handed (an obfuscated library parcelable with no public name); no caller reads a member.
 */
public final class RemoteServiceRequest {
}
