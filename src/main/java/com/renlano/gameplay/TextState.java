/*
 * Draws an entity's text with its font, scale and position through the owner's sprite batch, which
 * it opens on init and closes on dispose.
 */
package com.renlano.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.renlano.core.AssetCache;
import com.renlano.core.Mappers;
import com.renlano.core.Phase;
import com.renlano.core.EntityHandler;
import com.renlano.component.PositionComponent;
import com.renlano.component.TextComponent;

/**
 * An EntityHandler that renders text.
 */
final class TextState implements EntityHandler {
    private StateRenderSystem owner;
    private GlyphLayout layout;

    TextState(StateRenderSystem owner) {
        this.owner = owner;
        this.layout = new GlyphLayout();
    }

    @Override
    public final void init() {
        owner.batch.begin();
    }

    @Override
    public final void dispose() {
        owner.batch.end();
    }

    @Override
    public final void handle(Entity e) {
        TextComponent textComponent = Mappers.textMapper.get(e);
        float messageWidth = 0;
        // Empty text draws nothing and never touches the font.
        if (!textComponent.getText().isEmpty()) {
            BitmapFont font = AssetCache.getFont(textComponent.getFontKey());
            // Scale is set on the font data before layout, so each entity's own scale applies even
            // when several entities use the same font.
            font.getData().setScale(textComponent.getScale());
            PositionComponent location = Mappers.positionMapper.get(e);
            messageWidth = location.getX();
            layout.setText(font, textComponent.getText());
            // Centering shifts x left by half the measured width, e.g. x 400 and width 120 draw
            // from 340.
            if (textComponent.isCentered())
                messageWidth -= layout.width / 2.0f;
            font.draw(owner.batch, layout, messageWidth, location.getY());
        }
    }

    @Override
    public final int getPriority() {
        return Phase.spriteBatch;
    }
}
