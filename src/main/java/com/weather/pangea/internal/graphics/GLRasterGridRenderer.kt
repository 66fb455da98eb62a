/*
 * Draws grid tiles of floating-point data with OpenGL ES 3.0, colouring each sample through a
 * palette function generated into the fragment shader. initialize must run before renderTile can
 * draw. It destroys any previous program, builds and compiles the shaders and caches two uniform
 * locations. renderTile then binds that program, the shared quad vertex array and the tile's
 * texture, and draws a four-vertex strip. setDataInterpolation affects only textures created
 * afterwards, and destroy releases the vertex buffers and the program.
 */
package com.weather.pangea.internal.graphics

import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.visual.Interpolation
import com.weather.pangea.visual.Palette

internal class GLRasterGridRenderer: RasterGridRenderer {
  //--------------------------------------------------------------------------
  // Properties
  //--------------------------------------------------------------------------

  // Quad as a triangle strip: x, y, z, u, v per vertex
  private val vbo: GLArrayBuffer = GLArrayBuffer.create(
    -1f, -1f, 0f, 0f, 0f,
    -1f,  1f, 0f, 0f, 1f,
     1f, -1f, 0f, 1f, 0f,
     1f,  1f, 0f, 1f, 1f
  )

  /**
   * Each vertex is 5 floats, a 20-byte stride. Attribute 0 reads 3 position floats at offset 0 and
   * attribute 1 reads 2 texture coordinates at byte offset 12, matching the shader's locations 0
   * and 1.
   */
  private val vao: GLVertexArray =
    vbo.useAsArrayBuffer {
      GLVertexArray.setupVertexAttribPointers {
        floatAttribPointer(0, 3, false, 5 * 4, 0 * 4)
        floatAttribPointer(1, 2, false, 5 * 4, 3 * 4)
        enableAttribArray(0)
        enableAttribArray(1)
      }
    }

