package com.google.android.material.bottomsheet;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Exposes a dismiss action to accessibility services that mirrors the dialog's cancelable flag.
 */
public final class DismissAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BottomSheetDialog dialog;

    public DismissAccessibilityDelegate(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // A non-cancelable dialog advertises no dismiss action, matching
        // performAccessibilityAction, which then falls through to the default.
        if (!this.dialog.cancelable) {
            nodeInfo.setDismissable(false);
        } else {
            // AccessibilityNodeInfo.ACTION_DISMISS
            nodeInfo.addAction(1048576);
            nodeInfo.setDismissable(true);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // Only the dismiss action is handled here; every other action goes to the default
        // delegate.
        if (action != 1048576) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        BottomSheetDialog dialog = this.dialog;
        if (!dialog.cancelable) {
            return super.performAccessibilityAction(view, action, bundle);
        }
        dialog.cancel();
        return true;
    }
}
