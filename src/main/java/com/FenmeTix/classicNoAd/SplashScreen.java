package com.FenmeTix.classicNoAd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.FenmeTix.classicNoAd.model.midi.NotePlayer;
import com.FenmeTix.classicNoAd.pianotiles.R;

/**
 * Entry of the tiles game: loads the tap samples while the bar shows the progress, then opens
 * MainActivity. Flags.HIGHSCORES is left for MainActivity to read.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.activity_splash_pb);

        // The loader thread has a looper, so the player's error toast can show from it.
        final HandlerThread loader = new HandlerThread("samples");
        loader.start();
        // Loading runs on the loader thread so the UI thread stays free to redraw the progress
        // bar.
        new Handler(loader.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                NotePlayer player = NotePlayer.getInstance(getApplicationContext());
                player.initListeners();
                player.load(progressBar, 0);
                // quit ends the looper once this task returns, so the thread exits after a single
                // load.
                loader.quit();
                // MainActivity opens only after load returns, and startActivity and finish run on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SplashScreen.this, MainActivity.class));
                        finish();
                    }
                });
            }
        });
    }
}
