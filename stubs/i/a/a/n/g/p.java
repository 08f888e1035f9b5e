// Stand-in for the engine's TextureLoader (no GL here): only its parameters class is used.
package i.a.a.n.g;

import i.a.a.r.l_2;

public class p {

    /** TextureParameter: c_3 mipmaps (ignored here), f min filter, g mag filter. */
    public static class b {
        public boolean c_3;
        public l_2.b f = l_2.b.Nearest, g = l_2.b.Nearest;
    }
}
