/*
 * Fades two attached views out as the scroll position moves through a top region of largeHeight
 * pixels, and tells a listener whether that region is still partly visible. setView, setLayout and
 * both listeners must be set before any scroll or touch, because onScrollChanged and onTouchEvent
 * call them without checks.
 */
package com.elvavik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView
{
	private final String TAG = CustomScrollView.class.getSimpleName();
	private int largeHeight;
	private int smallHeight;
	private View view;
	private ViewGroup viewGroup;
	private ViewStateChangedListener mListener;
	private ScrollTouchEventListener  touchListener ;
	public CustomScrollView(Context context) 
	{super(context);}

	public CustomScrollView(Context context, AttributeSet attrs) 
	{super(context, attrs);}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle)
	{super(context, attrs, defStyle);}

	public void setLargeHeight(int largeHeight) 
	{this.largeHeight = largeHeight;}

	public void setSmallHeight(int smallHeight) 
	{this.smallHeight = smallHeight;}

	public void setView(View view)
	{this.view = view;}
	
	public void setLayout(ViewGroup viewGroup) {
		this.viewGroup = viewGroup;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) 
	{
		super.onScrollChanged(x, y, oldx, oldy);
		if (y < this.largeHeight)
		{
			// fade slower in the upper half of the large area
			float f;
			if (this.largeHeight / 2 > y)
				f = 0.5F;
			else
				f = 1.0F;

			// Example with largeHeight 400: y 100 uses f 0.5 and gives alpha 0.875, and y 300 uses
			// f 1 and gives 0.25. Alpha is 1 only at y 0.
			float f2 = 1.0F - (float) y / this.largeHeight * f;
			this.view.setAlpha(f2);
			this.viewGroup.setAlpha(f2);
			// normal() fires on every scroll step inside the region and changed() on every step
			// past it, not only when the state changes.
			this.mListener.normal();
			return;

		}
		else
		{
			this.view.setAlpha(0.0F);
			this.viewGroup.setAlpha(0.0F);
			this.mListener.changed();
		}
	}

	public void setViewStateChangedListener(ViewStateChangedListener listener)
	{
		this.mListener = listener;
	}
	
	public interface ViewStateChangedListener{
		public void changed();
		public void normal();
	}

	public boolean onTouchEvent(MotionEvent ev)
	{
		// Alpha reaches 1 only at scroll y 0 or before any scroll, so top taps are reported only
		// then. ev.getY() is in this view's own coordinates.
		if (this.view.getAlpha() >= 1.0F)
		{
			
			switch (ev.getAction()) 
			{
			case MotionEvent.ACTION_DOWN:
				int y = (int)ev.getY();
				Log.i(TAG,"onTouchEvent:: ACTION_DOWN y = " + y);
				if (y <= this.largeHeight)
				{
					this.touchListener.onTouchTop();
				}
				
				break;
			default:
				break;
			}
 		}
		// Runs for every touch event, even right after onTouchTop. super still gets the event, so
		// scrolling keeps working.
		this.touchListener.onTouchBottom();
		return super.onTouchEvent(ev);
	}
	
	public void setScrollTouchEventListener(ScrollTouchEventListener listener) {
		this.touchListener = listener;
	}
	
	public interface ScrollTouchEventListener {
		public void onTouchTop();
		public void onTouchBottom();
	}
}
