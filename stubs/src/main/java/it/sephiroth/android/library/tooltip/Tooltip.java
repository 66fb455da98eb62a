// Stand-in for the target tooltip library (it.sephiroth.android.library.tooltip, "target-tooltip-library"
// 1.3.x), which no registry serves (it was published on JCenter only): the members the app calls. A
// tooltip is a small popup with its text beside the anchor view; it reports shown/hidden/closed/failed to
// its callback, closes on a touch (inside or outside, as the close policy says) or when its timeout ends.
// The style id, arrow, overlay, fade and floating animation are taken and not drawn.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {
    private Tooltip() {
    }

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    /** Makes the tooltip described by [builder]; show() puts it on screen. */
    public static TooltipView make(Context context, Builder builder) {
        return new TooltipViewImpl(context, builder);
    }

    public interface Callback {
        void onTooltipClose(TooltipView tooltipView, boolean fromUser, boolean containsTouch);

        void onTooltipFailed(TooltipView tooltipView);

        void onTooltipShown(TooltipView tooltipView);

        void onTooltipHidden(TooltipView tooltipView);
    }

    public interface TooltipView {
        void show();

        void hide();

        void remove();

        int getTooltipId();

        boolean isShown();
    }

    /** Which touches close the tooltip (inside/outside it) and whether such a touch is consumed. */
    public static final class ClosePolicy {
        public static final ClosePolicy TOUCH_NONE = new ClosePolicy();
        public static final ClosePolicy TOUCH_INSIDE_CONSUME = new ClosePolicy().insidePolicy(true, true);
        public static final ClosePolicy TOUCH_INSIDE_NO_CONSUME = new ClosePolicy().insidePolicy(true, false);
        public static final ClosePolicy TOUCH_OUTSIDE_CONSUME = new ClosePolicy().outsidePolicy(true, true);
        public static final ClosePolicy TOUCH_OUTSIDE_NO_CONSUME = new ClosePolicy().outsidePolicy(true, false);
        public static final ClosePolicy TOUCH_ANYWHERE_CONSUME = new ClosePolicy().insidePolicy(true, true).outsidePolicy(true, true);
        public static final ClosePolicy TOUCH_ANYWHERE_NO_CONSUME = new ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false);

        boolean inside;
        boolean insideConsume;
        boolean outside;
        boolean outsideConsume;

        public ClosePolicy() {
        }

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            inside = close;
            insideConsume = close && consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outside = close;
            outsideConsume = close && consume;
            return this;
        }
    }

    /** The floating (bouncing) animation's settings; the stand-in does not animate. */
    public static final class AnimationBuilder {
        int radius = 8;
        int direction;
        long duration = 400L;

        public AnimationBuilder() {
        }

        public AnimationBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public AnimationBuilder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public AnimationBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationBuilder build() {
            return this;
        }
    }

    public static final class Builder {
        final int id;
        CharSequence text;
        View anchorView;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = ClosePolicy.TOUCH_INSIDE_CONSUME;
        long closeDelay;
        long showDelay;
        long activateDelay;
        long fadeDuration;
        int maxWidth = -1;
        int styleId;
        boolean arrow = true;
        boolean overlay = true;
        AnimationBuilder floatingAnimation;
        Callback callback;

        public Builder(int id) {
            this.id = id;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchorView = view;
            this.gravity = gravity;
            return this;
        }

        /** Touches per [policy]; after [milliseconds] (0: never) the tooltip closes by itself. */
        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            this.closePolicy = policy;
            this.closeDelay = milliseconds;
            return this;
        }

        public Builder showDelay(long milliseconds) {
            this.showDelay = milliseconds;
            return this;
        }

        public Builder activateDelay(long milliseconds) {
            this.activateDelay = milliseconds;
            return this;
        }

        public Builder fadeDuration(long milliseconds) {
            this.fadeDuration = milliseconds;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            this.floatingAnimation = animation;
            return this;
        }

        public Builder withCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static final class TooltipViewImpl implements TooltipView {
        private final Context context;
        private final Builder builder;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private PopupWindow popup;
        private boolean removed;
        private long shownAt;

        TooltipViewImpl(Context context, Builder builder) {
            this.context = context;
            this.builder = builder;
        }

        @Override
        public void show() {
            if (removed || popup != null) {
                return;
            }
            handler.postDelayed(this::doShow, Math.max(0L, builder.showDelay));
        }

        private void doShow() {
            final View anchor = builder.anchorView;
            if (removed || anchor == null || anchor.getWindowToken() == null) {
                if (builder.callback != null) {
                    builder.callback.onTooltipFailed(this);
                }
                return;
            }
            final TextView textView = new TextView(context);
            textView.setText(builder.text);
            final int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            if (builder.maxWidth > 0) {
                textView.setMaxWidth(builder.maxWidth);
            }
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(builder.closePolicy.outside);
            popup.setFocusable(false);
            popup.setTouchInterceptor((v, event) -> {
                if (System.currentTimeMillis() - shownAt < builder.activateDelay) {
                    return false;
                }
                final boolean outsideTouch = event.getAction() == MotionEvent.ACTION_OUTSIDE;
                if (outsideTouch && builder.closePolicy.outside) {
                    close(true, false);
                    return builder.closePolicy.outsideConsume;
                }
                if (!outsideTouch && event.getAction() == MotionEvent.ACTION_DOWN && builder.closePolicy.inside) {
                    close(true, true);
                    return builder.closePolicy.insideConsume;
                }
                return false;
            });
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int xOff = 0;
            int yOff = 0;
            switch (builder.gravity) {
                case TOP:
                    yOff = -(anchor.getHeight() + textView.getMeasuredHeight());
                    break;
                case LEFT:
                    xOff = -textView.getMeasuredWidth();
                    yOff = -anchor.getHeight();
                    break;
                case RIGHT:
                    xOff = anchor.getWidth();
                    yOff = -anchor.getHeight();
                    break;
                case CENTER:
                    yOff = -(anchor.getHeight() + textView.getMeasuredHeight()) / 2;
                    break;
                default:
                    break;
            }
            popup.showAsDropDown(anchor, xOff, yOff);
            shownAt = System.currentTimeMillis();
            if (builder.callback != null) {
                builder.callback.onTooltipShown(this);
            }
            if (builder.closeDelay > 0) {
                handler.postDelayed(() -> close(false, false), builder.closeDelay);
            }
        }

        private void close(boolean fromUser, boolean containsTouch) {
            if (popup == null) {
                return;
            }
            if (builder.callback != null) {
                builder.callback.onTooltipClose(this, fromUser, containsTouch);
            }
            hide();
        }

        @Override
        public void hide() {
            handler.removeCallbacksAndMessages(null);
            if (popup != null) {
                popup.dismiss();
                popup = null;
                if (builder.callback != null) {
                    builder.callback.onTooltipHidden(this);
                }
            }
        }

        @Override
        public void remove() {
            hide();
            removed = true;
        }

        @Override
        public int getTooltipId() {
            return builder.id;
        }

        @Override
        public boolean isShown() {
            return popup != null && popup.isShowing();
        }
    }
}
