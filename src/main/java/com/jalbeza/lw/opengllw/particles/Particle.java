/*
 * Drifts one particle effect across the viewport in the same way Leaf does. The constructor picks
 * a random position and signed speed and dir, then initialize builds the effect from
 * "effects/particle.p" and randomises its first emitter. update adds dir to x, subtracts speed
 * from y, wraps on all four edges and passes the point to the emitter. blow only flips the signs
 * of speed and dir, so their magnitudes never change after initialize.
 */
package com.jalbeza.lw.opengllw.particles;

import com.badlogic.gdx.graphics.g2d.f;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

public class Particle implements Const {

    private int speed, dir;

    private f particleEffect;
    private g particleEmitter;

    private OrthoCamera orthoCamera;
    private Circle circle;

    private float x, y, sizeDivider;

    /*
     * File: Particle.java
     * This class draws particles on the screen and updates all the variables related to it
     */

    public Particle(int speed, float sizeDivider, OrthoCamera orthoCamera) {

        this.orthoCamera = orthoCamera;
        this.circle = new Circle();
        // speed and dir each take their own Tools call, so their signs are independent.
        this.speed = Tools.getRandomNegativePositive() * speed;
        this.sizeDivider = sizeDivider;
        this.x = MathUtils.random(0F, orthoCamera.viewportWidth);
        this.y = MathUtils.random(0F, orthoCamera.viewportHeight);
        this.dir = speed * Tools.getRandomNegativePositive();

        initialize();
    }

    /* Initialize variables */
    private void initialize() {

        // If the manager passed speed 0 (an unmatched string), speed becomes 1 and dir -1. Without
        // this the particle would never move, because blow only changes signs.
        if (this.speed == 0) this.speed += 1;
        if (this.dir == 0) this.dir -= 1;

        /* Initialize particle effect and particle emitter */
        this.particleEffect = new f();
        this.particleEffect.q(i.a.a.g.e.a("effects/particle.p"), i.a.a.g.e.a("effects"));
        this.particleEffect.x(x, y);

        this.particleEmitter = this.particleEffect.o().get(0);
        // These random ranges make each particle's emitter settings differ.
        this.particleEmitter.j().j(MathUtils.random(1000, 10000));
        this.particleEmitter.j().e(MathUtils.random(1000, 10000));
        this.particleEmitter.h().j(MathUtils.random(300, 360));
        this.particleEmitter.m().j(MathUtils.random(50, 100));

        // The factor is p().f() divided by the divider; 40 with a divider of 0.5 gives 80, and
        // with 2 gives 20.
        float scaleFactor = this.particleEmitter.p().f() / sizeDivider;
        this.particleEmitter.p().k(scaleFactor);
        this.particleEffect.y();
    }

    public void blow(float touchx, float touchy) {

        this.circle.x = touchx;
        this.circle.y = touchy;
        // The reach is half the viewport width, twice the Leaf radius.
        this.circle.radius = orthoCamera.viewportWidth * 0.5F;

        float emitterx = this.particleEmitter.n(), emittery = this.particleEmitter.o();

        if (this.circle.contains(emitterx, emittery)) {

            boolean isDownLeft = touchx < emitterx && touchy > emittery, isUpLeft = touchx < emitterx && touchy < emittery, isDownRight = touchx > emitterx && touchy > emittery, isUpRight = touchx > emitterx && touchy < emittery;

            // Touch left of the emitter gives a positive dir. A larger touch y gives a positive
            // speed, so y falls; this vertical sign is opposite to Leaf. A touch level on either
            // axis changes nothing.
            if (isDownLeft) {
                this.speed = Math.abs(this.speed);
                this.dir = Math.abs(this.dir);
            }

            if (isUpLeft) {
                this.speed = -Math.abs(this.speed);
                this.dir = Math.abs(this.dir);
            }

            if (isDownRight) {
                this.speed = Math.abs(this.speed);
                this.dir = -Math.abs(this.dir);
            }

            if (isUpRight) {
                this.speed = -Math.abs(this.speed);
                this.dir = -Math.abs(this.dir);
            }
        }
    }

    public void render(k_2 batch, float delta) {

        this.particleEffect.g(batch, delta);
    }

    public void dispose() {

        this.particleEffect.dispose();
    }

    public void update() {

        this.x += this.dir;
        this.y -= this.speed;

        if (this.y < -this.particleEmitter.l().first().l()) {

            this.y = this.orthoCamera.viewportHeight;
            this.x = MathUtils.random(0F, this.orthoCamera.viewportWidth);
        }

        // This upper wrap is needed because a negative speed makes y rise.
        if (this.y > this.orthoCamera.viewportHeight + this.particleEmitter.l().first().l()) {

            this.y = -this.particleEmitter.l().first().l();
            this.x = MathUtils.random(0F, this.orthoCamera.viewportWidth);
        }

        if (this.x < -this.particleEmitter.l().first().q()) {

            this.x = this.orthoCamera.viewportWidth;
        }

        if (this.x > this.orthoCamera.viewportWidth + this.particleEmitter.l().first().q()) {

            this.x = -this.particleEmitter.l().first().q();
        }

        // Only the emitter receives the new point, not the effect positioned in initialize.
        this.particleEmitter.E(this.x, this.y);
    }
}
