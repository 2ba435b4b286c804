package com.app.ttcoin;

import android.app.Activity;

/** Opened from the dashboard's tile; its screen is not part of this app's code. */
public class SpinActivity extends Activity {}
