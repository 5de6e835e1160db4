// Stand-in for Google Mobile Ads' AdMobAdapter (not served); only what this project needs (its class name).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
