// Stand-in for the engine's ShaderProgram (no GL here): compiled when both sources hold a main; keeps uniform values.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import i.a.a.FileHandle;

public class n_2 {
    /** Pedantic: setting by name a uniform the sources do not declare throws. */
    public static boolean s = true;
    /** "uniform [precision] type name[size];" */
    private static final Pattern UNIFORM =
            Pattern.compile("\\buniform\\s+[\\w\\s]+?\\s(\\w+)\\s*(\\[[^\\]]*\\])?\\s*;");

    private final String log;
    /** Declared uniforms; a uniform's location is its index here. */
    private final List<String> uniforms = new ArrayList<>();
    /** Values last set, by uniform name. */
    public final Map<String, Object> values = new HashMap<>();
    public boolean begun, disposed;

    public n_2(String vertexSource, String fragmentSource) {
        log = (vertexSource.contains("main") ? "" : "Vertex shader: no main function\n")
                + (fragmentSource.contains("main") ? "" : "Fragment shader: no main function\n");
        for (String source : new String[] {vertexSource, fragmentSource}) {
            Matcher m = UNIFORM.matcher(source);
            while (m.find())
                if (!uniforms.contains(m.group(1)))
                    uniforms.add(m.group(1));
        }
    }

    public n_2(FileHandle vertexShader, FileHandle fragmentShader) {
        this(vertexShader.o(), fragmentShader.o());
    }

    /** Whether it compiled. */
    public boolean H() {
        return log.isEmpty();
    }

    /** The compile log. */
    public String D() {
        return log;
    }

    /** Begin. */
    public void o() {
        begun = true;
    }

    /** End. */
    public void w() {
        begun = false;
    }

    /** The location of a declared uniform, -1 when absent. */
    public int F(String name) {
        return uniforms.indexOf(name);
    }

    public void L(String name, Matrix4 matrix) {
        set(name, new Matrix4(matrix));
    }

    public void O(String name, float value) {
        set(name, value);
    }

    public void R(String name, Vector2 value) {
        set(name, new Vector2(value));
    }

    public void S(int location, int value) {
        if (location >= 0)
            values.put(uniforms.get(location), value);
    }

    public void N(int location, float value) {
        if (location >= 0)
            values.put(uniforms.get(location), value);
    }

    private void set(String name, Object value) {
        if (!uniforms.contains(name)) {
            if (s)
                throw new IllegalArgumentException("no uniform with name '" + name + "' in shader");
            return;
        }
        values.put(name, value);
    }

    public void dispose() {
        disposed = true;
    }
}
