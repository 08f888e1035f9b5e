package com.jalbeza.lw.opengllw.tools;

import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Const;

import java.util.ArrayList;
import java.util.List;

import i.a.a.g;

public class Tools {

    /**
     * The scrolling background strip is this many times wider than the screen. Const calls this
     * while it is being initialized, so it must not read Const's computed fields.
     */
    public static float getScreenTextureRatioOffset() {
        return 1.5f;
    }

    /**
     * The types a multi-choice preference stored under key, one "," separated string.
     */
    public static List<String> getTypesStoredValues(String key) {
        List<String> types = new ArrayList<String>();
        for (String type : Const.prefs.getString(key, "None").split(","))
            types.add(type.trim());
        return types;
    }

    public static int getRandomNegativePositive() {
        return MathUtils.random(0, 1) == 0 ? -1 : 1;
    }

    public static float Rnd(float min, float max) {
        return MathUtils.random(min, max);
    }

    /** Pixels in one centimetre across the screen: density 1 is 160 dots per inch. */
    public static float oneCMX() {
        return g.b.a() * 160f / 2.54f;
    }
}
