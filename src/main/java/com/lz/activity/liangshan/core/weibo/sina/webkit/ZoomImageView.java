/*
 * Full-screen FrameLayout that shows one bitmap in a child ImageView driven by a single Matrix. On
 * the first non-zero size it fits and centres the bitmap. After that it intercepts every touch,
 * sends pinches to a ScaleGestureDetector that scales the matrix around the pinch focus, and sends
 * single-finger drags and taps to a GestureDetector. All changes are made as post-operations on
 * the one matrix, so pans and zooms build on each other.
 */
package com.lz.activity.liangshan.core.weibo.sina.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 全屏显示一张图片：双指缩放、单指拖动，单击交给 setOnClickListener 设置的监听器。
 * bitmap 为 null 时只显示空白；imageView 为 null 时自行创建。
 */
public class ZoomImageView extends FrameLayout {
    /**
     * Bounds on the pinch zoom relative to the fitted size; the initial fit scale is not included
     * in scale.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 5f;

    private final ImageView imageView;
    private final Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Product of every accepted pinch factor, starting at 1 for the fitted image.
     */
    private float scale = 1f;
    /**
     * Ensures the fit runs only once, so later size changes keep the user's zoom and pan.
     */
    private boolean fitted;

    public ZoomImageView(Context context, Bitmap bitmap, ImageView imageView) {
        super(context);
        this.bitmap = bitmap;
        // A caller-supplied ImageView is reused and re-configured: its layout params and scale
        // type are replaced.
        this.imageView = imageView != null ? imageView : new ImageView(context);
        this.imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // MATRIX scale type is needed for setImageMatrix to take effect.
        this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
        }
        addView(this.imageView);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = scale * factor;
                // A step that would leave the bounds is dropped whole, not clamped: at scale 4.8,
                // a factor of 1.1 gives 5.28, so the step is ignored and scale stays 4.8.
                if (target < MIN_SCALE || target > MAX_SCALE) {
                    return true;
                }
                scale = target;
                // Scaling around the focus point keeps the spot between the fingers fixed on
                // screen.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                ZoomImageView.this.imageView.setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances point opposite to the finger movement, so they are negated to
                // make the image follow the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                ZoomImageView.this.imageView.setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed single taps (not part of a double tap) run the listener set with
                // setOnClickListener.
                return performClick();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!fitted && bitmap != null && w > 0 && h > 0) {
            fitted = true;
            // Uses the smaller ratio so the whole bitmap fits: a 540x540 bitmap in a 1080x1920
            // view gives fit 2.
            float fit = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            matrix.reset();
            matrix.postScale(fit, fit);
            // Centres the scaled bitmap; in that example the 1080x1080 image shifts by 0
            // horizontally and (1920 - 1080) / 2 = 420 vertically.
            matrix.postTranslate((w - bitmap.getWidth() * fit) / 2f, (h - bitmap.getHeight() * fit) / 2f);
            imageView.setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event keeps touches away from the ImageView, so all gestures reach
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Panning is skipped while a pinch is in progress, so two-finger moves only zoom.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
