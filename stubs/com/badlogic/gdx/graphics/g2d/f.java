// Stand-in for the engine's ParticleEffect (no GL here): emitters read from libGDX's particle-effect text format.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;

import i.a.a.FileHandle;

public class f {
    private final Array<g> emitters = new Array<>();

    /** Loads the emitters (blocks separated by blank lines), their images from imagesDir. */
    public void q(FileHandle effectFile, FileHandle imagesDir) {
        for (String block : effectFile.o().trim().split("\n\\s*\n"))
            emitters.add(new g(block.split("\n"), imagesDir.path()));
    }

    /** Positions every emitter. */
    public void x(float x, float y) {
        for (int n = 0; n < emitters.size; n++)
            emitters.get(n).E(x, y);
    }

    /** Starts every emitter. */
    public void y() {
        for (int n = 0; n < emitters.size; n++)
            emitters.get(n).start();
    }

    public Array<g> o() {
        return emitters;
    }

    /** Whether every emitter is complete. */
    public boolean p() {
        for (int n = 0; n < emitters.size; n++)
            if (!emitters.get(n).isComplete())
                return false;
        return true;
    }

    /** Disposes the emitters' images, which it loaded. */
    public void dispose() {
        for (int n = 0; n < emitters.size; n++)
            for (int i = 0; i < emitters.get(n).l().size; i++)
                emitters.get(n).l().get(i).f().dispose();
    }

    /** Advances every emitter by delta seconds and draws it. */
    public void g(k_2 batch, float delta) {
        for (int n = 0; n < emitters.size; n++)
            emitters.get(n).draw(batch, delta);
    }
}
