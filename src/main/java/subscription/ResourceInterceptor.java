package subscription;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import com.galrador.common.utils.OfflineResourceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.util.XlogLogger;

/**
 * Serves a web page's requests from the offline H5 package: a request whose path is a file in the
 * package's www directory is answered with that file. shouldIntercept picks the file,
 * getInterceptedResponse answers with it.
 */
public class ResourceInterceptor {

    private static final String TAG = "ResourceInterceptor";

    private static final ResourceInterceptor INSTANCE = new ResourceInterceptor();

    private final ThreadLocal<File> matched = new ThreadLocal<>();

    public static ResourceInterceptor getInstance() {
        return INSTANCE;
    }

    /** The package file for a web url, or null when the package does not hold it. */
    private File localFile(String url) {
        if (url == null || !url.matches(OfflineResourceUtils.URL_REGEX)) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        if (path == null || path.isEmpty() || path.endsWith("/")) {
            return null;
        }
        File file = new File(OfflineResourceUtils.getWwwDir(), path);
        try {
            String root = new File(OfflineResourceUtils.getWwwDir(), ".").getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(root)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.isFile() ? file : null;
    }

    public boolean shouldIntercept(String url) {
        File file = localFile(url);
        matched.set(file);
        return file != null;
    }

    public WebResourceResponse getInterceptedResponse() {
        File file = matched.get();
        matched.remove();
        if (file == null) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        try {
            return new WebResourceResponse(mimeType != null ? mimeType : "application/octet-stream", "UTF-8",
                    new FileInputStream(file));
        } catch (FileNotFoundException e) {
            XlogLogger.errorTagged(TAG, "getInterceptedResponse " + file + ": " + e.getMessage());
            return null;
        }
    }

    /** The package's file url for a web url it holds; other urls as they are. */
    public String resolveUrl(String url) {
        File file = localFile(url);
        return file != null ? OfflineResourceUtils.FILE_SCHEME_PREFIX + file.getAbsolutePath() : url;
    }
}
