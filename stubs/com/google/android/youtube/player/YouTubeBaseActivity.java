// Stand-in for the YouTube Android Player API, which is not served here: YouTubeBaseActivity is
// the Activity that hosts a YouTubePlayerView. There is no YouTube service to bind, so it is a
// plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
