/*
 * Every child is measured to this layout's width and placed in a row, so screen n shows when
 * scrollX is n × width. onInterceptTouchEvent takes over the gesture once the finger moves
 * sideways past the touch slop, or when a snap animation is still running. onTouchEvent then
 * follows the finger and, on release, picks the previous or next screen by velocity or else the
 * nearest one. snapToScreen starts the Scroller and computeScroll moves the view one frame at a
 * time.
 */
package cn.solrelin.game.mm.chicken.ninja;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分屏滚动: 子控件一屏一个并排摆放, 跟随手指滑动, 松手后滚到最近的一屏并通知监听器.
 */
public class ScrollLayout extends ViewGroup {

	/**
	 * Pixels per second, compared with the velocity computed over 1000 ms in onTouchEvent.
	 */
	private static final int SNAP_VELOCITY = 600; // 快速滑动翻页的速度

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mCurScreen; // 当前屏
	private float mLastMotionX;
	private int mTouchSlop;
	private boolean mDragging;
	private OnItemSelectedListener mListener;

	public ScrollLayout(Context context) {
		this(context, null);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Each child is given exactly the layout's width and keeps the parent's height spec.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, heightMeasureSpec);
		}
		// With no animation running, the scroll is set to the current screen again, so a change in
		// width, such as a rotation, keeps the same screen in view.
		if (mScroller.isFinished()) {
			scrollTo(mCurScreen * width, 0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	/* 直接显示第几屏 */
	public void setCurScreen(int screen) {
		// Clamped to the valid screens; with no children min gives -1 and max turns that into 0.
		mCurScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		scrollTo(mCurScreen * getWidth(), 0);
	}

	/* 滚到离当前位置最近的一屏 */
	private void snapToDestination() {
		int screenWidth = getWidth();
		// Rounds to the nearest screen. With width 480, scrollX 700 gives (700+240)/480 = 1, and
		// scrollX 730 gives 970/480 = 2.
		snapToScreen((getScrollX() + screenWidth / 2) / screenWidth);
	}

	private void snapToScreen(int screen) {
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		int delta = screen * getWidth() - getScrollX();
		if (delta != 0) {
			// The animation takes 2 ms per pixel, so a delta of 300 takes 600 ms.
			mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
			invalidate();
		}
		// The current screen and the listener are updated even when no scroll was needed.
		mCurScreen = screen;
		if (mListener != null) {
			mListener.onItemSelected(screen);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// computeScroll runs while drawing; postInvalidate asks for another frame until
			// computeScrollOffset returns false.
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			// A touch during an animation is taken at once, so onTouchEvent can stop the animation
			// under the finger.
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(x - mLastMotionX) > mTouchSlop) {
				mDragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent instead of the child.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tracker is obtained for each gesture and recycled when the finger lifts.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left scrolls toward later screens: from x 300 to x 280 gives
			// scrollBy(20).
			scrollBy((int) (mLastMotionX - x), 0);
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityX = mVelocityTracker.getXVelocity();
			// With velocity 800 on screen 2 this goes to screen 1; at 400 the nearest screen is
			// chosen instead.
			if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1); // 向右快滑, 上一屏
			} else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
				snapToScreen(mCurScreen + 1); // 向左快滑, 下一屏
			} else {
				snapToDestination();
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDragging = false;
			break;
		}
		// Taking every event, including DOWN, makes the later MOVE and UP events arrive here.
		return true;
	}
}
