/*
 * Only asset files: unlike libGDX's FileHandle, there is no file type, so no external, local,
 * absolute or classpath files.
 */
package i.a.a;

import android.content.res.AssetManager;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the engine's FileHandle: a file among the app's assets.
 */
public class FileHandle {

    private final AssetManager assets;
    private final String path;

    public FileHandle(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    public String path() {
        return path;
    }

    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new GdxRuntimeException("File not found: " + path, e);
        }
    }

    /** Reads the whole file as a string. */
    public String o() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path, e);
        }
    }
}
