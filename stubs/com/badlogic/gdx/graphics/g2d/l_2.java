// Stand-in for the engine's TextureAtlas (no GL here): pages and regions read from libGDX's atlas text format.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

import i.a.a.FileHandle;

public class l_2 implements Disposable {
    private final Array<b> regions = new Array<>();
    private final List<i.a.a.r.l_2> pages = new ArrayList<>();

    /**
     * A page is its image name line, its fields, then regions (a name line and fields: bounds, or
     * the older xy and size); a blank line ends the page. Other fields are ignored.
     */
    public l_2(FileHandle packFile) {
        String dir = packFile.path().substring(0, packFile.path().lastIndexOf('/') + 1);
        i.a.a.r.l_2 page = null;
        b region = null;
        for (String line : packFile.o().split("\n")) {
            line = line.trim();
            int colon = line.indexOf(':');
            if (line.isEmpty()) {
                page = null;
            } else if (page == null) {
                // before the first page, lines with a colon are header fields
                if (colon < 0) {
                    pages.add(page = new i.a.a.r.l_2(dir + line));
                    region = null;
                }
            } else if (colon < 0) {
                regions.add(region = new b(page, line));
            } else if (region != null) {
                String key = line.substring(0, colon).trim();
                String[] v = line.substring(colon + 1).split(",");
                if (key.equals("bounds") || key.equals("xy")) {
                    region.x = Integer.parseInt(v[0].trim());
                    region.y = Integer.parseInt(v[1].trim());
                }
                if (key.equals("bounds") || key.equals("size")) {
                    region.width = Integer.parseInt(v[key.equals("bounds") ? 2 : 0].trim());
                    region.height = Integer.parseInt(v[key.equals("bounds") ? 3 : 1].trim());
                }
            }
        }
    }

    /** The regions of all pages. */
    public Array<b> p() {
        return regions;
    }

    @Override
    public void dispose() {
        for (i.a.a.r.l_2 page : pages)
            page.dispose();
    }

    /** An AtlasRegion: a named rectangle of a page texture. */
    public static class b {
        private final i.a.a.r.l_2 texture;
        public final String name;
        public int x, y, width, height;

        b(i.a.a.r.l_2 texture, String name) {
            this.texture = texture;
            this.name = name;
        }

        public i.a.a.r.l_2 f() {
            return texture;
        }
    }
}
