package com.renlano.game;

/**
 * One level's look: theme colours, cloud kind (0 or 1, 2 for none), ground and grass textures and
 * whether stars are shown.
 */
final class LevelConfig {
    private final int themeIndex;
    private final int skyType;
    private final int groundIndex;
    private final int grassIndex;
    private final boolean stars;

    LevelConfig(GameScreen screen, int themeIndex, int skyType, int groundIndex, int grassIndex, boolean stars) {
        this.themeIndex = themeIndex;
        this.skyType = skyType;
        this.groundIndex = groundIndex;
        this.grassIndex = grassIndex;
        this.stars = stars;
    }

    final int getThemeIndex() {
        return themeIndex;
    }

    final int getSkyType() {
        return skyType;
    }

    final int getGroundIndex() {
        return groundIndex;
    }

    final int getGrassIndex() {
        return grassIndex;
    }

    final boolean hasStars() {
        return stars;
    }
}
