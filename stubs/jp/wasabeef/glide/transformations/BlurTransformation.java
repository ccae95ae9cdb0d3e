// Stand-in for glide-transformations 2.x (Maven Central serves only 1.0.6, whose constructors
// take a BitmapPool, and 4.x for Glide 4): blurs by scaling the picture down and back up.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private static final int SAMPLING = 8;

    public BlurTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // A rough blur of scaling down eightfold and back; the library runs a true blur of radius
        // 25.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / SAMPLING),
                Math.max(1, source.getHeight() / SAMPLING), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    @Override
    public String getId() {
        return "BlurTransformation(sampling=" + SAMPLING + ")";
    }
}
