package infor;

import android.webkit.URLUtil;

/**
 * Names a downloaded file: the name the server gives in Content-Disposition, else one made from
 * the URL and the media type.
 */
public final class DownloadFileNames {
    private DownloadFileNames() {
    }

    public static String resolve(String url, String contentDisposition, String mimeType) {
        return URLUtil.guessFileName(url, contentDisposition, mimeType);
    }
}
