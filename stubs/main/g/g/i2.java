// Stand-in for the push-notification service: keeps what the app hands it and contacts no server.
package g.g;

import android.content.Context;

public class i2 {
    public enum p { VERBOSE, NONE }

    public enum s { Notification }

    public static p g_3;
    public static p f;
    public static g_2 M = new g_2(null, null);
    public static String appId;
    public static String projectNumber;

    public static class g_2 {
        public Context a;
        public Object b;
        public Object c;
        public boolean g_3;
        public boolean i;
        public s j;

        public g_2(Context context, Object handler) {
            a = context;
            b = handler;
        }
    }

    /**
     * Only the two IDs are kept; the context and the last two arguments are ignored.
     */
    public static void w(Context context, String projectNumber, String appId, Object b, Object c) {
        i2.projectNumber = projectNumber;
        i2.appId = appId;
    }
}
