// Stand-in for Facebook Audience Network (its SDK runs only as Android dex code).
package com.facebook.ads;

public interface Ad {
}
