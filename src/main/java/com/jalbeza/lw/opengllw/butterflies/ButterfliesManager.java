package com.jalbeza.lw.opengllw.butterflies;

import com.badlogic.gdx.graphics.g2d.k_2;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ButterfliesManager implements Const {

    private int quantityPrefs, speedPrefs;
    private float sizeDividerPrefs;

    private List<Butterfly> butterflies = new ArrayList<Butterfly>();
    private List<String> types;
    private OrthoCamera orthoCamera;

    /*
     * File: ButterfliesManager.java
     * Manages the butterflies objects and controls them all
     */

    public ButterfliesManager(OrthoCamera orthoCamera, String quantity, String speed, String size) {

        this.orthoCamera = orthoCamera;

        // types must be set before Assets.load and getTextureAtlas, which read it.
        this.types = Tools.getTypesStoredValues(PrefsButterflies);
        initializeSettings(quantity, speed, size);

        Assets.load(types, PrefsButterflies);

        // Each butterfly gets the atlas of one type; its regions are that butterfly's wing
        // frames.
        while (this.butterflies.size() < this.quantityPrefs)

            this.butterflies.add(new Butterfly(this.speedPrefs, this.sizeDividerPrefs,
                    Assets.getTextureAtlas(this.types, PrefsButterflies), orthoCamera));
    }

    /**
     * An unmatched string leaves its field at 0, as in LeavesManager: a quantity of 0 makes no
     * butterflies, a speed of 0 keeps them still until blown.
     */
    private void initializeSettings(String quantity, String speed, String size) {

        switch (quantity) {

            case "few":

                this.quantityPrefs = 3;

                break;

            case "medium":

                this.quantityPrefs = 6;

                break;

            case "many":

                this.quantityPrefs = 10;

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

        // The sizes handed to the sprites are divided by this, so a larger value gives smaller
        // butterflies.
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

    public void blow(float touchX, float touchY) {

        for (Butterfly butterfly : this.butterflies)

            butterfly.blow(touchX, touchY);
    }

    public void dispose() {

        for (Butterfly butterfly : this.butterflies)

            butterfly.dispose();

        // Clearing the list makes later update, render and blow calls do nothing.
        this.butterflies.clear();
    }

    public void render(k_2 batcher) {

        for (Butterfly butterfly : this.butterflies)

            butterfly.render(batcher);
    }

    public void resize() {

        this.orthoCamera.update();
    }

    public void update() {

        for (Butterfly butterfly : this.butterflies)

            butterfly.update();
    }
}
