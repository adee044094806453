// Stand-in: Glide's GIF options under the names the adapters use.
package g.c.a.m.w.g;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.gif.GifOptions;

public class i_2 {
    /** True shows only a GIF's first frame. */
    public static final Option<Boolean> b_3 = GifOptions.DISABLE_ANIMATION;
}
