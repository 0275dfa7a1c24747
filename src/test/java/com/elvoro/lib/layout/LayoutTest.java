package com.elvoro.lib.layout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.elvoro.antispy.Device;
import com.elvoro.lib.DrawableIds;
import com.elvoro.lib.ViewIds;
import com.elvoro.lib.layout.calendar.CalendarAdapter;
import com.elvoro.lib.layout.calendar.CalendarDate;
import com.elvoro.lib.layout.uitableview.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {

	private Activity act;

	@Before
	public void setUp() {
		Device.reset();
		act = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** A text view's text, "-" when it is hidden. */
	private static String text(View row, int id) {
		TextView t = row.findViewById(id);
		// A hidden text reads as "-", so a row's three texts compare as one string such as "two
		// sub -".
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "-";
	}

	/** A table row's title, subtitle and right-hand texts. */
	private static String texts(View row) {
		return text(row, ViewIds.textTitle) + " " + text(row, ViewIds.textSub) + " " + text(row, ViewIds.textRight);
	}

	/** The drawable resource an image view shows, 0 when it is hidden. */
	private static int image(View row, int id) {
		ImageView img = row.findViewById(id);
		// Hidden reads as 0, so an assertion can tell a hidden image from any real resource id.
		return img.getVisibility() == View.VISIBLE ? shadowOf(img.getDrawable()).getCreatedFromResId() : 0;
	}

	private static int background(View row) {
		return shadowOf(row.getBackground()).getCreatedFromResId();
	}

	@Test
	public void groupViewRendersRowsAndReportsClicks() {
		UITableGroupView group = new UITableGroupView(act, null);
		group.setHeader("head");
		group.setFooter("foot");
		group.addItem(DrawableIds.uitable_search, "one", "right");
		group.addDescribedItem(0, "two", "sub", TableItem.ACCESSORY_CHEVRON);
		group.addItem("three", "s", "d", TableItem.ACCESSORY_CHECK);
		ArrayList<Integer> clicked = new ArrayList<>();
		group.setClickListener(clicked::add);
		group.render();
		assertEquals("head", text(group, ViewIds.textHeader));
		assertEquals("foot", text(group, ViewIds.textFooter));
		ViewGroup rows = group.findViewById(ViewIds.linCont);
		View one = rows.getChildAt(0);
		View two = rows.getChildAt(1);
		assertEquals("one - right", texts(one));
		assertEquals(DrawableIds.uitable_search, image(one, ViewIds.imgLeft));
		assertEquals("two sub -", texts(two));
		assertEquals(DrawableIds.uitable_chevron, image(two, ViewIds.imgRight));
		// Backgrounds follow the row's place in the group: top, middle and bottom here, and single
		// when only one row is left.
		assertEquals(DrawableIds.uitableview_rounded_top, background(one));
		assertEquals(DrawableIds.uitableview_rounded_middle, background(two));
		assertEquals(DrawableIds.uitableview_rounded_bottom, background(rows.getChildAt(2)));
		two.performClick();
		// The listener gets the row's index in the group, 1 for the second row.
		assertEquals(Arrays.asList(1), clicked);

		// rows is read again after the second render, so render has to refill the same container
		// rather than replace it.
		group.clearItems();
		group.addItem("only");
		group.render();
		assertEquals(DrawableIds.uitableview_rounded_single, background(rows.getChildAt(0)));
	}

	@Test
	public void listViewClicksLongClicksAndDeleteMode() {
		UITableListView list = new UITableListView(act, null);
		list.addItem(new ColorDrawable(), "a", "sub", UITableListView.ACCESSORY_CHEVRON);
		list.addItem(DrawableIds.uitable_edit, "b", "detail", UITableListView.ACCESSORY_CHEVRON);
		list.refresh();
		// TableItemAdapter fills the rows, a reused row showing the next item only
		TableItemAdapter adapter = (TableItemAdapter) list.getAdapter();
		// getItem gives the row's title.
		assertEquals("b", adapter.getItem(1));
		View row = adapter.getView(0, null, list);
		assertEquals("a sub -", texts(row));
		assertEquals(View.VISIBLE, row.findViewById(ViewIds.imgLeft).getVisibility());
		row = adapter.getView(1, row, list);
		assertEquals("b - detail", texts(row));
		assertEquals(DrawableIds.uitable_edit, image(row, ViewIds.imgLeft));
		StringBuilder calls = new StringBuilder();
		list.setClickListener((parent, view, position, id) -> calls.append("click" + position + " "));
		list.setLongClickListener((parent, view, position, id) -> calls.append("long" + position + " ") != null);
		list.setDeleteClickListener((parent, view, position, id) -> calls.append("delete" + position + " "));
		list.performItemClick(null, 1, 1);
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
		// The reused row still shows the chevron, so nothing from the earlier item's accessory is
		// carried over.
		assertEquals(DrawableIds.uitable_chevron, image(row, ViewIds.imgRight));

		// In delete mode every row shows the delete icon, and item clicks go to the delete
		// listener: the click below records "delete0", and the same click after leaving the mode
		// records "click0".
		list.setDeleteMode(true);
		assertEquals(DrawableIds.uitable_delete, image(list.getAdapter().getView(0, null, list), ViewIds.imgRight));
		list.performItemClick(null, 0, 0);
		list.setDeleteMode(false);
		assertEquals(DrawableIds.uitable_chevron, image(list.getAdapter().getView(1, null, list), ViewIds.imgRight));
		list.performItemClick(null, 0, 0);
		assertEquals("click1 long0 delete0 click0 ", calls.toString());
	}

	@Test
	public void buttonAndEditViewsRenderRowsInputAndClicks() {
		UITableButtonView buttons = new UITableButtonView(act, null);
		buttons.addItem("ok");
		buttons.addItem("cancel");
		ArrayList<Integer> pressed = new ArrayList<>();
		buttons.setClickListener(pressed::add);
		buttons.render();
		ViewGroup buttonRows = buttons.findViewById(ViewIds.linCont);
		assertEquals("cancel", text(buttonRows.getChildAt(1), ViewIds.textTitle));
		buttonRows.getChildAt(1).performClick();
		assertEquals(Arrays.asList(1), pressed);

		UITableEditView edit = new UITableEditView(act, null);
		edit.addItem("name", android.text.InputType.TYPE_CLASS_TEXT, "your name");
		// 128 is the value of InputType.TYPE_TEXT_VARIATION_PASSWORD, so the field masks its text.
		edit.addItem("password", 128, TableItem.ACCESSORY_SEARCH);
		// An input type of -1 hides the edit field, and its input then reads back as "".
		edit.addItem("label", -1);
		ArrayList<Integer> accessory = new ArrayList<>();
		edit.setClickListener(accessory::add);
		edit.render();
		ViewGroup rows = edit.findViewById(ViewIds.linCont);
		EditText name = rows.getChildAt(0).findViewById(ViewIds.editTitle);
		EditText password = rows.getChildAt(1).findViewById(ViewIds.editTitle);
		assertEquals("your name", name.getHint());
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		assertEquals(View.GONE, rows.getChildAt(2).findViewById(ViewIds.editTitle).getVisibility());
		// A value set through the view and one typed straight into the EditText both read back, so
		// getInputText reads the live field.
		edit.setInputText(0, "alice");
		password.setText("secret");
		assertEquals("alice", edit.getInputText(0));
		assertEquals("secret", edit.getInputText(1));
		assertEquals("", edit.getInputText(2));
		// A click on a row's accessory image reports that row's index.
		rows.getChildAt(1).findViewById(ViewIds.imgRight).performClick();
		assertEquals(Arrays.asList(1), accessory);
	}

	/** Records the refresh calls DelayedRefreshActivity makes. */
	public static class Refreshing extends DelayedRefreshActivity {
		final StringBuilder calls = new StringBuilder();

		@Override
		public void onSetup() {
			calls.append("setup ");
		}

		@Override
		public void onRefreshData() {
			calls.append("data ");
		}

		@Override
		public void onRefreshView() {
			calls.append("view ");
		}
	}

	@Test
	public void delayedRefreshActivitySetsUpOnceAndRefreshesAfterEachResume() {
		ActivityController<Refreshing> controller = Robolectric.buildActivity(Refreshing.class).setup();
		Refreshing refreshing = controller.get();
		// The refresh arrives through the main looper, so looper time is moved on 10 ms before the
		// calls are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals("setup data view ", refreshing.calls.toString());
		// After a pause and resume only data and view run again; setup stays at one call.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals("setup data view data view ", refreshing.calls.toString());
	}

	private static int dayColor(View cell) {
		return ((TextView) cell.findViewById(ViewIds.textDay)).getCurrentTextColor();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void calendarAdapterMarksDays() {
		ArrayList<CalendarDate> days = new ArrayList<>();
		for (int i = 0; i < 7; i++)
			days.add(new CalendarDate(String.valueOf(i + 1), 0, i, i, i == 3, i != 5, i == 2 ? CalendarDate.TYPE_NOTED : CalendarDate.TYPE_NORMAL, "memo"));
		CalendarAdapter adapter = new CalendarAdapter(act, days);
		GridView parent = new GridView(act);
		View sunday = adapter.getView(0, null, parent);
		assertEquals("1", text(sunday, ViewIds.textDay));
		// The first column's day text is red and the last column's is blue; the noted day at index
		// 2 is red too.
		assertEquals(0xffd50100, dayColor(sunday));
		assertEquals(0xff1b9fe3, dayColor(adapter.getView(6, null, parent)));
		View noted = adapter.getView(2, null, parent);
		assertEquals("memo", text(noted, ViewIds.textName));
		assertEquals(0xffd50100, dayColor(noted));
		View outside = adapter.getView(5, null, parent);
		// The day with the false flag is grey on a light grey background.
		assertEquals(0xff888888, dayColor(outside));
		assertEquals(0xffeeeeee, ((ColorDrawable) outside.getBackground()).getColor());
		assertTrue(adapter.getView(3, null, parent).findViewById(ViewIds.imgDayMan).isSelected());
		assertFalse(sunday.findViewById(ViewIds.imgDayMan).isSelected());

		// in a grid each cell is 56dp tall: the mark fills it and a note shows below the day
		parent.setNumColumns(7);
		parent.setAdapter(adapter);
		// Seven 48 px columns, measured exactly, so every cell gets a fixed width.
		parent.measure(View.MeasureSpec.makeMeasureSpec(7 * 48, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		parent.layout(0, 0, 7 * 48, 400);
		// 56 dp in pixels: 56 times the screen density, rounded, so 56 at density 1.
		int cellHeight = Math.round(56 * act.getResources().getDisplayMetrics().density);
		View selected = parent.getChildAt(3);
		assertEquals(cellHeight, selected.getHeight());
		assertEquals(cellHeight, selected.findViewById(ViewIds.imgDayMan).getHeight());
		View name = parent.getChildAt(2).findViewById(ViewIds.textName);
		assertTrue(name.getHeight() > 0 && name.getBottom() <= cellHeight);
		Bitmap bitmap = Bitmap.createBitmap(selected.getWidth(), cellHeight, Bitmap.Config.ARGB_8888);
		selected.draw(new Canvas(bitmap));
		// The middle of the selected cell is the blue of the mark.
		assertEquals(0xff1b9fe3, bitmap.getPixel(selected.getWidth() / 2, cellHeight / 2));
	}
}
