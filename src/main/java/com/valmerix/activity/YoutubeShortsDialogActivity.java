/*
 * Plays one fixed video in a YouTubePlayerFragment taken from the layout. onCreate inflates the
 * layout, finds the fragment by id and initializes it with apiKey. On success the player switches
 * to the minimal style and loads the video; on failure a short toast is shown.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerix.R;
import com.google.android.youtube.player.YouTubePlayerFragment;

public class YoutubeShortsDialogActivity extends AppCompatActivity {
    public final String apiKey = "Enter your API key here";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtubeshortsactivity);

        // The layout must hold a YouTubePlayerFragment with id youtubeplayer1, found through the
        // platform fragment manager and not the support one. Otherwise the cast fails, or
        // initialize is called on null.
        YouTubePlayerFragment playerFragment =
                (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtubeplayer1);

        com.google.android.youtube.player.YouTubePlayer.OnInitializedListener onInitializedListener = new com.google.android.youtube.player.YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider youTubePlayerFragment, com.google.android.youtube.player.YouTubePlayer youTubePlayer, boolean wasRestored) {

                youTubePlayer
                        .setPlayerStyle(com.google.android.youtube.player.YouTubePlayer.PlayerStyle.MINIMAL);
                // loadVideo starts playing the video once it loads, unlike cueVideo.
                youTubePlayer.loadVideo("wjxllfY-GgE");
            }

            @Override
            public void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider youTubePlayerFragment, com.google.android.youtube.player.YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(getApplicationContext(), "Video player Failed", Toast.LENGTH_SHORT).show();
            }
        };

        // Initializing video player with developer key
        playerFragment.initialize(apiKey, onInitializedListener);
    }
}
