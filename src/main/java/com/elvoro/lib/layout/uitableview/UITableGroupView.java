/*
 * Shows a grouped table whose rows can have a left image, title, subtitle, right-hand detail text
 * and accessory image, inside an inflated header, content and footer layout. The addItem and
 * addDescribedItem overloads only append to the items list. render clears the content layout and
 * builds one row per item, with rounded backgrounds chosen by the row's position. Rows get a
 * GroupClickListener, with their index as the view tag, only if a RowClickListener was set before
 * render.
 */
package com.elvoro.lib.layout.uitableview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.lib.DrawableIds;
import com.elvoro.lib.LayoutIds;
import com.elvoro.lib.ViewIds;

import java.util.ArrayList;

public class UITableGroupView extends LinearLayout {

	private LayoutInflater inflater;
	private LinearLayout rootView;
	private TextView headerView;
	private TextView footerView;
	private LinearLayout contentLayout;
	private ArrayList<TableItem> items;
	private Resources resources;
	
	/**
	 * Package-visible so other classes in the package can reach it; render checks it to decide
	 * whether rows are clickable.
	 */
	RowClickListener clickListener;


    public UITableGroupView(Context context, AttributeSet attr) {    	
        super(context, attr);
        
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
        rootView = (LinearLayout)inflater.inflate(LayoutIds.uitablegroupview, null);
        
		headerView = (TextView)rootView.findViewById(ViewIds.textHeader);
		footerView = (TextView)rootView.findViewById(ViewIds.textFooter);
        addView(rootView,  new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentLayout = (LinearLayout)rootView.findViewById(ViewIds.linCont);
		items = new ArrayList<TableItem>();
		resources = context.getResources();        
    }
    
    
   
    private LinearLayout buildRow(int i, boolean single)
    {
    	LinearLayout row = (LinearLayout)inflater.inflate(LayoutIds.uitable_group, null);

    	ImageView imgLeft = (ImageView)row.findViewById(ViewIds.imgLeft);
    	TextView textTitle = (TextView)row.findViewById(ViewIds.textTitle);
    	TextView textSub = (TextView)row.findViewById(ViewIds.textSub);
    	TextView textRight = (TextView)row.findViewById(ViewIds.textRight);
    	ImageView imgRight = (ImageView)row.findViewById(ViewIds.imgRight);
    	
		// A lone item gets the single rounded shape. Otherwise index 0 gets the top, index
		// items.size()-1 the bottom, and everything between the middle; for four items that is
		// top, middle, middle, bottom.
		if (single==true)
		{
			row.setBackgroundDrawable(resources.getDrawable(DrawableIds.uitableview_rounded_single));		
		}
		else
		{
			if (i == 0)
				row.setBackgroundDrawable(resources.getDrawable(DrawableIds.uitableview_rounded_top));
			else if (i == items.size()-1)
				row.setBackgroundDrawable(resources.getDrawable(DrawableIds.uitableview_rounded_bottom));	
			else
				row.setBackgroundDrawable(resources.getDrawable(DrawableIds.uitableview_rounded_middle));		
		}

		// The row index is stored as the view tag for the click listener.
		row.setTag(i);
		if(clickListener != null)
			row.setOnClickListener(new GroupClickListener(this));

		// A Drawable icon wins over the int tag. Failing that, a nonzero tag is used as an image
		// resource id, so the tag passed to addItem doubles as the left image, and 0 hides the
		// image.
		if (items.get(i).getIcon() != null)
		{
			imgLeft.setImageDrawable(items.get(i).getIcon());
			imgLeft.setVisibility(View.VISIBLE);
		}
		else if (items.get(i).getTag() != 0)
		{
			imgLeft.setImageResource(items.get(i).getTag());
			imgLeft.setVisibility(View.VISIBLE);
		}
		else imgLeft.setVisibility(View.GONE);
		
		// A null or empty title leaves the layout's own text in place.
		if (items.get(i).getTitle() != null && items.get(i).getTitle().length() != 0)
		{
			textTitle.setText(items.get(i).getTitle());
		}
		
		// Subtitle and detail views are hidden when empty, so a title-only item collapses to one
		// line.
		if (items.get(i).getSubtitle() != null && items.get(i).getSubtitle().length() != 0)
		{
			textSub.setText(items.get(i).getSubtitle());
			textSub.setVisibility(View.VISIBLE);
		}
		else textSub.setVisibility(View.GONE);
		
		if (items.get(i).getDetail() != null && items.get(i).getDetail().length() != 0)
		{
			textRight.setText(items.get(i).getDetail());
			textRight.setVisibility(View.VISIBLE);
		}
		else textRight.setVisibility(View.GONE);
		
		// Accessory is used directly as a drawable resource id, and 0 hides the image; no
		// code-to-drawable mapping happens in this class.
		if (items.get(i).getAccessory() != 0)
		{
			imgRight.setImageResource(items.get(i).getAccessory());
			imgRight.setVisibility(View.VISIBLE);
		}
		else
		{
			imgRight.setVisibility(View.GONE);
		}

		return row;
    }

    /**
     * Items added after a render stay hidden until render is called again. Repeated calls do not
     * duplicate rows, because the content layout is emptied first.
     */
    public void render()
    {
    	contentLayout.removeAllViews();
		if (items.size() > 1)
		{
	        for (int i=0; i<items.size(); i++)
	        {
	        	LinearLayout row = buildRow(i,false);
	        	contentLayout.addView(row);
	        }
		}
		else if (items.size() == 1)
		{
			LinearLayout row = buildRow(0,true);
			contentLayout.addView(row);
		}
    }
    
    public void removeItem(int position)
    {
    	// Later items shift down one index; row tags and backgrounds only follow after the next
    	// render. An index out of range throws IndexOutOfBoundsException.
    	items.remove(position);
    }
    
    /**
     * The tag is stored on the item and later read by buildRow as the left image resource id.
     */
    public void addItem(int tag, String title)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setTag(tag);
    	items.add(item);
    }
    
