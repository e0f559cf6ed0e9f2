/*
 * Holds a list of LineBean shapes that other threads replace through setDrawSrc or clearSrc, while
 * the GL thread draws a copy of it on every frame. onSurfaceCreated builds two shader programs,
 * one that fills lines with a uniform colour and one that samples a texture, and each shape is
 * drawn with one of them. Coordinates arrive already in clip space, so the shaders apply no
 * matrix.
 */
package com.ml.yunmonitord.yuv;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the overlay shapes of MyGLSurfaceView on a transparent surface: line strips and line
 * segments in their colour, and text bitmaps as textured quads.
 */
public class MyGLRenderer implements GLSurfaceView.Renderer {
    private static final String LINE_VERTEX = "attribute vec2 aPosition;\n"
            + "void main() { gl_Position = vec4(aPosition, 0.0, 1.0); }\n";
    private static final String LINE_FRAGMENT = "precision mediump float;\n"
            + "uniform vec4 uColor;\n"
            + "void main() { gl_FragColor = uColor; }\n";
    private static final String TEXT_VERTEX = "attribute vec2 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() { gl_Position = vec4(aPosition, 0.0, 1.0); vTexCoord = aTexCoord; }\n";
    private static final String TEXT_FRAGMENT = "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }\n";
    /** Texture corners matching CoordinateTransformationUtil.textVertexCoordinates. */
    private static final float[] TEXT_TEX_COORD = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};

    /**
     * Guarded by its own monitor, because the setters run on the caller's thread while onDrawFrame
     * reads on the GL thread.
     */
    private final List<LineBean> drawSrc = new ArrayList<>();
    private int lineProgram;
    private int textProgram;

    public MyGLRenderer() {
    }

    /** Replaces what is drawn; null draws nothing. */
    public void setDrawSrc(LinkedList<LineBean> src) {
        synchronized (drawSrc) {
            drawSrc.clear();
            if (src != null) {
                // Elements are copied into the renderer's own list, so later changes to the
                // caller's list are not seen; the shape objects themselves are shared.
                drawSrc.addAll(src);
            }
        }
    }

    public void clearSrc() {
        synchronized (drawSrc) {
            drawSrc.clear();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A clear colour with alpha 0 leaves everything but the shapes see-through.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        // Programs are built here because this runs on the GL thread with a live context, and it
        // runs again whenever the surface and its context are recreated.
        lineProgram = program(LINE_VERTEX, LINE_FRAGMENT);
        textProgram = program(TEXT_VERTEX, TEXT_FRAGMENT);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        List<LineBean> shapes;
        synchronized (drawSrc) {
            // The copy is taken under the lock so the GL calls run without holding it, and a
            // concurrent setDrawSrc cannot change the list mid-frame.
            shapes = new ArrayList<>(drawSrc);
        }
        for (LineBean shape : shapes) {
            // At least two points (four floats) are needed; text shapes use the first eight values
            // as their four corners.
            if (shape == null || shape.coordinate == null || shape.coordinate.length < 4) {
                continue;
            }
            if (shape.drawType == CoordinateTransformationUtil.drawType.TEXT) {
                // Text is drawn only for TextBean shapes that carry a bitmap; a plain LineBean
                // marked TEXT is skipped.
                if (shape instanceof TextBean && ((TextBean) shape).bitmap != null) {
                    drawText(shape.coordinate, ((TextBean) shape).bitmap);
                }
            } else {
                drawLines(shape);
            }
        }
    }

    private void drawLines(LineBean shape) {
        GLES20.glUseProgram(lineProgram);
        int position = GLES20.glGetAttribLocation(lineProgram, "aPosition");
        int color = GLES20.glGetUniformLocation(lineProgram, "uColor");
        // Colours are 0..255 per channel and scaled to 0..1, so 255, 128, 0 becomes about 1.0,
        // 0.5, 0.0, always fully opaque.
        int[] rgb = shape.colors == null || shape.colors.length < 3 ? new int[]{0, 255, 0} : shape.colors;
        GLES20.glUniform4f(color, rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f, 1f);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, buffer(shape.coordinate));
        GLES20.glLineWidth(3f);
        // Vertex count is half the array length: 8 floats make 4 points, drawn as 3 joined lines
        // in a strip or 2 separate lines as segments.
        int mode = shape.drawType == CoordinateTransformationUtil.drawType.LINE_SEGMENT ? GLES20.GL_LINES : GLES20.GL_LINE_STRIP;
        GLES20.glDrawArrays(mode, 0, shape.coordinate.length / 2);
        GLES20.glDisableVertexAttribArray(position);
    }

    private void drawText(float[] corners, Bitmap bitmap) {
        int[] texture = new int[1];
        // A texture is created, filled from the bitmap and deleted again for every text on every
        // frame, so no texture outlives its draw.
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // Blending is on only while text is drawn, so the bitmap's transparent background does not
        // hide what lies behind it; lines are drawn without blending.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(textProgram);
        int position = GLES20.glGetAttribLocation(textProgram, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(textProgram, "aTexCoord");
        // The sampler reads texture unit 0, where the texture is bound.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(textProgram, "uTexture"), 0);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, buffer(corners));
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, buffer(TEXT_TEX_COORD));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glDeleteTextures(1, texture, 0);
    }

    private static FloatBuffer buffer(float[] values) {
        // A direct buffer in native byte order, as glVertexAttribPointer needs, rewound to 0 so
        // reading starts at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static int program(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
