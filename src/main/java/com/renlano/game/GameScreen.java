/*
 * Runs one play session on the engine and camera from BaseScreen. The constructor picks one of six
 * LevelConfig entries at random, and buildLevel fills the engine with stars, rocks, clouds, a
 * theme backdrop, terrain, the player, the gun, on-screen controls and the gameplay systems. The
 * background scripts read random and controller.scrollSpeed from this screen. showContinuePrompt
 * and showGameOverMenu build their overlays on demand; their listeners remove the dialog entities
 * and call back here. Restarting replaces the whole screen with a new GameScreen rather than
 * resetting this one.
 */
package com.renlano.game;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.renlano.component.CollectibleTag;
import com.renlano.component.ColorsComponent;
import com.renlano.component.GaugeComponent;
import com.renlano.component.OnceTriggerComponent;
import com.renlano.component.PendingTag;
import com.renlano.component.PositionComponent;
import com.renlano.component.RegionComponent;
import com.renlano.component.ScriptComponent;
import com.renlano.component.SizeComponent;
import com.renlano.component.TextComponent;
import com.renlano.component.TextureComponent;
import com.renlano.component.TimerComponent;
import com.renlano.component.TriggerComponent;
import com.renlano.component.ValueComponent;
import com.renlano.gameplay.BulletSpawner;
import com.renlano.gameplay.CollisionSystem;
import com.renlano.gameplay.ExplosionSystem;
import com.renlano.gameplay.HudSystem;
import com.renlano.gameplay.PowerupSystem;
import com.renlano.gameplay.SpawnSystem;
import com.renlano.gameplay.TerrainSystem;
import com.renlano.gameplay.VehicleSystem;
import com.renlano.moopatrol.MooPatrolGame;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class GameScreen
extends BaseScreen {
    /**
     * Shared by the full-screen dim overlays of the continue dialog and the game-over menu, on all
     * four corners.
     */
    private static Color dimColor = new Color(127);
    /**
     * Fills all four corners of the ground-band overlay added in buildLevel.
     */
    private static Color highlightColor = new Color(1565542655);
    /**
     * Set in buildLevel together with gun; both start at (100, 100).
     */
    public Entity player;
    public Entity gun;
    /**
     * Assigned in buildLevel after the background scripts are created; those scripts only read its
     * scrollSpeed when they are updated.
     */
    VehicleSystem controller;
    /**
     * Six layouts; the constructor indexes them with nextInt(6), so each is equally likely. Their
     * theme indices must stay below 5.
     */
    private LevelConfig[] levels = new LevelConfig[]{new LevelConfig(this, 0, 0, 0, 0, true), new LevelConfig(this, 1, 2, 1, 0, true), new LevelConfig(this, 2, 1, 2, 1, false), new LevelConfig(this, 2, 1, 1, 1, false), new LevelConfig(this, 3, 2, 2, 0, true), new LevelConfig(this, 4, 1, 3, 1, true)};
    /**
     * One generator shared by this screen and the scripts it creates, for placement, speeds, level
     * choice and music choice.
     */
    Random random = new Random();
    /**
     * Five four-colour sets indexed by getThemeIndex; the chosen instance itself is added to the
     * backdrop entity.
     */
    private ColorsComponent[] themes = new ColorsComponent[]{new ColorsComponent().setColors(new Color(-1384867329), new Color(-1452107777), new Color(1414555903), new Color(1481796351)), new ColorsComponent().setColors(new Color(1648448255), new Color(1530876927), new Color(1060723199), new Color(909662975)), new ColorsComponent().setColors(new Color(2140454399), new Color(-2137735425), new Color(1180797183), new Color(1096647423)), new ColorsComponent().setColors(new Color(-1488108545), new Color(-1689565697), new Color(187720703), new Color(406020351)), new ColorsComponent().setColors(new Color(1851291135), new Color(1313696767), new Color(20206079), new Color(473717503))};
    /**
     * Set only by ContinueAcceptedListener after a continue is taken.
     */
    boolean gameOver = false;
    /**
     * fadeIn plays one of these at random.
     */
    private String[] musicTracks = new String[]{"brainfood-12.mod", "brainfood-14.mod", "brainfood-18.mod", "brainfood-21.mod", "dascon_-_hopeless.mod", "dascon_aloha.mod", "dls-introtune_2.mod", "fak_ju.mod", "newchipchup.mod", "powershock.mod"};
    /**
     * Target of ExitToMenuListener, and handed on to each new GameScreen built by RestartListener.
     */
    public final IntroScreen introScreen;

    public GameScreen(MooPatrolGame mooPatrolGame, IntroScreen introScreen) {
        super(mooPatrolGame);
        this.introScreen = introScreen;
        this.buildLevel(this.camera, this.levels[this.random.nextInt(this.levels.length)]);
    }

    /**
     * Cloud using the given sky variant. x is anywhere from 0 to 1600, so some clouds start off to the
     * right. y is 480 minus up to 120, minus half the sprite height. CloudMover reuses the same
     * rule when it wraps a cloud.
     */
    private Entity createSkyEntity(int variant) {
        RegionComponent regionComponent = new RegionComponent("gameplay.atlas", "sky", variant);
        float width = regionComponent.getRegion().getRegionWidth();
        float height = regionComponent.getRegion().getRegionHeight();
        return new Entity().add(new SizeComponent(width, height)).add(regionComponent).add(new PositionComponent(1600.0f * this.random.nextFloat(), 480.0f - 120.0f * this.random.nextFloat() - height / 2.0f, 7.0f)).add(new TimerComponent()).add(new ScriptComponent(new CloudMover(this, height)));
    }

    /**
     * The third PositionComponent argument is the depth: 10 for the theme backdrop, 9 for stars, 8
     * for rocks, 7 for clouds and the ground band, 2.5 for terrain, 1 for the gun, and 0 for the
     * player and buttons. The dialogs use negative depths.
     */
    private void buildLevel(Camera camera, LevelConfig levelConfig) {
        if (levelConfig.hasStars()) {
            // Fifteen stars alternate regions 0 and 1. Each is 10 to 22 units square, starts at x
            // 0 to 800 and y 160 to 480, and gets a random starting value below 100.
            for (int i = 0; i < 15; i++) {
                RegionComponent regionComponent = new RegionComponent("gameplay.atlas", "star", i % 2);
                float size = 10.0f + this.random.nextFloat() * 12.0f;
                SizeComponent sizeComponent = new SizeComponent(size, size);
                Entity entity = new Entity();
                entity.add(regionComponent).add(new PositionComponent(800.0f * this.random.nextFloat(), 480.0f - 320.0f * this.random.nextFloat(), 9.0f)).add(sizeComponent).add(new ValueComponent(this.random.nextFloat() * 100.0f)).add(new TimerComponent()).add(new ScriptComponent(new StarFieldMover(this)));
                this.engine.addEntity(entity);
            }
        }
        // Rocks are laid edge to edge at 75% of region size until x reaches 1200. rockWidth is the
        // width of the rock just placed, so each step equals that width; count is pre-incremented,
        // so the first rock uses region 1.
        List<Entity> rocks = new LinkedList<>();
        int count = 0;
        float rockWidth;
        // If both regions were 160 wide, every step would be 120, and ten rocks would cover x 0 to
        // 1200.
        for (float x = 0.0f; x < 1200.0f; x += rockWidth) {
            ++count;
            RegionComponent regionComponent = new RegionComponent("gameplay.atlas", "rock", count % 2);
            rockWidth = regionComponent.getRegion().getRegionWidth() * 0.75f;
            float rockHeight = regionComponent.getRegion().getRegionHeight() * 0.75f;
            rocks.add(new Entity().add(regionComponent).add(new SizeComponent(rockWidth, rockHeight)).add(new PositionComponent(x, 120.0f, 8.0f)));
        }
        // Taking the position as the centre, as the full-screen overlays here do, this band spans
        // from 15 below the bottom to 15 above one third of the viewport height: its centre is h/6
        // and its half-height is h/6 + 15.
        this.engine.addEntity(new Entity().add(new PendingTag()).add(new PositionComponent(this.camera.viewportWidth / 2.0f, this.camera.viewportHeight / 6.0f, 7.0f)).add(new SizeComponent(this.camera.viewportWidth, this.camera.viewportHeight / 3.0f + 30.0f)).add(new ColorsComponent().setColors(highlightColor, highlightColor, highlightColor, highlightColor)));
        // All wrappers share the one rocks list, so any rock that wraps can find the current
        // rightmost rock.
        rocks.forEach(entity -> entity.add(new ScriptComponent(new RockWrapper(this, rocks))));
        rocks.forEach(entity -> this.engine.addEntity(entity));
        this.engine.addEntity(new Entity().add(new PendingTag()).add(new PositionComponent(camera.viewportWidth / 2.0f, camera.viewportHeight / 2.0f, 10.0f)).add(new SizeComponent(camera.viewportWidth, camera.viewportHeight)).add(this.themes[levelConfig.getThemeIndex()]));
        // Type 0 adds sky variants 0 and 1 plus a random one of those two; type 1 adds variants 2
        // and 3 plus a random one of those two. Any other type leaves the sky empty.
        switch (levelConfig.getSkyType()) {
            case 0: {
                this.engine.addEntity(this.createSkyEntity(0));
                this.engine.addEntity(this.createSkyEntity(1));
                this.engine.addEntity(this.createSkyEntity(this.random.nextInt(2)));
                break;
            }
            case 1: {
                this.engine.addEntity(this.createSkyEntity(2));
                this.engine.addEntity(this.createSkyEntity(3));
                this.engine.addEntity(this.createSkyEntity(this.random.nextInt(2) + 2));
                break;
            }
            default: {
                break;
            }
        }
        // The file names come from the indices; for example, ground index 3 loads 64x64_3.png.
        TextureComponent groundTexture = new TextureComponent("64x64_" + levelConfig.getGroundIndex() + ".png");
        TextureComponent grassTexture = new TextureComponent("grass_" + levelConfig.getGrassIndex() + ".png");
        // The terrain system and both mesh entities share this one PositionComponent instance.
        PositionComponent terrainPosition = new PositionComponent(0.0f, 0.0f, 2.5f);
        TerrainSystem terrainSystem = new TerrainSystem(120.0f, 180.0f, 12, 36, 8, 800, groundTexture.getTexture(), terrainPosition);
        this.engine.addSystem(terrainSystem);
        this.engine.addEntity(new Entity().add(terrainSystem.getFrontMesh()).add(groundTexture).add(terrainPosition));
        this.engine.addEntity(new Entity().add(terrainSystem.getBackMesh()).add(grassTexture).add(terrainPosition));
        RegionComponent regionComponent = new RegionComponent("gameplay.atlas", "moonwalker");
        PositionComponent playerPosition = new PositionComponent(100.0f, 100.0f, 0.0f);
        // getRegionWidth returns an int, so halving rounds down: a 75-pixel region gives width 37.
        SizeComponent sizeComponent = new SizeComponent(regionComponent.getRegion().getRegionWidth() / 2, regionComponent.getRegion().getRegionHeight() / 2);
        this.player = new Entity();
        this.player.add(regionComponent).add(new CollectibleTag()).add(playerPosition).add(sizeComponent).add(new ValueComponent(0.0f));
        this.engine.addEntity(this.player);
        this.gun = new Entity();
        RegionComponent gunRegion = new RegionComponent("gameplay.atlas", "gun");
        this.gun.add(gunRegion).add(new PositionComponent(100.0f, 100.0f, 1.0f)).add(new SizeComponent(gunRegion.getRegion().getRegionWidth() / 2, gunRegion.getRegion().getRegionHeight() / 2));
        this.engine.addEntity(this.gun);
        // Escape and Back exit through an entity with no region or position. Left and right use
        // TriggerComponent, while jump, fire and exit use OnceTriggerComponent. The buttons are 96
        // square at y 20: left at x 20, right at 136 after a gap of 20, fire at 568, and jump at
        // 684, which ends 20 short of 800.
        LinkedList<Entity> controls = new LinkedList<Entity>();
        controls.add(new Entity().add(new OnceTriggerComponent(new ExitToMenuListener(this), Input.Keys.BACK, Input.Keys.ESCAPE)));
        controls.add(new Entity().add(new RegionComponent("gameplay.atlas", "button", 0)).add(new PositionComponent(20.0f, 20.0f, 0.0f)).add(new SizeComponent(96.0f, 96.0f)).add(new TriggerComponent(new MoveLeftListener(this), Input.Keys.LEFT)));
        controls.add(new Entity().add(new RegionComponent("gameplay.atlas", "button", 1)).add(new PositionComponent(136.0f, 20.0f, 0.0f)).add(new SizeComponent(96.0f, 96.0f)).add(new TriggerComponent(new MoveRightListener(this), Input.Keys.RIGHT)));
        controls.add(new Entity().add(new RegionComponent("gameplay.atlas", "button", 2)).add(new PositionComponent(684.0f, 20.0f, 0.0f)).add(new SizeComponent(96.0f, 96.0f)).add(new OnceTriggerComponent(new JumpListener(this), Input.Keys.UP)));
        controls.add(new Entity().add(new RegionComponent("gameplay.atlas", "button", 3)).add(new PositionComponent(568.0f, 20.0f, 0.0f)).add(new SizeComponent(96.0f, 96.0f)).add(new OnceTriggerComponent(new FireListener(this), Input.Keys.SPACE)));
        controls.forEach(entity -> this.engine.addEntity(entity));
        this.engine.addSystem(new BulletSpawner());
        this.engine.addSystem(new HudSystem(this.game));
        // The vehicle system is stored in controller before it is added, because listeners and
        // scripts reach it through that field.
        this.controller = new VehicleSystem(this.game, this);
        this.engine.addSystem(this.controller);
        this.engine.addSystem(new SpawnSystem());
        this.engine.addSystem(new PowerupSystem(this.game));
        this.engine.addSystem(new ExplosionSystem(this.engine));
        this.engine.addSystem(new CollisionSystem(this.game, this.engine));
    }

    @Override
    public final void fadeIn() {
        super.fadeIn();
        // A new random track is chosen each time the screen fades in.
        this.game.audio.playMusic(this.musicTracks[this.random.nextInt(this.musicTracks.length)]);
    }

    @Override
    public final void transitionTo(Screen screen) {
        super.transitionTo(screen);
        // The sum over 60 is integer division, so this passes once launchCount + r reaches 60, with
        // r from 0 to 59. At launchCount 30 that is half the time, at 60 or more always, at 0 never.
        if ((this.game.settings.getLaunchCount() + this.random.nextInt(60)) / 60 >= 0.9f) {
            this.game.config.showInterstitialAd();
        }
    }

    /**
     * Builds the continue dialog from seven entities: the question label, the YES and NO labels, a
     * dim backdrop, two invisible hit areas, and the timeout bar that carries
     * DialogTimeoutUpdater. Each of the three ways out (YES, NO or timeout) removes all seven.
     */
    public final void showContinuePrompt() {
        if (this.gameOver) {
            this.showGameOverMenu();
            return;
        }
        SizeComponent sizeComponent = new SizeComponent(200.0f, 120.0f);
        Entity questionLabel = new Entity().add(new PositionComponent(400.0f, 320.0f, -10.0f)).add(new TextComponent("rounds64", "continue?").setCentered(true));
        Entity yesLabel = new Entity().add(new PositionComponent(200.0f, 160.0f, -10.0f)).add(new TextComponent("rounds64", "YES").setCentered(true));
        // The hit areas are 200 by 120, centred under their labels and lowered by 20. The YES
        // area's corner is (200 - 100, 160 - 60 - 20) = (100, 80), so it covers x 100 to 300 and y
        // 80 to 200. Both areas share one SizeComponent instance.
        Entity yesButton = new Entity().add(new PositionComponent(200.0f - sizeComponent.getWidth() / 2.0f, 160.0f - sizeComponent.getHeight() / 2.0f - 20.0f, -8.0f)).add(sizeComponent);
        Entity noLabel = new Entity().add(new PositionComponent(600.0f, 160.0f, -10.0f)).add(new TextComponent("rounds64", "NO").setCentered(true));
        Entity noButton = new Entity().add(new PositionComponent(600.0f - sizeComponent.getWidth() / 2.0f, 160.0f - sizeComponent.getHeight() / 2.0f - 20.0f, -8.0f)).add(sizeComponent);
        Entity backdrop = new Entity().add(new PendingTag()).add(new PositionComponent(this.camera.viewportWidth / 2.0f, this.camera.viewportHeight / 2.0f, -5.0f)).add(new SizeComponent(this.camera.viewportWidth, this.camera.viewportHeight)).add(new ColorsComponent().setColors(dimColor, dimColor, dimColor, dimColor));
        // The bar spans x 133 to 665. Labels and bar sit at depth -10, the hit areas at -8 and the
        // backdrop at -5.
        Entity timeoutBar = new Entity().add(new GaugeComponent().setFill(1.0f)).add(new PositionComponent(133.0f, 245.0f, -10.0f)).add(new SizeComponent().setSize(532.0f, 10.0f)).add(new TimerComponent()).add(new ScriptComponent(new DialogTimeoutUpdater(this, questionLabel, yesLabel, noLabel, backdrop, noButton, yesButton)));
        // The listeners are created after the bar because they detach its script. The timeout
        // script instead receives the bar as its update entity.
        noButton.add(new OnceTriggerComponent(new ContinueDeclinedListener(this, timeoutBar, questionLabel, yesLabel, noLabel, backdrop, noButton, yesButton)));
        yesButton.add(new OnceTriggerComponent(new ContinueAcceptedListener(this, timeoutBar, questionLabel, yesLabel, noLabel, backdrop, noButton, yesButton)));
        this.engine.addEntity(questionLabel);
        this.engine.addEntity(yesLabel);
        this.engine.addEntity(noLabel);
        this.engine.addEntity(backdrop);
        this.engine.addEntity(timeoutBar);
        this.engine.addEntity(noButton);
        this.engine.addEntity(yesButton);
    }

    /**
     * Adds a dim overlay plus restart and leaderboard buttons. The x values 266 and 532 set here
     * are replaced on each update by RestartButtonAligner, which the restart button carries
     * together with a reference to the leaderboard button.
     */
    public final void showGameOverMenu() {
        Entity leaderboardButton = new Entity().add(new RegionComponent("gameplay.atlas", "button_leaderboard")).add(new OnceTriggerComponent(new LeaderboardListener(this))).add(new PositionComponent(532.0f, 192.0f, -10.0f)).add(new SizeComponent(96.0f, 96.0f));
        Entity restartButton = new Entity().add(new RegionComponent("gameplay.atlas", "button_restart")).add(new PositionComponent(266.0f, 192.0f, -10.0f)).add(new OnceTriggerComponent(new RestartListener(this))).add(new SizeComponent(96.0f, 96.0f)).add(new ScriptComponent(new RestartButtonAligner(this, leaderboardButton)));
        this.engine.addEntity(leaderboardButton);
        this.engine.addEntity(new Entity().add(new PendingTag()).add(new PositionComponent(this.camera.viewportWidth / 2.0f, this.camera.viewportHeight / 2.0f, -5.0f)).add(new SizeComponent(this.camera.viewportWidth, this.camera.viewportHeight)).add(new ColorsComponent().setColors(dimColor, dimColor, dimColor, dimColor)));
        this.engine.addEntity(restartButton);
    }
}
