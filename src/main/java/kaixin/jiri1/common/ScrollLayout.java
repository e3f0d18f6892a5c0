/*
 * Places each child in its own slot, each as wide as the layout, and shows one of them by
 * scrolling to it. Drags past the touch slop are taken from the children and scroll with the
 * finger. On release, snapToScreen settles on a screen and tells the listener.
 */
package kaixin.jiri1.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Screens side by side; a swipe over a quarter of the width brings the next or previous one.
 */
public class ScrollLayout extends ViewGroup {
	private int mCurScreen;
	private float mDownX;
	private float mLastX;
	private int mTouchSlop;
	private OnViewChangeListener mOnViewChangeListener;

	public interface OnViewChangeListener {
		void OnViewChange(int view);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void SetOnViewChangeListener(OnViewChangeListener listener) {
		mOnViewChangeListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i spans i*width to (i+1)*width, so with width 480, screen 2 starts at scroll x
			// 960.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Re-applies the current screen after a resize so the offset matches the new width.
		scrollTo(mCurScreen * width, 0);
	}

	public void snapToScreen(int whichScreen) {
		// Clamped, so with 5 children a target of 5 becomes 4 and -1 becomes 0; the listener fires
		// even when the screen is unchanged.
		mCurScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		scrollTo(mCurScreen * getWidth(), 0);
		if (mOnViewChangeListener != null) {
			mOnViewChangeListener.OnViewChange(mCurScreen);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Records the down point here as well, because after an intercept the down event never
		// reached onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = mLastX = ev.getX();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - mDownX) > mTouchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger 20 px left scrolls 20 px toward the next screen.
			scrollBy((int) (mLastX - x), 0);
			mLastX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float moved = mDownX - x;
			// Integer quarter: with width 480, a release 121 px left of the down point advances,
			// while 120 snaps back.
			if (moved > getWidth() / 4) {
				snapToScreen(mCurScreen + 1);
			} else if (moved < -getWidth() / 4) {
				snapToScreen(mCurScreen - 1);
			} else {
				snapToScreen(mCurScreen);
			}
			break;
		}
		return true;
	}
}
