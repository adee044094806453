/*
 * Downloads one image off the main thread, then acts on the result on the main thread.
 * doInBackground copies the bytes from the URL into the given file and returns it, or returns null
 * after deleting the file on any I/O error. onPostExecute then shows a failure message, opens a
 * share chooser through the app's FileProvider, or reports the saved path. The share branch needs
 * a file inside a folder the provider serves, and a non-null activity.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import image.searchman.imagesearch.imagedownloader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * execute(url, path) saves the image at path. Mode 0 then shares it; any other mode says where it
 * was saved.
 */
public class ImageDownloadTask extends AsyncTask<String, Void, File> {
    public Context context;
    public int mode;
    public Activity activity;

    public ImageDownloadTask(Context context, int mode, Activity activity) {
        this.context = context;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    protected File doInBackground(String... params) {
        File file = new File(params[1]);
        try (InputStream in = new URL(params[0]).openStream();
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, and the copy stops on any count that is
            // not above 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            // A partly written file is no image.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();
        } else if (mode == 0) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(send, context.getString(R.string.share)));
        } else {
            Toast.makeText(context, context.getString(R.string.saved_to, file.getPath()), Toast.LENGTH_LONG).show();
        }
    }
}
