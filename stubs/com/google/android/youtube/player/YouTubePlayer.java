// Stand-in for the YouTube Android Player API, which is not served here: the player interface
// and its initialization callbacks. No player is ever handed out (initialization always fails),
// so nothing implements YouTubePlayer.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
