package com.renlano.game;

/**
 * State codes that the intro's buttons record in IntroScreen.nextState; NONE is the idle code.
 */
final class Transition {
    static final int NONE = 0;
    static final int PLAY = 1;
    static final int UPGRADE = 2;
    static final int ACHIEVEMENTS = 3;
    static final int LEADERBOARD = 4;
    static final int ABOUT = 5;

    private Transition() {}
}
