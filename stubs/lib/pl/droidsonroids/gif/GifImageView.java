// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): the real library decodes GIFs
// with its own native code, which cannot load on the JVM host (Robolectric), so this view shows its
// drawables as a plain ImageView does.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
