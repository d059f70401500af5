package com.qualevel.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

/** The launcher: starts the game shell with its preload folder (where the game is downloaded). */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("preloadPath", new File(getFilesDir(), "preload").getPath() + "/");
        startActivity(intent);
        finish();
    }
}
