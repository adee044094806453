// Stand-in: a Glide load error, under the name ImageLoadListener takes.
package g.c.a.m.u;

import com.bumptech.glide.load.engine.GlideException;

public class r extends Exception {
    public r(GlideException cause) {
        super(cause);
    }
}
