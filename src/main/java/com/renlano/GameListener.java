package com.renlano;

/**
 * Game callbacks; update receives the elapsed time as a long.
 */
public interface GameListener {
    void fadeIn();
    void update(long deltaTime);
    void applyBonus(Bonus bonus);
    void onObstacle(ObstacleType obstacle);
    void pause();
    void resume();
    void dispose();
    void onGameOver();
    boolean isGameOver();
    void onStart();
}
