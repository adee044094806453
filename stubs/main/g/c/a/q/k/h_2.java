// Stand-in: the target a Glide listener is told about, under the name ImageLoadListener takes.
package g.c.a.q.k;

import com.bumptech.glide.request.target.Target;

public class h_2<T> {
    public final Target<T> target;

    public h_2(Target<T> target) {
        this.target = target;
    }
}
