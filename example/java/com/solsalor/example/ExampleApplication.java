package com.solsalor.example;

import android.app.Application;

/** The example game's application: a host of the SDK needs nothing of its own here. */
public class ExampleApplication extends Application {
}
