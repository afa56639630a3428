package com.renlano;

/**
 * Platform bridge the game calls as config: sign-in, scores, achievements, ads and the host.
 */
public interface GameListener {
    boolean isPanelOpen();
    boolean isSignedIn();
    boolean canSubmitScore();
    void submitScore(long score);
    void showLeaderboard();
    void showAchievements();
    void reset();
    void showInterstitialAd();
    void showVideoAd();
    void registerObstacle(ObstacleType obstacle);
    void registerBonus(Bonus bonus);
    void onCrash();
}
