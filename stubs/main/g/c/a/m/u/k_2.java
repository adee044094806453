// Stand-in: Glide's disk cache strategies under the names the adapters use.
package g.c.a.m.u;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class k_2 {
    /** Caches the source and the transformed image. */
    public static final DiskCacheStrategy a_4 = DiskCacheStrategy.ALL;
}
