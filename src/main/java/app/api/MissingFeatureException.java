/*
 * Unchecked exception naming the Feature a call needed; its message is built on each call as
 * "Missing " plus that feature.
 */
package app.api;

import common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        return "Missing " + this.feature;
    }
}
