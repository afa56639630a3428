/*
 * Builds a screen on the shared entity engine with a full-viewport background, an exit control
 * bound to the back and escape keys, and a 4x4 grid of small buttons. The six button regions are
 * created once in buttons and shared by every grid entity. Each grid entity starts with the first
 * region, and its RandomFlipUpdater later swaps it using buttons and random from this screen.
 * SplashScreen and UpgradeScreen add their own entities after this constructor returns.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.renlano.component.OnceTriggerComponent;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.ScriptComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TimerComponent;
import com.renlano.moopatrol.MooPatrolGame;

import java.util.Random;

public class AboutScreen extends BaseScreen {
    /**
     * Index i holds frame i of "button" in about.atlas. The same instances are attached to many
     * entities at once, so changing one changes every cell that shows it.
     */
    final RegionComponent[] buttons;
    /**
     * Shared by every RandomFlipUpdater of this screen, both for the swap threshold and for
     * picking the new region.
     */
    Random random;

    public AboutScreen(MooPatrolGame game, Screen previous) {
        super(game);
        RegionComponent[] components = new RegionComponent[6];
        for (int i = 0; i < 6; ++i) {
            components[i] = new RegionComponent("about.atlas", "button", i);
        }
        buttons = components;
        random = new Random();
        engine.addEntity(new Entity().
                add(new RegionComponent("about.atlas", "display")).
                add(new PositionComponent(0, 0, 10)).
                add(new SizeComponent(camera.viewportWidth, camera.viewportHeight)));
        // previous is passed only to ExitListener; the trigger reacts to the BACK and ESCAPE keys
        // as well as to the entity itself.
        engine.addEntity(new Entity().
                add(new RegionComponent("about.atlas", "power")).
                add(new PositionComponent(650, 369, 0)).
                add(new SizeComponent(78, 76)).
                add(new OnceTriggerComponent(new ExitListener(this, game, previous), Input.Keys.BACK, Input.Keys.ESCAPE)));
        for (int x = 0; x < 4; ++x) {
            for (int y = 0; y < 4; ++y) {
                // Cell x runs from 570 to 702 in steps of 44 and y from 106 to 232 in steps of 42;
                // for example x=3, y=1 gives (702, 148). Each cell is 30 by 23.
                engine.addEntity(new Entity()
                        .add(buttons[0])
                        .add(new SizeComponent(30, 23))
                        .add(new OnceTriggerComponent(new PlayClickAction(this)))
                        .add(new TimerComponent())
                        .add(new ScriptComponent(new RandomFlipUpdater(this)))
                        .add(new PositionComponent(570 + x * 44, 106 + y * 42, 0)));
            }
        }
    }
}
