package com.app.ttcoin;

import android.app.Activity;

/** A plain screen that the dashboard's tile opens. */
public class SpinActivity extends Activity {}
