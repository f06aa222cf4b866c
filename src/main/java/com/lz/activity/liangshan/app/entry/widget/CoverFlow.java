package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * 3D 回旋木马. 围绕Y轴旋转的控件图片，两边的滚动效果比较圆滑。
 */

public class CoverFlow extends Gallery {

	/**
	 * Graphics Camera used for transforming the matrix of ImageViews
	 */
	private Camera mCamera = new Camera();

	private int mMaxRotationAngle = 45;

	private int mMaxZoom = -100;

	/**
	 * Horizontal center in pixels, set in onSizeChanged; stays 0 until the first layout, so
	 * earlier transforms treat every child as right of center.
	 */
	private int mCoveflowCenter;

	private int drawnCount = 0;

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public CoverFlow(Context context) {
		super(context);
		// Static transformations must be on, or Gallery never asks getChildStaticTransformation
		// for each child's matrix.
		this.setStaticTransformationsEnabled(true);
		this.setFadingEdgeLength(0);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
		this.setFadingEdgeLength(0);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
		this.setFadingEdgeLength(0);
	}

	/**
	 * Get the max rotational angle of the image
	 * 
	 * @return the mMaxRotationAngle
	 */
	public int getMaxRotationAngle() {
		return mMaxRotationAngle;
	}

	/**
	 * Set the max rotational angle of each image
	 * 
	 * @param maxRotationAngle
	 *            the mMaxRotationAngle to set
	 */
	public void setMaxRotationAngle(int maxRotationAngle) {
		mMaxRotationAngle = maxRotationAngle;
	}

	/**
	 * Get the max zoom ，缩放. 这里可以自己定义
	 * 
	 * @return the mMaxZoom
	 */
	public int getMaxZoom() {
		return mMaxZoom;
	}

	/**
	 * Set the max zoom of the ， 缩放
	 * 
	 * @param maxZoom
	 *            the mMaxZoom to set
	 */
	public void setMaxZoom(int maxZoom) {
		mMaxZoom = maxZoom;
	}

	/**
	 * Get the Center of the Coverflow ，返回CoverFlow 中心X左边
	 * 
	 * @return The center of this Coverflow.
	 */
	private int getCenterOfCoverflow() {
		return (this.getWidth() - getPaddingLeft() - getPaddingRight()) / 2
				+ getPaddingLeft();
	}

	/**
	 * Get the Center of the View， 返回View 的中心X坐标
	 * 
	 * @return The center of the given view.
	 */
	private static int getCenterOfView(View view) {
		return view.getLeft() + view.getWidth() / 2;
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// Get the currently selected item
		int position = getFirstVisiblePosition();
		// Index of the selected item among the visible children; negative when the selection is
		// scrolled off before the first visible one.
		int selectedIndex = getSelectedItemPosition() - position;

		// Save the index for the currently selected view
		// so we can draw it last, on top of all other views
		if (i == 0) {
			// drawnCount counts indexes handed out after the selected one; it is reset at the
			// start of each draw pass.
			drawnCount = 0;
		}

		if (selectedIndex >= 0) {
			// Draw the currently selected index last
			if (i == childCount - 1) {
				// The last slot goes to the selected child so it draws on top of its neighbours.
				return selectedIndex;

				// Shift all indexes above the selected index down one
			} else if (i >= selectedIndex) {
				// Slots from selectedIndex onward return children in reverse, e.g. 5 children,
				// selected 1: order is 0, 4, 3, 2, 1.
				drawnCount++;
				return childCount - drawnCount;
			}
		}

		// Return the rest in the original order
		return i;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {

		// Get the center of iterating view
		final int childCenter = getCenterOfView(child);
		// Get the width of the iterating view
		final int childWidth = child.getWidth();
		int rotationAngle = 0;

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);

		// If the view is in the center of the gallery , 如果View是位于Coverflow 中间
		// the rotation angle is exactly 0
		if (childCenter == mCoveflowCenter) {
			transformImageBitmap(child, t, 0, 0);

		} else {
			// Angle grows with distance in child widths, e.g. 45° max, width 100, child 50px right
			// of center: (-50/100)*45 = -22. Zero width gives infinity, which the clamp below
			// holds to ±45.
			rotationAngle = (int) (((float) (mCoveflowCenter - childCenter) / childWidth) * mMaxRotationAngle);
			if (Math.abs(rotationAngle) > mMaxRotationAngle) {
				rotationAngle = (rotationAngle < 0) ? -mMaxRotationAngle
						: mMaxRotationAngle;
			}
			// The offset is integer division, and the width is guarded against zero only here.
			transformImageBitmap(child, t, rotationAngle, (int) Math
					.floor((mCoveflowCenter - childCenter)
							/ (childWidth == 0 ? 1 : childWidth)));
		}

		return true;
	}

	/**
	 * This is called during layout when the size of this view has changed. If
	 * you were just added to the view hierarchy, you're called with the old
	 * values of 0.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The center is computed before super so any relayout triggered there already sees the new
		// center.
		this.mCoveflowCenter = getCenterOfCoverflow();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Transform the child view by the Angle passed
	 * 
	 * @param child
	 *            the view whose matrix we want to rotate
	 * @param t
	 *            transformation
	 * @param rotationAngle
	 *            the Angle by which to rotate the view
	 * @param offset
	 *            与中心相隔的子项宽度数（未使用）
	 */
	private void transformImageBitmap(View child, Transformation t,
			int rotationAngle, int offset) {
		mCamera.save();
		final Matrix imageMatrix = t.getMatrix();

		// 左右侧偏移: 可以根据自己情况研究这3个参数
		final int height = child.getLayoutParams().height;
		final int width = child.getLayoutParams().width;
		final int rotation = Math.abs(rotationAngle);
		// Depth goes from -140 at 0° to -50 at 45°, so centred items come nearest and tilted ones
		// recede.
		float depth = (float) (rotation * 2 - 140);
		if (rotationAngle < 0) {
			mCamera.translate((float) (-rotation * 0.5),
					(float) (-rotation * 0.3) + 5, depth);
		} else {
			mCamera.translate((float) (rotation * 0.5),
					(float) (-rotation * 0.3) + 5, depth);
		}

		mCamera.rotateY(rotationAngle);
		mCamera.getMatrix(imageMatrix);
		// Pre/post translation by half the layout-param size makes the rotation pivot on the
		// child's middle; WRAP/FILL params give negative sizes here.
		imageMatrix.preTranslate(-(width / 2), -(height / 2));
		imageMatrix.postTranslate((width / 2), (height / 2));

		// The camera state is restored so each child starts from the untransformed camera.
		mCamera.restore();
	}
}
