/*
 * Loads a libGDX shader from two internal files and sets the uniforms u_lower and u_upper as a
 * band centred on 0.5, whose width follows a clamped spread.
 */
package com.dradario.guitar.ui.shader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;

public class WindowShader extends ShaderProgram {

    public WindowShader(String vertexPath, String fragmentPath) {
        super(Gdx.files.internal(vertexPath), Gdx.files.internal(fragmentPath));

        if (!isCompiled())
            throw new RuntimeException("Shader compilation failed:\n" + getLog());
    }

    public void setSpread(float spread) {
        // Spread is clamped to 0..1 and then halved, so 0.6 gives bounds 0.2 and 0.8, and any
        // spread above 1 gives 0 and 1.
        float range = MathUtils.clamp(spread, 0f, 1f) * 0.5f;
        setUniformf("u_lower", 0.5f - range);
        setUniformf("u_upper", 0.5f + range);
    }

}
