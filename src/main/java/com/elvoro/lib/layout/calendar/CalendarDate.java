package com.elvoro.lib.layout.calendar;

/**
 * One cell of the month grid that CalendarAdapter shows.
 */
public class CalendarDate
{
	/**
	 * kind takes TYPE_NORMAL or TYPE_NOTED. The constructor does not check it.
	 */
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_NOTED = 1;

	private String day;
	private int rowIndex;
	private int columnIndex;
	private int cellIndex;
	private boolean selected;
	private boolean currentMonth;
	private int kind;
	private String note;

	/**
	 * Value holder: every field is set once here, and there are no setters.
	 */
	public CalendarDate(String day, int rowIndex, int columnIndex, int cellIndex, boolean selected,
			boolean currentMonth, int kind, String note)
	{
		this.day = day;
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
		this.cellIndex = cellIndex;
		this.selected = selected;
		this.currentMonth = currentMonth;
		this.kind = kind;
		this.note = note;
	}

	public String getDay()
	{
		return day;
	}

	public int getRowIndex()
	{
		return rowIndex;
	}

	public int getColumnIndex()
	{
		return columnIndex;
	}

	public int getCellIndex()
	{
		return cellIndex;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public boolean isCurrentMonth()
	{
		return currentMonth;
	}

	public int getKind()
	{
		return kind;
	}

	public String getNote()
	{
		return note;
	}
}
