/*
 * Stand-in for com.xiao.nicevideoplayer.NiceVideoPlayerManager (the NiceVideoPlayer library),
 * which no package registry serves. Written from the app's calls only.
 */
package com.xiao.nicevideoplayer;

/** Keeps the one player that plays at a time, so a screen can release it when it stops. */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager instance;
    private NiceVideoPlayer current;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) {
            instance = new NiceVideoPlayerManager();
        }
        return instance;
    }

    /** A player that starts releases the one that played before it. */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    void forget(NiceVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /**
     * True when back was used up by the player. This stand-in plays only inside its own frame (no
     * full-screen or small-window mode to leave), so back always goes to the screen.
     */
    public boolean onBackPressd() {
        return false;
    }
}
