package com.renbevel.library.core.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class CoverFlow extends Gallery {

    private Camera mCamera = new Camera();

    /**
     * The maximum angle the Child ImageView will be rotated by
     */
    private int mMaxRotationAngle = 45;

    /**
     * The maximum zoom on the centre Child
     */
    private int mMaxZoom = -120;

    private int mCoveflowCenter;
    private int counter = 0;

	public CoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes Gallery ask getChildStaticTransformation for every child, which applies the
        // cover-flow tilt.
        this.setStaticTransformationsEnabled(true);
    }

    public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setStaticTransformationsEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {

        /* Get index of selected child */
        int center = getFirstVisiblePosition();
        // Selection relative to the first visible child; negative when the selection is not on
        // screen.
        int selected = getSelectedItemPosition() - center;

        // A new drawing pass starts at i == 0, so the count of children drawn right of the
        // selection restarts.
        if (i == 0) {
            counter = 0;
        }

        /* Check index is valid */
        if (selected < 0) {
            return i;
        } else {
            // Selected child drawn last so it sits on top, e.g. childCount 5, selected 1 gives the
            // order 0, 4, 3, 2, 1.
            if (i == childCount - 1) {
                /* Draw the selected child last */
                return selected;
            } else if (i >= selected) {
                /* Draw the children to the right of the selected child in reverse order */
                return (childCount - (++counter));
            } else {
                /* Keep all children to the left of the selected child in the same order */
                return i;
            }
        }
    }

    private static int getViewCenter(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {

        final int childCenter = getViewCenter(child);
        final int childWidth = child.getWidth();
        int rotationAngle = 0;

        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);

        if (childCenter == mCoveflowCenter) {
            transformImageBitmap(child, t, 0, 0);
        } else {
            // Tilt grows with distance from the centre in child widths, e.g. offset 100, width
            // 200, max 45 gives 22 degrees.
            rotationAngle = (int) (((float) (mCoveflowCenter - childCenter) / childWidth) * mMaxRotationAngle);
            // Children more than one width away are held at the maximum angle.
            if (Math.abs(rotationAngle) > mMaxRotationAngle) {
                rotationAngle = (rotationAngle < 0) ? -mMaxRotationAngle : mMaxRotationAngle;
            }
            transformImageBitmap(child, t, rotationAngle, (int) Math.floor((mCoveflowCenter - childCenter) / (childWidth == 0 ? 1 : childWidth)));
        }

        return true;
    }

    private void transformImageBitmap(View child, Transformation t, int rotationAngle, int z) {
        // Paired with restore below so camera moves do not build up from one child to the next.
        mCamera.save();
        final Matrix imageMatrix = t.getMatrix();
        final int imageHeight = child.getLayoutParams().height;
        final int imageWidth = child.getLayoutParams().width;
        final int rotation = Math.abs(rotationAngle);

        // Less tilted children move further towards the viewer: 0 degrees gives -120, 45 degrees
        // gives -30.
        z = rotation * 2 - 120;

        // As the angle of the view gets less, zoom in
        if ( rotationAngle < 0 ) {
            mCamera.translate((float) (-rotation * 0.5), (float) (-rotation * 0.3) + 5.0f, z);
        } else {
            mCamera.translate(rotation, (float) (-rotation * 0.3) + 5.0f, z);
        }

        mCamera.rotateY(rotationAngle);
        mCamera.getMatrix(imageMatrix);
        // Pre and post translations make the rotation turn about the child's centre instead of its
        // top-left corner.
        imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
        imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
        mCamera.restore();
    }

    /**
     * This is called during layout when the size of this view has changed.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached here because it is read for every child on every frame.
        mCoveflowCenter = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Get the max rotational angle of the image
     * @return the mMaxRotationAngle
     */
    public int getMaxRotationAngle() {
        return mMaxRotationAngle;
    }

    /**
     * Get the Camera distance
     * @return Camera distance
     */
    public int getMaxZoom() {
        return mMaxZoom;
    }

    /**
     * Get the center of the Coverflow
     * @return The center of this Coverflow.
     */
    private int getCenterOfCoverflow() {
        // Midpoint of the area inside the padding, e.g. width 1000, paddings 20 and 40 give 470 +
        // 20 = 490.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    /**
     * Sets the maximum angle of the rotation for the child. For
     * Example:
     * 
     * @param maxRotationAngle
     *             Setting it to 0 will not rotate the image at all
     */
    public void setMaxRotationAngle(int maxRotationAngle) {
        mMaxRotationAngle = maxRotationAngle;
    }

    /**
     * @param maxZoom
     *             Zoom of the centered item
     */
    public void setMaxZoom(int maxZoom) {
        mMaxZoom = maxZoom;
    }

}
