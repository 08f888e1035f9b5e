package com.jalbeza.lw.opengllw.raindrops;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.graphics.g2d.j_2;
import com.badlogic.gdx.graphics.g2d.k_2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.jalbeza.lw.opengllw.tools.Tools;

import i.a.a.g;
import i.a.a.n.e;

public class RainDrop {
    public static Vector2 GRAVITY = new Vector2(0, -0.1f);
    public static float FLUID_THICKNESS_FACTOR = 0.95f;

    public long decaytime;
    public RainDrop lastChild;

    public RainDrop parent;
    private Vector2 position;
    private Vector2 velocity;
    private float weight;
    private float radius;
    /**
     * Both fields start from the same value (70 times g.b.a()). The constructor then scales only
     * radius, so radius2 keeps the unscaled value until a setRadius call.
     */
    private float radius2 = radius = g.b.a() * 70;
    public boolean dead = false;
    public float targetalpha = 1.0f;

    public float despawnRadius = 1f;
    private boolean isTrail;
    public float phase;
    public float phaseAlterationSpeed;
    public float verticalSpeedScale;
    private float weightGainRate;

    private long spawntime;
    private j_2 sprite;
    private float[] vertices;


    public RainDrop(e assetManager){
        this(assetManager, false);
    }
    public RainDrop(e assetManager, boolean isTrail) {
        this.isTrail = isTrail;
        // The phase feeds a sine, so it starts anywhere within one full turn, 0 to 2π radians.
        this.phase = Tools.Rnd(0, MathUtils.PI2);
        this.phaseAlterationSpeed = Tools.Rnd(0.3f, 1f);
        this.verticalSpeedScale = Tools.Rnd(0.7f,1.3f);
        this.weightGainRate = Tools.Rnd(0.001f,0.01f);
        spawntime = System.currentTimeMillis();

        if (!isTrail) {
            sprite = new j_2(assetManager.s("raindrops/ball.png", i.a.a.r.l_2.class));
        } else {
            // Trails use a one pixel high strip from the middle of the ball texture
            i.a.a.r.l_2 trailTex = assetManager.s("raindrops/ball.png", i.a.a.r.l_2.class);
            sprite = new j_2(trailTex, 0, trailTex.C() / 2, trailTex.F(), 1);
        }
        vertices = sprite.p();

        // Desktop doubling comes before the random factor, so a base of 70 ends between 70 and 210
        // on desktop, and between 35 and 105 elsewhere.
        if (g.a.getType() == ApplicationType.Desktop) radius *= 2f;
        setWeight(0);
        radius *= Tools.Rnd(0.5f,1.5f);
        // Fresh vectors are needed here because setPosition(float, float) and setVelocity(float,
        // float) write into these objects rather than replacing them.
        setPosition(new Vector2(0,0));
        setVelocity(new Vector2(0,0));
    }

    /**
     * Unlinks the drop from its parent and child on removal.
     */
    public void dispose() {
        // Only back-references that still point at this drop are cleared. The manager relinks
        // trail segments as new ones are laid down, and clearing blindly could cut a link that now
        // belongs to another drop.
        if (parent != null && parent.lastChild == this) {
            parent.lastChild = null;
        }
        if (lastChild != null && lastChild.parent == this) {
            lastChild.parent = null;
        }
        parent = null;
        lastChild = null;
    }

    /**
     * Renders the drop. A trail is stretched between its own position and its parent's position.
     */
    public void draw(k_2 batch) {
        if (isTrail && parent != null) {
            // The vertex array has a stride of five floats, with x at offset 0 and y at offset 1.
            // Vertices 1 and 2 take this drop's position, and vertices 0 and 3 take the parent's.
            // Each end gets its own drop's width, so the strip tapers between the two radii.
            vertices[5] = position.x - radius* 0.5f;
            vertices[10] = position.x + radius * 0.5f;
            vertices[11] = vertices[6] = position.y;

            vertices[16] = parent.getPosition().y;
            vertices[1] = parent.getPosition().y;
            vertices[15] = parent.getPosition().x + parent.getRadius() * 0.5f;
            vertices[0] = parent.getPosition().x - parent.getRadius() * 0.5f;
        } else {
            // The sprite size equals radius, so offsetting by half of it centres the sprite on the
            // position.
            sprite.z(position.x - radius / 2, position.y - radius / 2);
        }

        sprite.k(batch);
    }

    /**
     * @return
     * The position of the droplet as a Vector2
     */
    public Vector2 getPosition() { return position; }

    /**
     * @return
     * The absolute radius of the droplet
     */
    public float getRadius() { return radius; }

    /**
     * @return
     * The vertical radius of the droplet
     */
    public float getRadiusY() { return radius2; }

    /**
     * @return
     * The time the droplet was created, in milliseconds
     */
    public long getSpawnTime() { return spawntime; }


    /**
     * @return
     * The velocity of the droplet as a Vector2
     */
    public Vector2 getVelocity() { return velocity; }

    /**
     * @return
     * The weight of the droplet
     */
    public float getWeight() { return weight; }

    public float getWeightGainRate() {return weightGainRate;}

    /**
     * Scales the current velocity by the factor provided at each axis.
     */
    public void scaleVelocity(float newX, float newY) {
        velocity.x *= newX;
        velocity.y *= newY;
    }

    /**
     * @param newX New x position
     * @param newY New y position
     */
    public void setPosition(float newX, float newY) {
        position.x = newX;
        position.y = newY;
    }

    /**
     * @param radius the new absolute radius in pixels
     */
    public void setRadius(float radius) {
        // The sprite is sized radius by radius, so radius acts as the drawn width in pixels.
        sprite.D(radius, radius);
        radius2 = radius;
        this.radius = radius;
    }

    /**
     * @param newX New velocity on the x axis
     * @param newY New velocity on the y axis
     */
    public void setVelocity(float newX, float newY) {
        velocity.x = newX;
        velocity.y = newY;
    }

    /**
     * @param new_pos Vector that becomes the drop's position
     */
    public void setPosition(Vector2 new_pos) { position = new_pos; }

    /**
     * @param new_vel Vector that becomes the drop's velocity
     */
    public void setVelocity(Vector2 new_vel) { velocity = new_vel; }

    /**
     * @param radius x radius in pixels
     * @param radius2 y radius in pixels
     */
    public void setRadius(float radius, float radius2) {
        // Unlike setRadius(float), this leaves the sprite size unchanged.
        this.radius = radius;
        this.radius2 = radius2;
    }


    public void setWeight(float newWeight) { weight = newWeight; }

    /**
     * Adds the given vector to the drop's velocity.
     */
    public void addVelocity(float x, float y) { velocity.x += x; velocity.y += y; }

    public void update() {
        // Weight starts at 0 and grows by 0.001 to 0.01 per update. A drop therefore passes the
        // manager's 0.01 flow threshold after roughly 1 to 10 updates.
        weight += weightGainRate;
        // Velocity is applied as a fixed step per update, not scaled by frame time.
        position.y += velocity.y;
        position.x += velocity.x;
    }
}
