package com.elvoro.lib.layout.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mark behind a day of the month grid: setData marks a selected day (or today), drawn as a
 * filled circle.
 */
public class CalendarDayView extends View
{
	private boolean today;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CalendarDayView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setData(int rowIndex, int columnIndex, int cellIndex, boolean selected, boolean currentMonth, boolean today)
	{
		this.today = today;
		// Kept as View's selected state, which onDraw reads back through isSelected.
		setSelected(selected);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (isSelected() || today)
		{
			// Selected wins when a day is both selected and today.
			paint.setColor(isSelected() ? 0xff1b9fe3 : 0xffffc107);
			// Half the shorter side, so the circle fits a non-square cell. For example, 120 x 80
			// gives a radius of 40.
			float r = Math.min(getWidth(), getHeight()) / 2f;
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
		}
	}
}
