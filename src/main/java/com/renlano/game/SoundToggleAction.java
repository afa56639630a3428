package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.renlano.component.EntityHandler;
import com.renlano.component.RegionComponent;
import com.renlano.component.TextureComponent;

final class SoundToggleAction implements EntityHandler {
    private IntroScreen screen;
    /**
     * Sprite switched on when sound is toggled to on.
     */
    private RegionComponent soundOnSprite;
    /**
     * Sprite switch on when sound is toggled off.
     */
    private RegionComponent soundOffSprite;

    SoundToggleAction(IntroScreen intro, RegionComponent soundOn, RegionComponent soundOff) {
        screen = intro;
        soundOnSprite = soundOn;
        soundOffSprite = soundOff;
    }

    @Override
    public final void handle(Entity e) {
        // The new state is taken from the stored setting before the forced enable below.
        boolean soundOn = !screen.game.settings.isSoundOn();
        screen.game.settings.setSoundOn(true); // sound is enabled briefly so the click is heard
        screen.game.audio.playClick();
        screen.game.settings.setSoundOn(soundOn);
        // The sprite is swapped to match the stored state after the toggle.
        e.remove(TextureComponent.class);
        e.add(screen.game.settings.isSoundOn() ? soundOnSprite : soundOffSprite);
        // Music follows the new setting: turning sound on starts the track, and turning it off
        // stops it.
        if (screen.game.settings.isSoundOn()) {
            screen.game.audio.playMusic("chipnewk.mod");
        } else {
            screen.game.audio.stopMusic();
        }
    }
}
