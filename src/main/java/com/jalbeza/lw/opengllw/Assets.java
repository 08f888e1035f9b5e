/*
 * Keeps one shared asset manager and two fixed lists of leaf and butterfly atlas paths. init must
 * run first: it fills the lists and creates the manager, which every other method except dispose
 * uses without a null check. The load methods pass each chosen path to D on the manager and then
 * call q. getTextureAtlas then picks one atlas at random, either from the caller's own list or,
 * when that list holds "Random", from the whole category list.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.math.MathUtils;

import i.a.a.n.e;
import i.a.a.r.l_2;

import java.util.ArrayList;
import java.util.List;

public class Assets implements Const {

    /**
     * Filled by init in the order LeavesType1 to LeavesType4, and used as the pool whenever the
     * leaves selection contains "Random".
     */
    public static List<String> leavesTypes = new ArrayList<>();
    public static List<String> butterfliesTypes = new ArrayList<>();
    /**
     * Null until init runs; dispose is the only method here that checks for null before using it.
     */
    public static e assetManager = null;

    public static void dispose() {
        if (assetManager != null)
            assetManager.dispose();
    }

    /**
     * Calls D, q and s on the manager in that order, all with the same path and class.
     */
    public static l_2 getTexture(String path) {

        assetManager.D(path, l_2.class);
        assetManager.q();
        return assetManager.s(path, l_2.class);
    }

    public static com.badlogic.gdx.graphics.g2d.l_2 getTextureAtlas(List<String> strings, String category) {
        com.badlogic.gdx.graphics.g2d.l_2 textureAtlas = null;
        // MathUtils.random(int, int) includes both bounds, so a list of two paths gives 0 or 1. In
        // the "Random" branch this value is drawn but then replaced.
        int i = MathUtils.random(0, strings.size() - 1);

        // contains needs an element exactly equal to "Random". A path such as
        // "leaves/randomtype.pack" does not match, so it is looked up as an ordinary path.
        if (strings.contains("Random")) {
            // A category other than PrefsButterflies or PrefsLeaves matches no case, so the method
            // returns null.
            switch (category) {
                case PrefsButterflies:
                    i = MathUtils.random(0, butterfliesTypes.size() - 1);
                    textureAtlas = assetManager.r(butterfliesTypes.get(i));
                    break;
                case PrefsLeaves:
                    // The index is drawn again against the category list: for leaves it is 0 to 3
                    // over the four entries.
                    i = MathUtils.random(0, leavesTypes.size() - 1);
                    textureAtlas = assetManager.r(leavesTypes.get(i));
                    break;
            }
        } else {
            textureAtlas = assetManager.r(strings.get(i));
        }
        return textureAtlas;
    }

    /**
     * Each call appends to both lists and replaces assetManager, so calling it twice leaves every
     * path in the lists twice.
     */
    public static void init() {
        leavesTypes.add(LeavesType1);
        leavesTypes.add(LeavesType2);
        leavesTypes.add(LeavesType3);
        leavesTypes.add(LeavesType4);
        butterfliesTypes.add(ButterflyType1);
        butterfliesTypes.add(ButterflyType2);
        butterfliesTypes.add(ButterflyType3);
        butterfliesTypes.add(ButterflyType4);
        butterfliesTypes.add(ButterflyType5);
        assetManager = new e();
    }

    public static void load(String path) {

        switch (path) {
            case LeavesRandom:
                assetManager.D(LeavesRandom, com.badlogic.gdx.graphics.g2d.l_2.class);
                break;
            case LeavesType1:
                assetManager.D(LeavesType1, com.badlogic.gdx.graphics.g2d.l_2.class);
                break;
            case LeavesType2:
                assetManager.D(LeavesType2, com.badlogic.gdx.graphics.g2d.l_2.class);
                break;
            case LeavesType3:
                assetManager.D(LeavesType3, com.badlogic.gdx.graphics.g2d.l_2.class);
                break;
            case LeavesType4:
                assetManager.D(LeavesType4, com.badlogic.gdx.graphics.g2d.l_2.class);
                break;
            // Expands into four recursive calls for ButterflyType1 to ButterflyType4, each ending
            // in its own q call, and then reaches the q below once more. LeavesRandom, by
            // contrast, is passed to D as a path of its own.
            case ButterflyRandom:
                load(ButterflyType1);
                load(ButterflyType2);
                load(ButterflyType3);
                load(ButterflyType4);
                break;
            case ButterflyType1:
                assetManager.D(ButterflyType1, com.badlogic.gdx.graphics.g2d.l_2.class);
                break;
            case ButterflyType2:
                assetManager.D(ButterflyType2, com.badlogic.gdx.graphics.g2d.l_2.class);
                break;
            case ButterflyType3:
                assetManager.D(ButterflyType3, com.badlogic.gdx.graphics.g2d.l_2.class);
                break;
            case ButterflyType4:
                assetManager.D(ButterflyType4, com.badlogic.gdx.graphics.g2d.l_2.class);
                break;
            case ButterflyType5:
                assetManager.D(ButterflyType5, com.badlogic.gdx.graphics.g2d.l_2.class);
                break;
        }

        // Runs for every path, including one that matches no case and so registered nothing.
        assetManager.q();
    }

    public static void load(List<String> strings, String category) {
        // Same exact-element "Random" test as in getTextureAtlas. It loads the whole category
        // list, so every atlas that selection could return is already registered.
        if (strings.contains("Random")) {
            switch (category) {
                case PrefsButterflies:
                    for (String s : butterfliesTypes) {
                        load(s);
                    }
                    break;
                case PrefsLeaves:
                    for (String s : leavesTypes) {
                        load(s);
                    }
                    break;
            }
        } else {
            // Without "Random", only the caller's own paths are loaded.
            for (String s : strings) {
                load(s);
            }
        }
        // One more q after all the individual loads, each of which has already called q.
        assetManager.q();
    }
}
