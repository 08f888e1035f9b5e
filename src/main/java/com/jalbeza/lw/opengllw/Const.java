/*
 * Holds the shared constants: preference keys with their default values, the option strings, the
 * asset paths that Assets switches on, and a 720 by 1280 reference size. The String and int fields
 * are compile-time constants, so case labels can use them and reading them does not initialize the
 * interface. The four remaining fields are computed when Const is first initialized, which calls
 * into g and Tools at that moment.
 */
package com.jalbeza.lw.opengllw;

import com.jalbeza.lw.opengllw.tools.Tools;

import i.a.a.g;
import i.a.a.m_2;

public interface Const {

    String TAG = "opengllw";

    String Slow = "slow";
    String Fast = "fast";
    String Few = "few";
    String Many = "many";
    String Normal = "normal";
    String Medium = "medium";
    String Large = "large";
    String Small = "small";

    /**
     * Not a compile-time constant. It is assigned the first time Const is initialized, so reading
     * it calls getPreferences on g.a with the name "wallpaper-prefs".
     */
    m_2 prefs = g.a.getPreferences("wallpaper-prefs");

    String PrefsGyroscope = "gyroscope";
    String PrefsScrolling = "prefs_scrolling";
    String PrefsScrollingDefaultValue = "on touch";

    String PrefsRain = "prefs_rain";
    boolean PrefsRainDefaultValue = false;
    String PrefsRainDensity = "prefs_rain_density";
    /**
     * These defaults are the same strings as the Medium and Normal constants above.
     */
    String PrefsRainDensityDefaultValue = "medium";
    String PrefsRainSpeed = "prefs_rain_speed";
    String PrefsRainSpeedDefaultValue = "normal";
    String PrefsRainSize = "prefs_rain_size";
    String PrefsRainSizeDefaultValue = "medium";

    String PrefsLeaves = "prefs_leaves";
    /**
     * Assets compares the category argument to PrefsLeaves and PrefsButterflies, not to these
     * default values.
     */
    String PrefsLeavesDefaultValue = "None";
    String PrefsLeavesQuantity = "prefs_leaves_quantity";
    String PrefsLeavesQuantityDefaultValue = "medium";
    String PrefsLeavesSpeed = "prefs_leaves_speed";
    String PrefsLeavesSpeedDefaultValue = "medium";
    String PrefsLeavesSize = "prefs_leaves_size";
    String PrefsLeavesSizeDefaultValue = "normal";

    String PrefsButterflies = "prefs_butterflies";
    String PrefsButterfliesDefaultValue = "None";
    String PrefsButterfliesQuantity = "prefs_butterflies_quantity";
    String PrefsButterfliesQuantityDefaultValue = "medium";
    String PrefsButterfliesSpeed = "prefs_butterflies_speed";
    String PrefsButterfliesSpeedDefaultValue = "medium";
    String PrefsButterfliesSize = "prefs_butterflies_size";
    String PrefsButterfliesSizeDefaultValue = "normal";

    String PrefsParticleEffect = "prefs_particle";
    String PrefsParticleQuantity = "prefs_particle_quantity";
    String PrefsParticleQuantityDefaultValue = "medium";
    String PrefsParticleSpeed = "prefs_particle_speed";
    String PrefsParticleSpeedDefaultValue = "medium";
    String PrefsParticleSize = "prefs_particle_size";
    String PrefsParticleSizeDefaultValue = "normal";

    String PrefsWaterEffect = "prefs_water";
    boolean PrefsWaterEffectDefaultValue = false;

    String PrefsSelectBackground = "prefs_background";
    String PrefsSelectBackgroundDefaultValue = "wallpapers/wallpaper01.jpg";

    /**
     * The reference size that the ratios below divide by.
     */
    int WIDTH = 720;
    int HEIGHT = 1280;

    String LeavesType1 = "leaves/type1.pack";
    String LeavesType2 = "leaves/type2.pack";
    String LeavesType3 = "leaves/type3.pack";
    String LeavesType4 = "leaves/type4.pack";
    /**
     * Assets.load passes this path to D directly, unlike ButterflyRandom, which it expands into
     * individual butterfly paths.
     */
    String LeavesRandom = "leaves/randomtype.pack";

    String ButterflyType1 = "butterflies/butterfly01.pack";
    String ButterflyType2 = "butterflies/butterfly02.pack";
    String ButterflyType3 = "butterflies/butterfly03.pack";
    String ButterflyType4 = "butterflies/butterfly04.pack";
    String ButterflyType5 = "butterflies/butterfly05.pack";
    String ButterflyRandom = "butterflies/random.pack";

    /**
     * Worked example: if g.b.getWidth() returns 1080, the ratio is 1080 / 720 = 1.5. It is
     * computed once, when Const is first initialized, so a later size change does not update it.
     */
    float ScreenWidthRatio = g.b.getWidth() / (float) WIDTH;
    float ScreenHeightRatio = g.b.getHeight() / (float) HEIGHT;
    /**
     * Computed by Tools at the same moment as the two ratios, in the order the fields are
     * declared.
     */
    float OFFSET = Tools.getScreenTextureRatioOffset();

}
