package com.solsalor.example;

import com.solsalor.client.sunshine.SunshineActivity;

/**
 * The example host's launcher: the SDK asks the backend for its start-up modules' settings and runs
 * them (maintenance, language select, client update, OBB download, free gift), then starts the game.
 */
public class ExampleLauncherActivity extends SunshineActivity {

    /** The game's activity, started once the start-up modules are done. */
    @Override
    protected String getActivityName() {
        return "com.solsalor.example.ExampleGameActivity";
    }
}
