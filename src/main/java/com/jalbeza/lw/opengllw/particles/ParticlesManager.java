/*
 * Owns the list of drifting Particle objects plus one separate touch effect loaded from
 * "effects/emitparticle.p". The constructor turns the three preference strings into a count, speed
 * and size divider, fills the list, then scales the touch effect's first emitter by the divider.
 * update, blowParticles and render forward to every particle. render passes the touch effect on
 * only when p() is false, while onTouchParticleEffect acts only when p() is true.
 */
package com.jalbeza.lw.opengllw.particles;

import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

import java.util.ArrayList;
import java.util.List;

public class ParticlesManager implements Const {

    private OrthoCamera orthoCamera;
    private List<Particle> particles = new ArrayList<Particle>();
    /**
     * Separate from each Particle's own effect, and disposed after them.
     */
    private f particleEffect;
    private g particleEmitter;
    private int quantityPrefs, speedPrefs;
    private float sizeDividerPrefs;

    /*
       * File: ParticlesManager.java
       * Manages the particle objects and controls them all
       */

    public ParticlesManager(OrthoCamera orthoCamera, String quantity, String speed, String size) {

        this.orthoCamera = orthoCamera;

        this.particleEffect = new f();
        this.particleEffect.q(i.a.a.g.e.a("effects/emitparticle.p"), i.a.a.g.e.a("effects"));
        this.particleEmitter = this.particleEffect.o().first();

        // Must precede the scaling below; before it sizeDividerPrefs is 0F and the division would
        // give infinity.
        initializeSettings(quantity, speed, size);

        initializeParticle();

        // With a value of 30, "large" (0.5) gives 60 and "small" (2) gives 15.
        float scaleFactor = this.particleEmitter.p().f() / sizeDividerPrefs;
        this.particleEmitter.p().k(scaleFactor);
    }

    private void initializeParticle() {

        while (this.particles.size() < this.quantityPrefs)

            this.particles.add(new Particle(this.speedPrefs, this.sizeDividerPrefs, this.orthoCamera));
    }

    private void initializeSettings(String quantity, String speed, String size) {

        // An unmatched string keeps the default 0, which Particle turns into speed 1. "few" means
        // 10 here.
        switch (quantity) {

            case "few":

                this.quantityPrefs = 10;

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

        // These dividers differ from LeavesManager ("medium" 1, "large" 0.5); a smaller divider
        // gives a larger scale result.
        switch (size) {

            case "small":

                this.sizeDividerPrefs = 2F;

                break;

            case "medium":

                this.sizeDividerPrefs = 1F;

                break;

            case "large":

                this.sizeDividerPrefs = 0.5F;

                break;
        }
    }

    public void blowParticles(float touchx, float touchy) {

        for (Particle particle : this.particles)

            particle.blow(touchx, touchy);
    }

    public void dispose() {

        for (Particle particle : this.particles)

            particle.dispose();

        this.particleEffect.dispose();
    }

    public void onTouchParticleEffect(float touchx, float touchy) {

        if (this.particleEffect.p()) {

            this.particleEffect.x(touchx, touchy);
            this.particleEffect.y();
        }
    }

    public void render(k_2 batch, float delta) {

        for (Particle particle : this.particles)

            particle.render(batch, delta);

        if (!this.particleEffect.p())

            this.particleEffect.g(batch, delta);
    }

    public void resize() {

        // Only the camera is updated; particles are not told.
        this.orthoCamera.update();
    }

    public void update() {

        for (Particle particle : this.particles)

            particle.update();
    }

    public void updateEmitter(float x, float y) {

        // Moves only the first emitter of the touch effect, whereas onTouchParticleEffect calls x
        // on the effect itself.
        this.particleEmitter.E(x, y);
    }
}