    public void addItem(int tag, String title, int accessory)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setTag(tag);
    	item.setAccessory(accessory);
    	items.add(item);
    }
    
    /**
     * The detail string goes to the right-hand text, not under the title.
     */
    public void addItem(int tag, String title, String detail)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setDetail(detail);
    	item.setTag(tag);
    	items.add(item);
    }
    
    public void addItem(int tag, String title, String detail, int accessory)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setDetail(detail);
    	item.setTag(tag);
    	item.setAccessory(accessory);
    	items.add(item);
    }
    
    /**
     * The subtitle appears under the title and the detail on the right of the same row.
     */
    public void addItem(int tag, String title, String subtitle, String detail)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setSubtitle(subtitle);
    	item.setDetail(detail);
    	item.setTag(tag);
    	items.add(item);
    }
    
    public void addItem(int tag, String title, String subtitle, String detail, int accessory)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setSubtitle(subtitle);
    	item.setDetail(detail);
    	item.setTag(tag);
    	item.setAccessory(accessory);
    	items.add(item);
    }
    
    /**
     * Without a tag, the left image comes only from the Drawable; a null icon leaves the tag at
     * its default.
     */
    public void addItem(Drawable icon, String title, int accessory)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setIcon(icon);
    	item.setAccessory(accessory);
    	items.add(item);
    }
    
    public void addItem(String title)
    {
    	TableItem item = new TableItem(items.size(), title);
    	items.add(item);
    }
    
    public void addItem(String title, int accessory)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setAccessory(accessory);
    	items.add(item);
    }
    
    public void addItem(String title, String detail, int accessory)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setDetail(detail);
    	item.setAccessory(accessory);
    	items.add(item);
    }
    
    public void addItem(String title, String subtitle, String detail, int accessory)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setSubtitle(subtitle);
    	item.setDetail(detail);
    	item.setAccessory(accessory);
    	items.add(item);
    }

    public void clearItems()
    {
    	// Removing the list's own elements empties it; rows already shown stay until render runs.
    	items.removeAll(items);
    }
    
    /**
     * The addDescribedItem variants put the second string in the subtitle slot instead of the detail
     * slot.
     */
    public void addDescribedItem(int tag,  String title, String subtitle)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setSubtitle(subtitle);
    	item.setTag(tag);
    	items.add(item);
    }
    
    public void addDescribedItem(int tag, String title, String subtitle, int accessory)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setSubtitle(subtitle);
    	item.setTag(tag);
    	item.setAccessory(accessory);
    	items.add(item);
    }
    
    public void addDescribedItem(String title, String subtitle, int accessory)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setSubtitle(subtitle);
    	item.setAccessory(accessory);
    	items.add(item);
    }

    /**
     * Only affects the check made by later render calls; rows already built keep the handler
     * objects attached to them.
     */
    public void clearClickListener() {
		clickListener =  null;
	}


    public void setClickListener(RowClickListener clickListener)
    {
		this.clickListener = clickListener;
    }

    /**
     * The footer is made visible on every call, including calls with an empty string.
     */
    public void setFooter(String footer)
    {
    	footerView.setText(footer);
    	footerView.setVisibility(View.VISIBLE);
    }
    
    public void setHeader(String header)
    {
    	headerView.setText(header);
    	headerView.setVisibility(View.VISIBLE);
    }
}
