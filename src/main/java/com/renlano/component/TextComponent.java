package com.renlano.component;

import com.badlogic.ashley.core.Component;

/**
 * Component which associates text with an entity.
 */
public class TextComponent implements Component {
    private String text;
    private float scale;
    private String fontKey;
    /**
     * When false, TextState still draws the text, but starting from its x position rather than
     * centred on it.
     */
    private boolean centered;

    /**
     * Builds a new entity text component using the given
     * font data.
     * 
     * @param fontName font resource name
     * @param text the text string
     */
    public TextComponent(String fontName, String text) {
        // A scale of 1 keeps the font's own size; TextState sets this scale on the font before
        // each draw.
        this.scale = 1f;
        this.centered = false;
        this.text = text;
        // Only the key is stored; the font is looked up when drawing, so an unknown key shows up
        // only at render time.
        this.fontKey = fontName;
    }

    /**
     * Sets the scale of the text to the given scale value.
     * 
     * @param scale the new scale value
     * @return this text component
     */
    public final TextComponent setScale(float scale) {
        this.scale = scale;
        return this;
    }

    /**
     * Sets whether the text is drawn centered on its x position.
     * 
     * @param centered true to center the text horizontally
     * @return this text component
     */
    public final TextComponent setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    /** @return text the text string */
    public final String getText() {
        return text;
    }

    /** @param text a text string to be part of this component */
    public final void setText(String text) {
        // An empty string makes TextState draw nothing; null would fail there on isEmpty.
        this.text = text;
    }

    /** @return fontName the associated font name */
    public final String getFontKey() {
        return fontKey;
    }

    /** @return scale the text scale */
    public final float getScale() {
        return scale;
    }

    /** @return true if the text is drawn centered on its x position */
    public final boolean isCentered() {
        return centered;
    }
}
