/*
 * List adapter that inflates LayoutIds.uitable_list rows and fills them from a list of TableItem.
 * getView reuses a recycled row when one is passed in, so each branch sets both content and
 * visibility to clear what the previous item left behind. getItem returns the title string rather
 * than the TableItem, and getItemId returns the position itself.
 */
package com.elvoro.lib.layout.uitableview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.lib.LayoutIds;
import com.elvoro.lib.ViewIds;

import java.util.ArrayList;

public class TableItemAdapter extends BaseAdapter {

	Context context;
	/**
	 * Stored as given, without a copy, so the caller's later edits to the list change what
	 * getCount and getView report.
	 */
	ArrayList<TableItem> items;

	LayoutInflater inflater;
	LinearLayout listLayout;

	public TableItemAdapter(Context context, ArrayList<TableItem> items) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	public String getTitleAt(int position) {
		return items.get(position).getTitle();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return getTitleAt(position);

	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View myView = convertView;

		// convertView is null when there is no row to recycle; otherwise its existing child views
		// are refilled below.
		if (myView == null) {
			myView = inflater.inflate(LayoutIds.uitable_list, parent, false);
		}

		ImageView imgLeft = (ImageView) myView.findViewById(ViewIds.imgLeft);
		TextView txtTitle = (TextView) myView.findViewById(ViewIds.textTitle);
		TextView txtSub = (TextView) myView.findViewById(ViewIds.textSub);
		TextView txtRight = (TextView) myView.findViewById(ViewIds.textRight);
		ImageView imgRight = (ImageView) myView.findViewById(ViewIds.imgRight);

		// Left image priority: the Drawable icon first, then the tag as a resource id, else
		// hidden; for example, a null icon with tag 0 gives GONE.
		if (items.get(position).getIcon() != null) {
			imgLeft.setImageDrawable(items.get(position).getIcon());
			imgLeft.setVisibility(View.VISIBLE);
		} else if (items.get(position).getTag() != 0) {
			imgLeft.setImageResource(items.get(position).getTag());
			imgLeft.setVisibility(View.VISIBLE);
		} else
			imgLeft.setVisibility(View.GONE);

		// An empty or null title clears the text a recycled row still shows.
		if (items.get(position).getTitle() != null
				&& items.get(position).getTitle().length() != 0)
			txtTitle.setText(items.get(position).getTitle());
		else
			txtTitle.setText("");

		// Subtitle and detail are hidden when null or empty; detail is the text shown in the
		// textRight view.
		if (items.get(position).getSubtitle() == null
				|| items.get(position).getSubtitle().length() == 0)
			txtSub.setVisibility(View.GONE);
		else {
			txtSub.setText(items.get(position).getSubtitle());
			txtSub.setVisibility(View.VISIBLE);
		}

		if (items.get(position).getDetail() == null
				|| items.get(position).getDetail().length() == 0)
			txtRight.setVisibility(View.GONE);
		else {
			txtRight.setText(items.get(position).getDetail());
			txtRight.setVisibility(View.VISIBLE);
		}

		// Accessory already holds a drawable id resolved by TableItem.setAccessory, and 0 hides
		// the right image.
		if (items.get(position).getAccessory() != 0) {
			imgRight.setImageResource(items.get(position).getAccessory());
			imgRight.setVisibility(View.VISIBLE);
		} else
			imgRight.setVisibility(View.GONE);

		return myView;
	}
}
