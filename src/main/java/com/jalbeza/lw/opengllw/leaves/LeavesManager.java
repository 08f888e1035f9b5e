/*
 * Builds and drives a list of Leaf objects from three preference strings. These become a leaf
 * count, speed and size divider. Each leaf gets a randomly chosen entry from the atlas for the
 * stored "prefs_leaves" types. After construction, every public method forwards to each leaf in
 * list order. Callers run update and render per frame and blowLeaves per touch, and dispose leaves
 * the list empty.
 */
package com.jalbeza.lw.opengllw.leaves;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class LeavesManager implements Const {

    private int quantityPrefs, speedPrefs;
    private float sizeDividerPrefs;

    private List<Leaf> leaves = new ArrayList<Leaf>();
    private List<String> types;
    private OrthoCamera orthoCamera;

    /*
     * File: LeavesManager.java
     * Manages the leaves objects and controls them all
     */

    public LeavesManager(OrthoCamera orthoCamera, String quantity, String speed, String size) {

        this.orthoCamera = orthoCamera;

        // Types are fetched first because Assets.load and getTextureAtlas both take them.
        this.types = Tools.getTypesStoredValues("prefs_leaves");
        initializeSettings(quantity, speed, size);

        Assets.load(types, "prefs_leaves");

        // Must follow initializeSettings; before it quantityPrefs is 0 and no leaves would be
        // made.
        initializeLeaves();
    }

    private l_2.b getLeafTexture() {

        l_2 textureAtlas = Assets.getTextureAtlas(types, "prefs_leaves");
        // MathUtils.random(int, int) is inclusive, so the index spans 0 to size - 1 and each leaf
        // may get a different entry.
        int index = MathUtils.random(0, textureAtlas.p().size - 1);

        return textureAtlas.p().get(index);
    }

    private void initializeLeaves() {

        // Adds until the size reaches quantityPrefs, so a count of 0 leaves the list empty.
        while (this.leaves.size() < this.quantityPrefs)

            this.leaves.add(new Leaf(this.speedPrefs, this.sizeDividerPrefs, getLeafTexture(), this.orthoCamera));
    }

    private void initializeSettings(String quantity, String speed, String size) {

        // An unmatched string leaves its field at the default (0 leaves, speed 0, divider 0F), and
        // a null string throws NullPointerException. "few" gives 1 leaf here, against 10 particles
        // in ParticlesManager.
        switch (quantity) {

            case "few":

                this.quantityPrefs = 1;

                break;

            case "medium":

                this.quantityPrefs = 20;

                break;

            case "many":

                this.quantityPrefs = 30;

                break;
        }

        switch (speed) {

            case "slow":

                this.speedPrefs = 1;

                break;

            case "normal":

                this.speedPrefs = 2;

                break;

            case "fast":

                this.speedPrefs = 3;

                break;
        }

        // A smaller divider gives larger leaves; Leaf still re-rolls it between 1x and 3x.
        switch (size) {

            case "small":

                this.sizeDividerPrefs = 2F;

                break;

            case "medium":

                this.sizeDividerPrefs = 1.5F;

                break;

            case "large":

                this.sizeDividerPrefs = 1F;

                break;
        }
    }

    public void blowLeaves(float touchX, float touchY) {

        for (Leaf leaf : this.leaves)

            leaf.blow(touchX, touchY);
    }

    public void dispose() {

        for (Leaf leaf : this.leaves)

            leaf.dispose();

        // After clearing, update, render and blowLeaves do nothing for this manager.
        this.leaves.clear();
    }

    public void render(k_2 batcher) {

        for (Leaf leaf : this.leaves)

            leaf.render(batcher);
    }

    public void resize() {

        // Updates the camera once here, then once more in each Leaf.resize.
        this.orthoCamera.update();

        for (Leaf leaf : this.leaves)

            leaf.resize();
    }

    public void update() {

        for (Leaf leaf : this.leaves)

            leaf.update();
    }
}
