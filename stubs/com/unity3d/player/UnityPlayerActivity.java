package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's activity, which the engine's player library ships: a plain
 * Activity, so that MyUnityPlayerActivity can run without the engine.
 */
public class UnityPlayerActivity extends Activity {
}
