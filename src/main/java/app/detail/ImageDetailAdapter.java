/*
 * Extends SecondaryImageAdapter by putting one full-width detail row in front of its items, so
 * adapter position 0 is the header and each later position p maps to the parent's position p - 1.
 * The header binds the imageData URLs and an ImageLoadListener, which hides the progress bar, to
 * the holder's ImageView. Clicks in the header either go to the shared PositionListener as the
 * negative codes -1 and -2 or start an ImageDownloadTask that saves the original image under a
 * download or share path.
 */
package app.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import g.c.a.b;
import g.c.a.h_2;
import g.c.a.q.f_2;
import g.c.a.q.g_2;

import app.StorageUtils;
import app.listener.PositionListener;
import app.task.ImageDownloadTask;
import app.ui.listeners.ImageFragment;
import image.searchman.imagesearch.imagedownloader.Model.ImageData;
import image.searchman.imagesearch.imagedownloader.R;

import java.io.File;
import java.util.ArrayList;

public class ImageDetailAdapter extends SecondaryImageAdapter {
    public ImageData imageData;
    public Activity activity;
    public ImageFragment permissionHandler;

    @Override
    public int getItemCount() {
        // One extra row for the header: with 10 related images the list reports 11 rows.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // View type 3 marks the header, and onCreateViewHolder tests the same number, so the
            // two must change together. A parent type equal to 3 would also be inflated as a
            // header.
            return 3;
        }
        // Shift by one so the parent sees its own indexes: position 5 asks the parent about its
        // item 4.
        return super.getItemViewType(position - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof DetailHolder) {
            DetailHolder holder = (DetailHolder) viewHolder;
            h_2<Drawable> imageRequest = b.d(this.context)
                    .f(this.imageData.originalImageUrl)
                    .a(headerRequestOptions);

            imageRequest.K = null;
            // The listener list is replaced with a fresh one holding only this header's listener,
            // so no listener from an earlier bind stays attached.
            imageRequest.K = new ArrayList<f_2<Drawable>>();

            ImageLoadListener listener = new ImageLoadListener(holder);
            imageRequest.K.add(listener);
            // Low-resolution image shown while the full image loads
            imageRequest.L = b.d(this.context).f(this.imageData.imageUrl);
            imageRequest.w(holder.imageView);
        } else {
            // Non-header rows go to the parent with the index shifted back by one, matching
            // getItemViewType.
            super.onBindViewHolder(viewHolder, i - 1);
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        if (viewType == 3) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(R.layout.image_detail_holder, viewGroup, false);
            return new DetailHolder(view);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @SuppressLint("CheckResult")
    public ImageDetailAdapter(
            Activity activity,
            ImageData imageData,
            ArrayList<ImageData> objects,
            Context context,
            ImageFragment permissionHandler,
            PositionListener listener) {
        super(objects, context, listener);
        this.activity = activity;
        this.imageData = imageData;
        this.permissionHandler = permissionHandler;
        // The field initializer for headerRequestOptions runs as soon as super(...) returns, so it
        // is already non-null here even though it is declared below.
        this.headerRequestOptions.h(R.drawable.default_image);
    }

    /**
     * Shared by every bind of the header row; the constructor passes it R.drawable.default_image
     * once.
     */
    public g_2 headerRequestOptions = new g_2();

    /**
     * Holds the header row's views and registers itself as the click listener of five of them,
     * routing clicks by view id.
     */
    public class DetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView imageView;
        public ProgressBar progressBar;
        public LinearLayout downloadButton;
        public LinearLayout shareButton;
        public RelativeLayout relatedImageLayout;
        public LinearLayout backgroundLayout;
        public TextView titleView;

        public DetailHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageData);
            progressBar = itemView.findViewById(R.id.progressBar);
            downloadButton = itemView.findViewById(R.id.download);
            shareButton = itemView.findViewById(R.id.share);
            backgroundLayout = itemView.findViewById(R.id.background);
            relatedImageLayout = itemView.findViewById(R.id.relatedImage);
            titleView = itemView.findViewById(R.id.text);

            downloadButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            backgroundLayout.setOnClickListener(this);
            relatedImageLayout.setOnClickListener(this);
            imageView.setOnClickListener(this);
            // Makes the header span every column. The cast relies on the list using a
            // StaggeredGridLayoutManager; other layout params would throw ClassCastException.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);

        }

        @Override
        public void onClick(View view) {
            // One builder serves the download and share branches; for the other views it stays
            // empty.
            StringBuilder filePathName = new StringBuilder();
            switch (view.getId()) {
                case R.id.imageData:
                    // Negative codes keep header actions apart from real item positions, which
                    // start at 0. -1 means the large image was tapped.
                    listener.onPositionSelected(-1);
                    break;
                case R.id.download:
                    // The download starts only when the fragment reports storage permission;
                    // otherwise this click does nothing.
                    if (permissionHandler.checkStoragePermissions()) {
                        // The timestamp keeps names apart: the path is the download dir plus
                        // image_1700000000000.jpg when the mime type is image/jpg.
                        filePathName.append(StorageUtils.getDownloadPath(context)).append(File.separator)
                                .append("image_").append(System.currentTimeMillis())
                                .append(".").append(imageData.getFileExtension());
                        // The activity is passed both as the context and as the last argument,
                        // with StorageUtils.downloadMode as the mode.
                        ImageDownloadTask imageDownloadTask = new ImageDownloadTask(
                                activity,
                                StorageUtils.downloadMode,
                                activity);
                        imageDownloadTask.execute(imageData.originalImageUrl, filePathName.toString());
                    }
                    break;
                case R.id.share:
                    // The share name is fixed as image_1 plus the extension, so every share uses
                    // the same path.
                    filePathName.append(StorageUtils.getSharePath(context))
                            .append(File.separator)
                            .append("image_").append("1").append(".")
                            .append(imageData.getFileExtension());
                    // Passes mode 0 where the download branch passes StorageUtils.downloadMode.
                    ImageDownloadTask shareTask = new ImageDownloadTask(context, 0, activity);
                    shareTask.execute(imageData.originalImageUrl, filePathName.toString());
                    break;
                case R.id.relatedImage:
                    // -2 tells the listener the related-images area was tapped.
                    listener.onPositionSelected(-2);
                    break;
            }
        }
    }
}
