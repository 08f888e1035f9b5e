// Stand-in for the engine's Texture (no GL here): the image's size, its filters and where it is bound.
package i.a.a.r;

import android.graphics.BitmapFactory;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

import i.a.a.g;

public class l_2 implements Disposable {
    private final int width, height;
    public TextureFilter minFilter = TextureFilter.Nearest, magFilter = TextureFilter.Nearest;
    /** The texture unit it was last bound to, -1 before any bind. */
    public int unit = -1;
    public boolean disposed;

    /** Reads the size of the image among the app's assets. */
    public l_2(String internalPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = g.e.a(internalPath).read()) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load file: " + internalPath, e);
        }
        if (options.outWidth <= 0)
            throw new GdxRuntimeException("Couldn't load file: " + internalPath);
        width = options.outWidth;
        height = options.outHeight;
    }

    /** An empty texture of the given size, as a FrameBuffer's. */
    public l_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int F() {
        return width;
    }

    public int C() {
        return height;
    }

    public void u(TextureFilter min, TextureFilter mag) {
        minFilter = min;
        magFilter = mag;
    }

    public void d() {
        unit = 0;
    }

    public void g(int unit) {
        this.unit = unit;
    }

    @Override
    public void dispose() {
        disposed = true;
    }
}
