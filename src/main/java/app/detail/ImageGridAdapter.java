/*
 * Feeds a staggered grid of image results that ends in one progress footer, with ad rows mixed in.
 * An ImageData whose id is "ads" becomes a row holding a newly built GGAdview, and every other
 * entry loads its URL through the g.c.a loader with the shared requestOptions. The footer always
 * sits at index images.size(). getItemViewType, onCreateViewHolder and a one-time pre-draw hook
 * work together so that ad rows span all columns and image rows keep their first measured size.
 * Taps report the row's current position to the PositionListener, and setShowProgress toggles the
 * footer's spinner.
 */
package app.detail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.greedygame.core.adview.general.GGAdview;

import g.c.a.m.u.k_2;
import g.c.a.m.w.g.i_2;

import app.listener.PositionListener;

import app.ads.nativead.AdLoadListener;
import app.ads.nativead.NativeAdLoader;

import image.searchman.imagesearch.imagedownloader.CustomWidget.AdjustableImageView;
import image.searchman.imagesearch.imagedownloader.Model.ImageData;
import image.searchman.imagesearch.imagedownloader.R;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so entries the caller adds show after a notify call, and the footer's
     * index follows the list's size.
     */
    public ArrayList<ImageData> images;
    public Context context;
    public PositionListener listener;
    /**
     * Built once in the constructor and applied to every image load, so all image rows share the
     * same settings.
     */
    public g.c.a.q.g_2 requestOptions;
    public Activity activity;

    /**
     * Starts true, so the footer spinner shows until setShowProgress(false) is called.
     */
    public boolean showProgress = true;

    /**
     * One loader for the whole adapter; every ad row's AdLoadListener reports to it.
     */
    public NativeAdLoader adLoader;

    public ImageGridAdapter(Activity activity, ArrayList<ImageData> images, Context context, PositionListener listener) {
        this.listener = listener;
        this.images = images;
        this.context = context;
        this.activity = activity;

        requestOptions = new g.c.a.q.g_2();
        requestOptions.k(i_2.b_3, true);
        requestOptions.h(R.drawable.default_image);
        requestOptions.d(k_2.a_4);

        adLoader = new NativeAdLoader();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
        if (rawHolder instanceof ImageViewHolder) {
            ImageData data = images.get(position);
            ImageViewHolder holder = (ImageViewHolder) rawHolder;
            // The aspect fields come from the data on every bind, ad rows included.
            holder.imageView.ratioWidth = data.width;
            holder.imageView.ratioHeight = data.height;
            // Ad rows are marked only by an id of "ads"; id must not be null here, or equals
            // throws.
            if (data.id.equals("ads")) {
                holder.adContainer.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);

                // Each bind of an ad row replaces the holder's ad view with a fresh one that
                // loads and reports to the shared adLoader.
                holder.adContainer.removeAllViews();
                // A new GGAdview is built on every bind of an ad row, so scrolling back to one
                // starts a new ad load.
                GGAdview adView = new GGAdview(context);
                adView.setUnitId("YOUR_AD_UNIT_ID");
                holder.adContainer.addView(adView,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                adView.loadAd(new AdLoadListener(adLoader));
            } else {
                // Both views get their visibility on every bind, so a row never shows both the ad
                // container and the image.
                holder.adContainer.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);

                g.c.a.b.d(context)
                        .f(data.imageUrl)
                        .a(requestOptions)
                        .w(holder.imageView);

            }
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) rawHolder;

            // The footer gets new params on every bind so it spans all columns of the staggered
            // grid.
            StaggeredGridLayoutManager.LayoutParams layoutParams
                    = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);

            progressViewHolder.itemView.setLayoutParams(layoutParams);
            progressViewHolder.progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Refreshes only row images.size(), which is the footer, so image rows are not rebound.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        notifyItemChanged(images.size());
    }

    @Override
    public int getItemCount() {
        // Always one row more than images, for the footer: with 20 images the footer is row 20,
        // and with no list only the footer counts.
        return images != null ? images.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Codes: 1 for the footer, 2 for an ad row, 3 for an image. With 20 images, position 20
        // gives 1, and any earlier "ads" entry gives 2.
        if (position == images.size()) {
            return 1;
        } else if (images.get(position).id.equals("ads")) {
            return 2;
        }
        return 3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_item_holder, parent, false));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_holder, parent, false);
            // Runs once, just before the view's first draw, when it has been laid out and its
            // params are the staggered grid's own. Ad rows are made full-span, and image rows have
            // their first measured width and height fixed as explicit pixels.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) params;
                        switch (viewType) {
                            case 2:
                                layoutParams.setFullSpan(true);
                                break;
                            case 3:
                                layoutParams.setFullSpan(false);
                                layoutParams.width = view.getWidth();
                                layoutParams.height = view.getHeight();
                                break;
                            case 4:
                                layoutParams.setFullSpan(true);
                                layoutParams.width = view.getWidth() / 2;
                                layoutParams.height = view.getHeight() / 2;
                                break;
                        }

                        // Span changes only take effect once the manager redoes its span
                        // assignments. The cast needs parent to be a RecyclerView using a
                        // StaggeredGridLayoutManager.
                        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) ((RecyclerView) parent).getLayoutManager();
                        layoutManager.invalidateSpanAssignments();
                    }

                    // The listener removes itself, so this setup runs once per created view and
                    // not on each later bind.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning true lets the pending draw go ahead.
                    return true;
                }
            });
            return new ImageViewHolder(view);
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
        public RelativeLayout adContainer;

        public ImageViewHolder(@NonNull final View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageData);
            // Both row types use this layout, so each holder carries an ad container and an image
            // view.
            adContainer = itemView.findViewById(R.id.adContent);
            // The position is read at tap time, so it reflects inserts and removals made since the
            // bind. While the rows are being rebuilt there is none, and the tap is ignored.
            itemView.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) listener.onPositionSelected(getAdapterPosition());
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
