// Stand-in for a Google Mobile Ads internal type (not served); only what this project needs.
package app.ads;

public class AdLifecycle {
}
