/*
 * Binds a list of CalendarDate values to grid cells. getView reuses or inflates a cell, hands the
 * date's row, column and cell indices and its flags to a CalendarDayView, and then colors the day
 * number. Days outside the current month get grey backgrounds and text, and noted days also show
 * their note. setDays swaps the list without calling notifyDataSetChanged, so the caller has to
 * notify the adapter afterwards.
 */
package com.elvoro.lib.layout.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.lib.LayoutIds;
import com.elvoro.lib.ViewIds;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<CalendarDate> days;

	public CalendarAdapter(Context context, ArrayList<CalendarDate> days)
	{
	
		this.context = context;
		this.days = days;
	}

	/**
	 * Picks the day text color from the cell's column in a seven-wide row: remainders 0 and 6 get
	 * their own colors and every other column gets the default. For example, position 13 gives 13
	 * % 7 = 6, the second color.
	 */
	private int getDayColor(int position)
	{
		if (position % 7 == 0)
			return 0xffd50100;

		else if (position % 7 == 6)
			return 0xff1b9fe3;

		return 0xff585858;
	}

	public void setDays(ArrayList<CalendarDate> days)
	{
		this.days = days;
	}

	public int getCount()
	{
		return this.days.size();
	}

	public Object getItem(int position)
	{
		return this.days.get(position);
	}

	public long getItemId(int position)
	{
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled cell still holds its previous date's colors and texts, so each call sets
		// every field again rather than relying on the inflated defaults.
		View row = convertView;
		if (row == null)
		{
			row = View.inflate(context, LayoutIds.calendaradapterview, null);
		}
		RelativeLayout frame = (RelativeLayout) row.findViewById(ViewIds.frameSelect);
		CalendarDayView imgDayMan = (CalendarDayView) row.findViewById(ViewIds.imgDayMan);
		TextView textDay = (TextView) row.findViewById(ViewIds.textDay);
		TextView textName = (TextView) row.findViewById(ViewIds.textName);
		CalendarDate date = this.days.get(position);
		imgDayMan.setData(date.getRowIndex(), date.getColumnIndex(), date.getCellIndex(), date.isSelected(), date.isCurrentMonth(),false);
		textDay.setText(date.getDay());
		if (date != null)
		{
			if (date.isCurrentMonth())
			{
				textDay.setTextColor(getDayColor(position));
				frame.setBackgroundColor(0xffffffff);
			} else
			{
				frame.setBackgroundColor(0xffeeeeee);
				textDay.setTextColor(0xff888888);
			}
		}
		if (date.getKind() == CalendarDate.TYPE_NOTED)
		{
			// A noted day always takes the column-0 color, whatever column it sits in.
			textDay.setTextColor(getDayColor(0));
			textName.setText(date.getNote());
			textName.setVisibility(View.VISIBLE);
		} else
			textName.setVisibility(View.GONE);
		return row;
	}
}
