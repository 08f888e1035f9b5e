/*
 * Moves one sprite-backed leaf across the camera viewport. The constructor picks a random
 * position, a speed range and a starting direction. Each update adds dir to x, subtracts speed
 * from y and wraps the leaf around the edges. A timer field (current, updateDuration) is shared
 * with blow and setDirection: they set how long their motion lasts, and update then swaps in fresh
 * random drift. The timer, x, y, dir and speed all live on the instance, so each leaf moves on its
 * own.
 */
package com.jalbeza.lw.opengllw.leaves;

import com.badlogic.gdx.graphics.g2d.j_2;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

public class Leaf implements Const {

    /**
     * dir starts at 0, so the leaf only moves vertically until the first timer expiry about 100 ms
     * in. Later durations are drawn between min and max, in milliseconds.
     */
    private int dir, maxSpeed = 0, speed, updateDuration = 100, minUpdateDuration = 2000, maxUpdateDuration = 5000, minSpeed, initDir, initSpeed;

    private j_2 sprite;
    private l_2.b texture;
    /**
     * Millisecond timestamp of the last timer reset, compared against updateDuration in update.
     */
    private long current;
    private Circle circle = new Circle();
    private OrthoCamera orthoCamera;
    private float x, y;

    /*
     * File: Leaf.java
     * This class draws leaves on the screen and updates all the variables related to it
     */

    public Leaf(int speed, float sizeDivider, l_2.b texture, OrthoCamera orthoCamera) {

        this.orthoCamera = orthoCamera;
        // The blow reach is a quarter of the viewport width; a width of 1080 gives a radius of
        // 270.
        this.circle.radius = 0.25F * orthoCamera.viewportWidth;
        this.texture = texture;
        this.x = MathUtils.random(0F, orthoCamera.viewportWidth);
        this.y = MathUtils.random(0F, orthoCamera.viewportHeight);
        this.minSpeed = speed;
        this.maxSpeed = this.minSpeed * 2;
        // The speed range is speed to twice speed, inclusive for ints; a speed of 2 gives 2, 3 or
        // 4.
        this.speed = MathUtils.random(this.minSpeed, this.maxSpeed);
        this.current = System.currentTimeMillis();
        this.sprite = new j_2(texture);
        this.sprite.D(this.sprite.q() / sizeDivider, this.sprite.l() / sizeDivider);
        // The divider is re-rolled between 1x and 3x the given value before the second call, so a
        // divider of 1.5 becomes 1.5 to 4.5 and leaves vary.
        sizeDivider = MathUtils.random(1F * sizeDivider, 3F * sizeDivider);
        this.sprite.y(this.sprite.q() / sizeDivider, this.sprite.l() / sizeDivider);
        this.initDir = Tools.getRandomNegativePositive();
        // Keeps the first rolled speed; blow multiplies it into dir as the sideways push.
        this.initSpeed = this.speed;
    }

    private void rotate(int angle) {

        // Called with dir on every update, so the change builds up each frame; a dir of 0 leaves
        // it unchanged.
        this.sprite.A(this.sprite.o() - angle);
    }

    public void blow(float touchX, float touchY) {

        this.circle.x = touchX;
        this.circle.y = touchY;

        float spriteX = this.sprite.r(), spriteY = this.sprite.s();

        // A touch on exactly the same x or y as spriteX/spriteY matches no branch below, but
        // updateDuration still becomes 10000.
        if (this.circle.contains(spriteX, spriteY)) {
            boolean isDownLeft = touchX < spriteX && touchY > spriteY, isUpLeft = touchX < spriteX && touchY < spriteY;
            boolean isDownRight = touchX > spriteX && touchY > spriteY, isUpRight = touchX > spriteX && touchY < spriteY;

            // Touch left of the point gives a positive dir, right gives negative. A larger touch y
            // gives a negative speed, which makes y grow in update. Example: initDir -1, initSpeed
            // 3, minSpeed 2, touch left with larger y gives speed -4..-2 and dir 3.
            if (isDownLeft) {
                this.speed = -MathUtils.random(this.minSpeed, this.maxSpeed);
                this.dir = Math.abs(this.initDir) * this.initSpeed;
            }

            if (isUpLeft) {
                this.speed = MathUtils.random(this.minSpeed, this.maxSpeed);
                this.dir = Math.abs(this.initDir) * this.initSpeed;
            }

            if (isDownRight) {
                this.speed = -MathUtils.random(this.minSpeed, this.maxSpeed);
                this.dir = -Math.abs(this.initDir) * this.initSpeed;
            }

            if (isUpRight) {
                this.speed = MathUtils.random(this.minSpeed, this.maxSpeed);
                this.dir = -Math.abs(this.initDir) * this.initSpeed;
            }

            // The blown motion lasts 10 seconds unless an edge wrap shortens the timer.
            this.updateDuration = 10000;
        }
    }

    public void dispose() {

        this.texture.f().dispose();
    }

    public void render(k_2 batcher) {

        this.sprite.k(batcher);
    }

    public void resize() {

        this.orthoCamera.update();
    }

    public void setDirection(int dir) {

        this.dir = dir;
        // The given dir holds for about one second, then update restores initDir.
        this.updateDuration = 1000;
    }

    public void update() {

        // When the timer expires, dir returns to initDir and speed ends as a fresh random value
        // from minSpeed to maxSpeed. A new 2000 to 5000 ms duration starts.
        if (System.currentTimeMillis() - this.current > this.updateDuration) {

            this.dir = this.initDir;
            this.speed = this.initSpeed;
            this.speed = MathUtils.random(this.minSpeed, this.maxSpeed);
            this.current = System.currentTimeMillis();
            this.updateDuration = MathUtils.random(this.minUpdateDuration, this.maxUpdateDuration);
        }

        this.x += this.dir;
        this.y -= this.speed;

        // Below the bottom margin (1.5 times l()), the leaf respawns above the viewport top, up to
        // 2 times l() higher, at a random x.
        if (this.sprite.s() < 0F - this.sprite.l() * 1.5F) {

            this.y = this.orthoCamera.viewportHeight + MathUtils.random(0F, this.sprite.l() * 2F);
            this.x = MathUtils.random(0F, this.orthoCamera.viewportWidth);
        }

        // Leaving either side wraps to the other. The 100 ms duration then ends any blown motion
        // almost at once.
        if (this.x < 0F - this.sprite.q() * 1.5F)

        {
            this.x = this.orthoCamera.viewportWidth;
            this.updateDuration = 100;
        }

        if (this.x > this.orthoCamera.viewportWidth + this.sprite.q() * 1.5F) {
            this.x = 0F - this.sprite.q() * 1.5F;
            this.updateDuration = 100;
        }

        rotate(this.dir);

        this.sprite.z(x, y);
    }
}
