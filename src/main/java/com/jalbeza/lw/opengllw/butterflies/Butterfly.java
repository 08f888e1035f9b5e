package com.jalbeza.lw.opengllw.butterflies;

import com.badlogic.gdx.graphics.g2d.j_2;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.graphics.g2d.l_2;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;

public class Butterfly implements Const {

    /**
     * speed is in units per update() call, heading in degrees (0 is to the right, 90 is up). A
     * frame shows for frameUpdates calls; a blow lasts blowDuration ms.
     */
    private int frame, updates, frameUpdates = 4, blowDuration = 3000, maxTurn = 5;
    private float x, y, heading, speed, blownSpeed;
    private long blowTime;

    private j_2[] frames;
    private Circle circle = new Circle();
    private OrthoCamera orthoCamera;

    /*
     * File: Butterfly.java
     * This class draws a butterfly on the screen and updates all the variables related to it
     */

    public Butterfly(int speed, float sizeDivider, l_2 textureAtlas, OrthoCamera orthoCamera) {

        this.orthoCamera = orthoCamera;
        this.circle.radius = 0.25F * orthoCamera.viewportWidth;
        this.x = MathUtils.random(0F, orthoCamera.viewportWidth);
        this.y = MathUtils.random(0F, orthoCamera.viewportHeight);
        this.heading = MathUtils.random(0F, 360F);
        // As with the leaves, the speed is drawn between speed and twice speed.
        this.speed = MathUtils.random(speed, speed * 2F);
        // Blown butterflies fly twice as fast, plus 4 so that even a speed of 0 gets away.
        this.blownSpeed = this.speed * 2F + 4F;

        // One sprite per wing frame of the atlas page, rotating about its centre.
        this.frames = new j_2[textureAtlas.p().size];

        for (int i = 0; i < this.frames.length; i++) {

            j_2 sprite = new j_2(textureAtlas.p().get(i));
            sprite.D(sprite.q() / sizeDivider, sprite.l() / sizeDivider);
            sprite.y(sprite.q() / 2F, sprite.l() / 2F);
            this.frames[i] = sprite;
        }

        place();
    }

    /**
     * The current frame is moved to the butterfly and turned to its heading (the frames face
     * right).
     */
    private void place() {

        this.frames[this.frame].z(this.x, this.y);
        this.frames[this.frame].A(this.heading);
    }

    public void blow(float touchX, float touchY) {

        this.circle.x = touchX;
        this.circle.y = touchY;

        if (this.circle.contains(this.x, this.y)) {
            // Heads straight away from the touch; a touch right on the butterfly gives 0 degrees.
            this.heading = (float) Math.toDegrees(Math.atan2(this.y - touchY, this.x - touchX));
            this.blowTime = System.currentTimeMillis();
        }
    }

    public void dispose() {

        // All frames are regions of one page, so disposing the first frame's texture is enough.
        this.frames[0].f().dispose();
    }

    public void render(k_2 batcher) {

        this.frames[this.frame].k(batcher);
    }

    public void update() {

        // The flight wanders: a random turn of up to maxTurn degrees either way each update.
        this.heading += MathUtils.random(-maxTurn, maxTurn);

        float speed = System.currentTimeMillis() - this.blowTime < this.blowDuration ? this.blownSpeed : this.speed;

        this.x += speed * (float) Math.cos(Math.toRadians(this.heading));
        this.y += speed * (float) Math.sin(Math.toRadians(this.heading));

        if (++this.updates % this.frameUpdates == 0)

            this.frame = (this.frame + 1) % this.frames.length;

        j_2 sprite = this.frames[this.frame];

        // Like the leaves' sideways wrap, on both axes: 1.5 sizes past one edge comes back at the
        // other.
        if (this.x < 0F - sprite.q() * 1.5F)

            this.x = this.orthoCamera.viewportWidth;

        if (this.x > this.orthoCamera.viewportWidth + sprite.q() * 1.5F)

            this.x = 0F - sprite.q() * 1.5F;

        if (this.y < 0F - sprite.l() * 1.5F)

            this.y = this.orthoCamera.viewportHeight;

        if (this.y > this.orthoCamera.viewportHeight + sprite.l() * 1.5F)

            this.y = 0F - sprite.l() * 1.5F;

        place();
    }
}
