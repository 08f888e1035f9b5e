// Stand-in for the engine's AssetManager (no GL here): loads textures and atlases from the app's assets.
package i.a.a.n;

import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import i.a.a.g;
import i.a.a.r.l_2;

public class e {
    private final Map<String, Object> assets = new HashMap<>();
    private final LinkedHashMap<String, Class<?>> queue = new LinkedHashMap<>();
    private final Map<String, TextureParameter> parameters = new HashMap<>();

    /** Queues a load: l_2 for an image file, g2d.l_2 for a .pack file. */
    public void D(String path, Class<?> type) {
        E(path, type, null);
    }

    /** Queues a load with texture parameters; a path loaded or queued already is left alone. */
    public void E(String path, Class<?> type, TextureParameter parameters) {
        if (assets.containsKey(path) || queue.containsKey(path))
            return;
        queue.put(path, type);
        this.parameters.put(path, parameters);
    }

    /** Loads everything queued. */
    public void q() {
        while (!L()) {
        }
    }

    /** Loads one queued asset; true when nothing is left queued. */
    public boolean L() {
        Iterator<Map.Entry<String, Class<?>>> it = queue.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<String, Class<?>> next = it.next();
            it.remove();
            String path = next.getKey();
            TextureParameter params = parameters.remove(path);
            if (next.getValue() == l_2.class) {
                l_2 texture = new l_2(path);
                if (params != null)
                    texture.u(params.minFilter, params.magFilter);
                assets.put(path, texture);
            } else {
                assets.put(path, new com.badlogic.gdx.graphics.g2d.l_2(g.e.a(path)));
            }
        }
        return queue.isEmpty();
    }

    public <T> T s(String path, Class<T> type) {
        return type.cast(r(path));
    }

    @SuppressWarnings("unchecked")
    public <T> T r(String path) {
        Object asset = assets.get(path);
        if (asset == null)
            throw new GdxRuntimeException("Asset not loaded: " + path);
        return (T) asset;
    }

    /** Unloads (disposes) everything and empties the queue. */
    public void p() {
        for (Object asset : assets.values())
            ((Disposable) asset).dispose();
        assets.clear();
        queue.clear();
        parameters.clear();
    }

    public void dispose() {
        p();
    }
}
