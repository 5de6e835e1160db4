// Stands in for the ViHtarb Tooltip library (com.tooltip, not served by Maven Central): only the members this project calls.
package com.tooltip;

/** Told when a tooltip's popup closes, however it was closed. */
public interface OnDismissListener {
    void onDismiss();
}
