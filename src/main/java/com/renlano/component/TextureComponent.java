package com.renlano.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

/**
 * Component which associates a particular texture instance to an entity.
 */
public class TextureComponent implements Component {
    private Texture texture;

    /**
     * Builds a new entity texture component from
     * the given file resource string.
     * 
     * @param filename a file resource string for a texture
     */
    public TextureComponent(String filename) {
        // The file is loaded at once from internal files, so this needs a GL context; this class
        // never disposes the texture.
        this.texture = new Texture(Gdx.files.internal(filename));
    }

    /**
     * @return the texture loaded from the filename
     * resource string given at construction
     */
    public final Texture getTexture() {
        return texture;
    }
}
