/*
 * A horizontally scrolling AdapterView that keeps only the visible children and recycles the ones
 * scrolled off. displayOffset is the scroll position to reach and currentX the one applied at the
 * previous layout. Each onLayout shifts the children by the difference, drops children that left
 * the screen into viewCache, fills both edges from the adapter and lays the children out side by
 * side. Gestures change displayOffset directly or start the Scroller, and while a fling runs each
 * layout posts layoutRunnable to trigger the next. Adapter changes only set dataChanged; the
 * following layout rebuilds the children and keeps the scroll position.
 */
package com.dradario.guitar.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.dradario.guitar.ChordController;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView<ListAdapter> {
	AdapterView.OnItemSelectedListener itemSelectedListener;
	AdapterView.OnItemClickListener itemClickListener;
	AdapterView.OnItemLongClickListener itemLongClickListener;
	public boolean layoutEnabled = true;

	protected ListAdapter adapter;
	private GestureDetector gestureDetector;
	protected Scroller scroller;
	/**
	 * Adapter index just left of the first child, where -1 means the first child is item 0.
	 * rightIndex is the next item to add on the right.
	 */
	int leftIndex = -1;
	private int rightIndex = 0;
	protected int displayOffset;
	protected int currentX;
	/**
	 * Largest allowed displayOffset. It stays Integer.MAX_VALUE, meaning no right limit, until the
	 * last adapter item has been added and measured.
	 */
	private int maxX = Integer.MAX_VALUE;
	private int leftEdgeX = 0;
	private Queue<View> viewCache = new LinkedList<View>();
	boolean dataChanged = false;

	private ChordController callback;
	private int maxPosition = 0;

	private DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);
	private Runnable layoutRunnable = new LayoutRequestRunnable(this);

	private GestureDetector.OnGestureListener gestureListener = new HorizontalGestureListener(this);

	public HorizontalListView(Context context, AttributeSet attrs, ChordController controller) {
		super(context, attrs);
		callback = controller;
		resetState();
	}
	
	public HorizontalListView(Context context) {
		super(context);
		resetState();
	}
	
	private synchronized void resetState() {
		leftIndex = -1;
		rightIndex = 0;

		leftEdgeX = 0;
		currentX = 0;
		displayOffset = 0;
		maxX = Integer.MAX_VALUE;

		scroller = new Scroller(getContext(), new AccelerateInterpolator(1));
		
		// gestureListener is a field initializer, which runs before the constructor body, so it is
		// already set when the constructors call this.
		gestureDetector = new GestureDetector(getContext(), gestureListener);
	}

	@Override
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener){
		itemSelectedListener = listener;
	}
	
	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		itemClickListener = listener;
	}
	
	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener){
		itemLongClickListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if(this.adapter != null){
			this.adapter.unregisterDataSetObserver(dataObserver);
		}

		this.adapter = adapter;
		// The old adapter's observer is removed first so that its changes no longer trigger
		// rebuilds of this view.
		this.adapter.registerDataSetObserver(dataObserver);

		clearViews();
	}

	final synchronized void clearViews() {
		resetState();
		removeAllViewsInLayout();
		requestLayout();
	}

	/**
	 * The offset is the first child's width times position, so this assumes items of equal width
	 * and at least one child when position > 0. E.g. width 120 and position 3 give 360. A position
	 * beyond maxPosition also calls callback.setSoundEnabled(true), and each completed onLayout
	 * calls setSoundEnabled(false).
	 */
	@Override
	public void setSelection(int position) {
		// A running fling would otherwise overwrite the offset set here, because onLayout takes
		// displayOffset from the scroller while it computes.
		if(scroller.computeScrollOffset()) {
			scroller.forceFinished(true);
		}
		if(position > 0) {
			displayOffset = getChildAt(0).getMeasuredWidth() * position;
		}
		else {
			displayOffset = 0;
		}
		int curX = currentX - displayOffset;

		if(maxPosition < position) {
			if(callback != null) {
				callback.setSoundEnabled(true);
			}
		}
		fillEdges(curX);
		positionChildren(curX);
		currentX = displayOffset;
		requestLayout();
	}

	private void addAndMeasure(View view, int index) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if(params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// Index -1 appends on the right and 0 inserts on the left. Adding in layout with
		// preventRequestLayout true keeps this from scheduling another layout pass.
		addViewInLayout(view, index, params, true);
		view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
			MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if(adapter == null){
			return;
		}

		// Rebuilds from item 0 with the old scroll position as the pending offset. currentX
		// becomes 0 and displayOffset the old value, so the steps below fill and shift forward to
		// where the list was.
		if(dataChanged){
			int oldCurrentX = currentX;
			resetState();
			removeAllViewsInLayout();
			displayOffset = oldCurrentX;
			dataChanged = false;
		}

		if(scroller.computeScrollOffset()){
			displayOffset = scroller.getCurrX();
		}

		if(displayOffset <= 0){
			displayOffset = 0;
			scroller.forceFinished(true);
		}

		if(displayOffset >= maxX){
			displayOffset = maxX;
			scroller.forceFinished(true);
		}

		// curX is how far the children move this pass: with currentX 0 and displayOffset 30 it is
		// -30, shifting everything 30 pixels left.
		int curX = currentX - displayOffset;

		removeOffscreenViews(curX);
		fillEdges(curX);
		positionChildren(curX);

		currentX = displayOffset;

		if(!scroller.isFinished()) {
			post(layoutRunnable);
		}
		if(callback != null) {
			callback.setSoundEnabled(false);
		}
	}

	private void fillEdges(int curX) {
		int rightEdge = 0;
		int leftEdge = 0;
		View rightView = getChildAt(getChildCount() - 1);
		if(rightView != null) {
			rightEdge = rightView.getRight();
		}
		fillRight(rightEdge, curX);
		View leftView = getChildAt(0);
		if(leftView != null) {
			leftEdge = leftView.getLeft();
		}
		fillLeft(leftEdge, curX);
	}

	private void fillRight(int rightEdge, int curX) {
		while(rightEdge + curX < getWidth() && rightIndex < adapter.getCount()) {

			View view = adapter.getView(rightIndex, viewCache.poll(), this);
			addAndMeasure(view, -1);

			rightEdge += view.getMeasuredWidth();

			// When the last item is added, maxX becomes the scroll needed to bring its right edge
			// to the view's edge: currentX 0, rightEdge 1500 and width 1080 give 420. Content
			// narrower than the view gives a negative value, which is clamped to 0.
			if(rightIndex == adapter.getCount()-1){
				maxX = currentX + rightEdge - getWidth();
			}

			if (maxX < 0){
				maxX = 0;
			}
			rightIndex++;
		}
		// Furthest fill position reached so far; setSelection compares against it.
		if(maxPosition < rightIndex) {
			maxPosition = rightIndex;
		}
	}

	private void fillLeft(int leftEdge, int curX) {
		while(leftEdge + curX > 0 && leftIndex >= 0){
			View view = adapter.getView(leftIndex, viewCache.poll(), this);
			addAndMeasure(view, 0);
			leftIndex--;
			leftEdge -= view.getMeasuredWidth();
			leftEdgeX -= view.getMeasuredWidth();
		}
	}

	private void removeOffscreenViews(int curX) {
		View leftChild = getChildAt(0);
		// A child leaves on the left once its right edge, after the shift, is at or before 0. It
		// leaves on the right once its left edge is at or past the width. Removed views go to
		// viewCache for reuse as convertView.
		while(leftChild != null && leftChild.getRight() + curX <= 0){
			leftEdgeX += leftChild.getMeasuredWidth();
			viewCache.offer(leftChild);
			removeViewInLayout(leftChild);
			leftIndex++;
			leftChild = getChildAt(0);
		}

		View rightChild = getChildAt(getChildCount()-1);
		while(rightChild != null && rightChild.getLeft() + curX >= getWidth()) {
			viewCache.offer(rightChild);
			removeViewInLayout(rightChild);
			rightIndex--;
			rightChild = getChildAt(getChildCount() - 1);
		}
	}

	private void positionChildren(int curX) {
		int childCount = getChildCount();
		if(childCount > 0) {
			// Every child gets the first child's measured size, plus its own right padding as the
			// gap. Width 100 and padding 10 place children at leftEdgeX, leftEdgeX + 110 and
			// leftEdgeX + 220.
			leftEdgeX += curX;
			int currentChildX = leftEdgeX;

			int measuredWidth = getChildAt(0).getMeasuredWidth();
			int measuredHeight = getChildAt(0).getMeasuredHeight();

			for (int child = 0; child < childCount; child++) {
				View currentChild = getChildAt(child);
				currentChild.layout(currentChildX, 0, currentChildX + measuredWidth, measuredHeight);
				int paddingRight = currentChild.getPaddingRight();
				currentChildX += measuredWidth + paddingRight;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// Children see each event first and the gesture detector sees it too. The view reports the
		// event handled if either did.
		handled |= gestureDetector.onTouchEvent(ev);
		return handled;
	}

	protected boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized(this){
			// Velocity is negated because a leftward fling (negative velocityX) must increase the
			// offset. The fling is bounded to 0..maxX.
			scroller.fling(displayOffset, 0, (int)-velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();

		return true;
	}

	protected boolean handleDown(MotionEvent e) {
		// Stops a fling where it is. With the scroller finished, the next layout keeps the
		// displayOffset already applied, so the list halts in place.
		if(scroller.computeScrollOffset()){
			scroller.setFinalX(scroller.getCurrX());
			scroller.forceFinished(true);
		}

		requestLayout();

		return true;
	}

}
