// Stand-in for StartApp's Ad base class.
package com.startapp.sdk.adsbase;

public class Ad {}
