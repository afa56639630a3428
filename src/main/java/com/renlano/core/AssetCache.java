/*
 * Loads libGDX texture atlases and bitmap fonts on first request and keeps them in static maps,
 * keyed by path or base name. Repeated requests therefore return the same instance. disposeAll
 * releases every cached atlas, font and texture and empties all three maps, so a later request
 * loads a fresh copy from internal files.
 */
package com.renlano.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AssetCache {
    private static Map<String, Texture> textures = new HashMap<String, Texture>();
    private static Map<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();
    private static Map<String, TextureAtlas> atlases = new HashMap<String, TextureAtlas>();

    /**
     * The cache owns what it returns. A caller that disposes a returned atlas itself leaves a
     * disposed entry, which later calls still return and which disposeAll disposes again.
     */
    public static TextureAtlas getAtlas(String path) {
        TextureAtlas atlas;
        if(!atlases.containsKey(path)) {
            atlas = new TextureAtlas(Gdx.files.internal(path));
            atlases.put(path, atlas);
        } else {
            atlas = atlases.get(path);
        }
        return atlas;
    }

    public static void disposeAll() {
        Iterator<Map.Entry<String, TextureAtlas>> atlasItr = atlases.entrySet().iterator();
        while(atlasItr.hasNext()) {
            Map.Entry<String, TextureAtlas> atlasEntry = atlasItr.next();
            atlasEntry.getValue().dispose();
            // Removing through the iterator keeps the loop valid; removing through the map while
            // iterating would throw ConcurrentModificationException.
            atlasItr.remove();
        }

        Iterator<Map.Entry<String, BitmapFont>> fontItr = fonts.entrySet().iterator();
        while(fontItr.hasNext()) {
            Map.Entry<String, BitmapFont> fontEntry = fontItr.next();
            fontEntry.getValue().dispose();
            fontItr.remove();
        }

        Iterator<Map.Entry<String, Texture>> texItr = textures.entrySet().iterator();
        while(texItr.hasNext()) {
            Map.Entry<String, Texture> texEntry = texItr.next();
            texEntry.getValue().dispose();
            texItr.remove();
        }
    }

    public static BitmapFont getFont(String name) {
        BitmapFont font;
        if(!fonts.containsKey(name)) {
            // For the name fonts/ui, this reads fonts/ui.fnt and fonts/ui.png.
            FileHandle fontFile = Gdx.files.internal(name + ".fnt");
            FileHandle textureFile = Gdx.files.internal(name + ".png");

            // The false argument leaves glyphs unflipped, and the true argument makes the font
            // draw at integer positions.
            font = new BitmapFont(fontFile, textureFile, false, true);
            fonts.put(name, font);
        } else {
            font = fonts.get(name);
        }

        return font;
    }
}
