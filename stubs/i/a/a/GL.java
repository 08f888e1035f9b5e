package i.a.a;

/**
 * Stand-in for the engine's GL20: there is no GL here, so every call does nothing.
 */
public class GL {

    /** Clears the buffers in mask. */
    public void I(int mask) {
    }

    /** Enables a capability. */
    public void c(int cap) {
    }

    /** Sets the blend function. */
    public void P(int sfactor, int dfactor) {
    }

    /** Sets the depth mask. */
    public void m0(boolean flag) {
    }

    /** Selects the active texture unit. */
    public void j(int unit) {
    }
}
