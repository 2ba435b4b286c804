// Stand-in for Facebook Audience Network's Ad type.
package com.facebook.ads;

public interface Ad {}
