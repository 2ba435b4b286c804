// Stand-in for Facebook Audience Network's AdError type.
package com.facebook.ads;

public class AdError {}