  /**
   * Stays null until initialize succeeds; if GLProgram.create returns null, renderTile draws
   * nothing.
   */
  private var program: GLProgram? = null
  private var colorUniformLocation: GLUniformLocation = GLUniformLocation.NULL
  private var opacityUniformLocation: GLUniformLocation = GLUniformLocation.NULL
  /**
   * Uploaded as u_default_color on every draw and passed to palette_color.
   */
  private val defaultColor: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)




  /**
   * Used as both the minification and magnification filter by createTexture; existing textures
   * keep the filter they were made with.
   */
  private var tileTextureFilter: Int = GL_LINEAR

  //===============================================================================================
  // RasterGridRenderer Implementation
  //===============================================================================================

  override fun setDataInterpolation(interpolation: Interpolation) {
    when (interpolation) {
      Interpolation.LINEAR           -> tileTextureFilter = GL_LINEAR
      Interpolation.NEAREST_NEIGHBOR -> tileTextureFilter = GL_NEAREST
    }
  }

  override fun initialize(palette: Palette) {
    val oldProgram = program
    if (null != oldProgram) {
      oldProgram.destroy()
    }

    // Samples the data's red channel. When u_filter_count is positive, the fragment is kept only
    // if the value lies inside some inclusive [lower, upper] pair read from consecutive u_filter
    // texels at centres (i + 0.5) / u_filter_size. The palette colour is multiplied by opacity in
    // all four channels. With u_draw_grid set, texels within 2/256 of the left or bottom edge turn
    // green. palette_color is only declared here and is defined by the text appended below.
    val fragmentShader = StringBuilder("""#version 300 es
    precision highp float;
    precision highp sampler2D;
    
    in vec2 v_texcoord;
    
    uniform sampler2D u_texture;
    uniform float     u_opacity;
    uniform bool      u_draw_grid;
    uniform bool      u_extended_min;
    uniform bool      u_extended_max;
    uniform vec4      u_default_color;
    
    uniform sampler2D u_filter;
    uniform int       u_filter_count;
    uniform int       u_filter_size;
    
    out vec4 frag_color;
      
    bool between(float value, float lower_bound, float upper_bound) {
         return lower_bound <= value && value <= upper_bound;
    }
    
    bool filter_data(float value) {
        bool in_range = false;
    
        float lower_bound = 0.0;
        float upper_bound = 0.0;
    
        for (int i = 0; i < (u_filter_count * 2); i += 2) {
            vec2  p0  = (vec2(float(i + 0), 0) + 0.5) / float(u_filter_size);
            vec2  p1  = (vec2(float(i + 1), 0) + 0.5) / float(u_filter_size);
            lower_bound = texture(u_filter, p0).r;
            upper_bound = texture(u_filter, p1).r;
            in_range  = in_range || between(value, lower_bound, upper_bound);
        }
        return !in_range;
    }
    
    vec4 palette_color(float x, vec4 default_color);
    
    void main() {
        float value = 0.0;
    
        value = texture(u_texture, v_texcoord).r;
    
        if (u_filter_count >= 1 && filter_data(value)) {
            discard;
            // NOTE: Need to return, because whether discard cancels execution depends entirely on the hardware.
            return;
        }
    
        vec4 color_value = palette_color(value, u_default_color) * u_opacity;
    
        float border_thickness = 2.0 / 256.0;
        if (u_draw_grid && (v_texcoord.x <= border_thickness || v_texcoord.y <= border_thickness)) {
            color_value = vec4(0.0, 1.0, 0.0, 1.0);
        }
    
        frag_color = color_value;
    }
    
    #if __VERSION__ == 100
    bool isnan(float x) {
        return (0.0 < x || x > 0.0 || x == 0.0) ? false : true;
    }
    #endif

""")

    // Appends the palette_color definition. Between two steps, the emitted code mixes their
    // colours with weight clamp((x - from) / (to - from), 0, 1). For steps at 10 and 20, x = 15
    // gives weight 0.5 and x = 25 clamps to 1.
    createPaletteColorShaderFunction(palette, fragmentShader, "vec4",
      { appendColorFun(it) },
      { fromStep, toStep ->
        append("mix(")
                .appendColorFun(fromStep.color)
                .append(", ")
                .appendColorFun(toStep.color)
                .append(", clamp((x - ")
                .append(fromStep.value)
                .append(") / ")
                .append(toStep.value - fromStep.value)
                .append(", 0.0, 1.0))")
      }
    )

    // Passes position and texture coordinate through unchanged, so the quad spanning -1..1 fills
    // the whole clip space.
    val vertexShader = """#version 300 es
    layout(location = 0) in vec4 vPosition;
    layout(location = 1) in vec2 vTexCoord;
    out vec2 v_texcoord;
    void main() {
        v_texcoord = vTexCoord;
        gl_Position = vPosition;
    }
"""
    // The locations are looked up once after linking, so renderTile does not query them on every
    // draw.
    program = GLProgram.create(vertexShader, fragmentShader.toString())?.apply {
      colorUniformLocation = getUniformLocation("u_default_color")
      opacityUniformLocation = getUniformLocation("u_opacity")
    }
  }

  override fun renderTile(texture: Texture, opacity: Float, commandEncoder: CommandEncoder) {
    ignoreGLError()
    val kProgram = program
    if (kProgram != null) {
      kProgram.useProgram {
        // Default colour and opacity are set on each draw because the program is shared by all
        // tiles.
        colorUniformLocation.setUniform4v(defaultColor)
        opacityUniformLocation.setUniform1(opacity)

        vao.useAsVertexArray {
          // Binds the tile to unit 0, which the never-set u_texture sampler reads by default.
          GL_TEXTURE0.activeTexture {
            GL_TEXTURE_2D.bindTexture(texture) {
              GL_TRIANGLE_STRIP.drawArrays(0, 4)
            }
          }
        }
      }
    }
  }

  override fun createTexture(tileSize: Size, data: DataBuffer): Texture {
    return data.toFloatingPointTexture(tileSize, tileTextureFilter, tileTextureFilter)
  }

  /**
   * Destroys any data associated with this grid renderer.
   */
  override fun destroy() {
    // The vertex array and buffer are created with the renderer and are released only here.
    vao.destroy()
    vbo.destroy()
    program?.destroy()
  }

  override fun setFilter(filter: List<DoubleRange>) {
    // Filtering is not applied by this renderer.
  }
}
