/* Stand-in for AdMob's banner view (an ad service, not rebuilt): only named as a field type. */
package com.google.android.gms.ads;

public class AdView {
}
