/*
 * Drives the same kind of image grid as the main results, but without ad rows. Each ImageData
 * becomes an image row loaded through the g.c.a loader with one shared set of request options, and
 * a progress footer follows at index images.size(). Binding sets the image view's ratio fields and
 * then starts the load, and the footer gets full-span params on each bind. Taps pass the row's
 * current adapter position to the PositionListener.
 */
package app.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.listener.PositionListener;

import g.c.a.m.u.k_2;
import g.c.a.m.w.g.i_2;

import image.searchman.imagesearch.imagedownloader.CustomWidget.AdjustableImageView;
import image.searchman.imagesearch.imagedownloader.Model.ImageData;
import image.searchman.imagesearch.imagedownloader.R;

import java.util.ArrayList;

public class SecondaryImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so entries the caller adds show after a notify call, and the footer's
     * index follows the list's size.
     */
    public ArrayList<ImageData> images;
    public Context context;
    public PositionListener listener;
    public g.c.a.q.g_2 requestOptions;

    /**
     * Starts true, so the footer spinner shows until setShowProgress(false) is called.
     */
    public boolean showProgress = true;

    public SecondaryImageAdapter(ArrayList<ImageData> images, Context context, PositionListener listener) {
        this.listener = listener;
        this.images = images;
        this.context = context;

        // Built once and applied to every image load.
        requestOptions = new g.c.a.q.g_2();
        requestOptions.k(i_2.b_3, true);
        requestOptions.h(R.drawable.default_image);
        requestOptions.d(k_2.a_4);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
        if (rawHolder instanceof ImageViewHolder) {
            ImageData data = images.get(position);
            ImageViewHolder holder = (ImageViewHolder) rawHolder;
            // The aspect fields are set from the data before the load starts, on every bind.
            holder.imageView.ratioWidth = data.width;
            holder.imageView.ratioHeight = data.height;

            g.c.a.b.d(context)
                   .f(data.imageUrl)
                   .a(requestOptions)
                   .w(holder.imageView);
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) rawHolder;

            // New params on each bind make the footer span every column.
            StaggeredGridLayoutManager.LayoutParams layoutParams
                    = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);

            progressViewHolder.itemView.setLayoutParams(layoutParams);
            // The spinner is shown or hidden on each bind, so the flag also holds for a footer
            // rebound later.
            progressViewHolder.progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The footer is the last row, also below a header that a subclass adds, so only that row is
     * refreshed.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // One row more than images, for the footer; with no list only the footer counts.
        return images != null ? images.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the footer and 2 is every image. With 12 images, position 12 gives 1.
        return position == images.size() ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_item_holder, parent, false));
        } else {
            // No span setup is done here, so image rows keep the staggered grid's default of one
            // column.
            return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.image_holder_second, parent, false));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Stops any animation still attached to the image view when its row comes back on screen.
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).imageView.clearAnimation();
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public AdjustableImageView imageView;

        public ImageViewHolder(@NonNull final View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageData);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it reflects changes made since the
                    // bind. While the rows are being rebuilt there is none, and the tap is ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onPositionSelected(getAdapterPosition());
                }
            });
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
