// Stands in for the ViHtarb Tooltip library (com.tooltip, not served by Maven Central): only the members this project calls.
package com.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A popup that shows a line of text below its anchor view until dismissed. */
public final class Tooltip {
    private final View mAnchorView;
    // Named as in the library: callers reach the popup's content view through this field by reflection.
    private final PopupWindow mPopupWindow;

    private final View.OnAttachStateChangeListener mAttachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            dismiss();
        }
    };

    private Tooltip(Builder builder) {
        mAnchorView = builder.anchorView;
        Context context = builder.context;

        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(builder.textColor);
        textView.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.padding / 2f);
        textView.setBackground(background);

        // The text sits inside a layout, as in the library, whose content view also holds the arrow.
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final OnDismissListener onDismissListener = builder.onDismissListener;
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mAnchorView.removeOnAttachStateChangeListener(mAttachStateListener);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /** Opens the popup below the anchor once the anchor has been laid out; closes it if the anchor goes away. */
    public void show() {
        if (isShowing()) {
            return;
        }
        mAnchorView.addOnAttachStateChangeListener(mAttachStateListener);
        mAnchorView.post(new Runnable() {
            @Override
            public void run() {
                if (mAnchorView.isAttachedToWindow() && !isShowing()) {
                    // Always drops straight below the anchor with no arrow; the library places the
                    // popup by its gravity and draws an arrow.
                    mPopupWindow.showAsDropDown(mAnchorView);
                }
            }
        });
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static final class Builder {
        private final View anchorView;
        private final Context context;
        private CharSequence text;
        private int backgroundColor = Color.GRAY;
        private int textColor = Color.WHITE;
        private int padding;
        private OnDismissListener onDismissListener;

        public Builder(View anchorView) {
            this.anchorView = anchorView;
            this.context = anchorView.getContext();
        }

        public Builder setText(int resId) {
            text = context.getText(resId);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        /** Takes a dimension resource, as the callers pass one. */
        public Builder setPadding(int resId) {
            padding = context.getResources().getDimensionPixelSize(resId);
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            onDismissListener = listener;
            return this;
        }

        public Tooltip build() {
            return new Tooltip(this);
        }
    }
}
