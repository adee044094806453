/*
 * Static helpers that create, then return, the folder for kept images and the cache folder for
 * shared ones; downloadMode names the ImageDownloadTask mode that keeps the file.
 */
package app;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /** The ImageDownloadTask mode that keeps the file; mode 0 shares it. */
    public static int downloadMode = 1;

    /** The app's own Pictures folder on external storage. */
    public static String getDownloadPath(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Runs on every call; a folder that already exists is left as it is.
        folder.mkdirs();
        return folder.getPath();
    }

    /** A cache folder that the FileProvider serves (res/xml/file_paths). */
    public static String getSharePath(Context context) {
        File folder = new File(context.getCacheDir(), "shared");
        folder.mkdirs();
        return folder.getPath();
    }
}
