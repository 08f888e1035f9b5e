#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform sampler2D u_backdrop;
uniform float u_width;
uniform float u_height;

// u_texture holds the drops (drawn flipped), u_backdrop the picture: where a drop is, the
// backdrop is looked up shifted by the drop's colour, which bends it like water.
void main() {
    vec4 drop = texture2D(u_texture, v_texCoords);
    vec2 shift = (drop.rg - 0.5) * drop.a * 0.1 / vec2(u_width, u_height);
    gl_FragColor = v_color * texture2D(u_backdrop, vec2(v_texCoords.x, 1.0 - v_texCoords.y) + shift);
}
