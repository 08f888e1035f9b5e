// Stand-in for the engine's ParticleEmitter (no GL here): name, duration, continuous, a few values and image sprites.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

import i.a.a.r.l_2;

public class g {
    public final String name;
    public boolean continuous;
    /** As libGDX: 1 ms until started; the timer advances only in draw. */
    public float duration = 1, durationTimer;
    private float x, y;
    private final Array<j_2> sprites = new Array<>();
    private final Value durationValue = new Value(), life = new Value(), angle = new Value(),
            velocity = new Value(), spawnWidth = new Value(), scale = new Value();

    /** Reads one emitter's lines as ParticleEmitter.save writes them. */
    g(String[] lines, String imagesDir) {
        name = lines[0].trim();
        Map<String, Value> sections = new HashMap<>();
        sections.put("Duration", durationValue);
        sections.put("Life", life);
        sections.put("Angle", angle);
        sections.put("Velocity", velocity);
        sections.put("Spawn Width", spawnWidth);
        sections.put("Scale", scale);
        sections.put("X Scale", scale);
        Value section = null;
        boolean images = false;
        for (int n = 1; n < lines.length; n++) {
            String line = lines[n].trim();
            int colon = line.indexOf(':');
            if (line.startsWith("- ") && line.endsWith(" -")) {
                String title = line.substring(2, line.length() - 2).trim();
                section = sections.get(title);
                images = title.startsWith("Image Path");
            } else if (images && !line.isEmpty()) {
                String image = line.replace('\\', '/');
                image = image.substring(image.lastIndexOf('/') + 1);
                sprites.add(new j_2(new l_2(imagesDir + "/" + image)));
            } else if (line.startsWith("continuous:")) {
                continuous = Boolean.parseBoolean(line.substring(colon + 1).trim());
            } else if (section != null && colon > 0) {
                section.read(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
    }

    public float n() {
        return x;
    }

    public float o() {
        return y;
    }

    public void E(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Array<j_2> l() {
        return sprites;
    }

    public Value j() {
        return life;
    }

    public Value h() {
        return angle;
    }

    public Value m() {
        return velocity;
    }

    public Value k() {
        return spawnWidth;
    }

    public Value p() {
        return scale;
    }

    /**
     * Takes the duration's low min as the duration. libGDX instead picks a random value between
     * the low min and low max on start.
     */
    void start() {
        durationTimer = 0;
        duration = durationValue.lowMin;
    }

    /**
     * Unlike libGDX, this ignores the delay and live particles. A non-continuous emitter is
     * complete once the timer reaches the duration, and a continuous one never is.
     */
    boolean isComplete() {
        return !continuous && durationTimer >= duration;
    }

    /** Advances by delta seconds and draws the sprite centred on the emitter. */
    void draw(k_2 batch, float delta) {
        if (durationTimer < duration)
            durationTimer += delta * 1000;
        if (sprites.size > 0) {
            j_2 sprite = sprites.first();
            sprite.z(x - sprite.q() / 2, y - sprite.l() / 2);
            sprite.k(batch);
        }
    }

    /** A ranged, scaled value: low and high, each a min and a max. */
    public static class Value {
        public float lowMin, lowMax, highMin, highMax;

        void read(String key, String value) {
            switch (key) {
                case "lowMin": lowMin = Float.parseFloat(value); break;
                case "lowMax": lowMax = Float.parseFloat(value); break;
                case "highMin": highMin = Float.parseFloat(value); break;
                case "highMax": highMax = Float.parseFloat(value); break;
            }
        }

        /** Sets the high min and max. */
        public void j(float value) {
            highMin = highMax = value;
        }

        /** Sets the low min and max. */
        public void e(float value) {
            lowMin = lowMax = value;
        }

        /** The high max. */
        public float f() {
            return highMax;
        }

        public void k(float value) {
            highMax = value;
        }
    }
}
