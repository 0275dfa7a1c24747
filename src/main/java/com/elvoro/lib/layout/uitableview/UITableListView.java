/*
 * A ListView that shows TableItems through a TableItemAdapter created with the items list. The
 * add, remove and clear methods change only that list, and refresh calls notifyDataSetChanged so
 * the adapter redraws. Accessory codes 1 to 4 passed to addItem become drawable ids through
 * accessoryResource, which also remembers the last code it mapped. setDeleteMode uses that
 * remembered code to swap every item's accessory to the delete image and back, and switches the
 * item click listener between delete and normal handling.
 */
package com.elvoro.lib.layout.uitableview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.elvoro.lib.DrawableIds;

import java.util.ArrayList;

public class UITableListView extends ListView
{
	private ArrayList<TableItem> items;
	
	/**
	 * Accessory codes accepted by addItem; accessoryResource turns each one into the matching
	 * drawable id from DrawableIds.
	 */
	public static int ACCESSORY_CHEVRON = 1;
	public static int ACCESSORY_CHECK = 2;
	public static int ACCESSORY_EDIT = 3;
	public static int ACCESSORY_DELETE = 4;
	
	ItemClickCallback itemClickListener;
	ItemLongClickCallback longClickListener;
	ItemSelectCallback deleteClickListener;
	
	/**
	 * One value for the whole list: the last accessory code mapped. restoreAccessories gives this
	 * single accessory to every item, including items added with no accessory or with a different
	 * code.
	 */
	private int accessoryType;

	private int chevronRes;
	private int checkRes;
	private int editRes;
	private int deleteRes;	
	

	private TableItemAdapter adapter;

	public UITableListView(Context context, AttributeSet attr)
	{
		super(context, attr);
		
		items = new ArrayList<TableItem>();	
		adapter = new TableItemAdapter(context, items);
		setAdapter(adapter);
		
		chevronRes = DrawableIds.uitable_chevron;
		checkRes = DrawableIds.uitable_check;
		editRes = DrawableIds.uitable_edit;
		deleteRes = DrawableIds.uitable_delete;
		
	}
	

	// Maps an accessory type to its drawable and remembers the type
	private int accessoryResource(int accessory)
	{
		
		// Example: an argument of 2 returns checkRes and sets accessoryType to 2. Any value that
		// is not one of the four codes comes back unchanged, is taken as a drawable id, and leaves
		// accessoryType as it was.
		if ((accessory) == ACCESSORY_CHEVRON)
		{
			accessory = chevronRes;
			accessoryType = ACCESSORY_CHEVRON;
		}
		else if ((accessory) == ACCESSORY_CHECK)
		{
			accessory = checkRes;
			accessoryType = ACCESSORY_CHECK;
		}
		else if ((accessory) == ACCESSORY_EDIT)
		{
			accessory = editRes;
			accessoryType = ACCESSORY_EDIT;
		}
		else if ((accessory) == ACCESSORY_DELETE)
		{
			accessory = deleteRes;
			accessoryType = ACCESSORY_DELETE;
		}
		return accessory;
		
	}
	
	/**
	 * Overwrites each item's stored accessory id without keeping the old one, so leaving delete
	 * mode has to rebuild accessories from accessoryType.
	 */
	private void setDeleteAccessories()
	{

		for (int i=0; i<items.size(); i++)
		{
			items.get(i).setAccessory(deleteRes);
		}
		refresh();
	}
	
	private void restoreAccessories()
	{

		for (int i=0; i<items.size(); i++)
		{
			// If no code was ever mapped, accessoryType is 0, accessoryResource returns 0, and
			// every item ends up with accessory 0.
			items.get(i).setAccessory(accessoryResource(accessoryType));
		}
		refresh();
	}
	
	public void clearItems()
	{
		// Does not refresh the adapter; call refresh for the list to update.
		items.removeAll(items);
	}

	public void removeItem(int position)
	{
		// Does not refresh the adapter. An index out of range throws IndexOutOfBoundsException.
		items.remove(position);
	}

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
		item.setAccessory(accessoryResource(accessory));
		items.add(item);
	}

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
		item.setAccessory(accessoryResource(accessory));
		items.add(item);
	}
	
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
		item.setAccessory(accessoryResource(accessory));
		items.add(item);
	}
	
	public void addItem(Drawable icon, String title, int accessory)
	{
		TableItem item = new TableItem(items.size(), title);
		item.setIcon(icon);
		item.setAccessory(accessoryResource(accessory));
		items.add(item);
	}

	public void addItem(Drawable icon, String title, String subtitle, int accessory)
	{
		TableItem item = new TableItem(items.size(), title);
		item.setSubtitle(subtitle);
		item.setIcon(icon);
		item.setAccessory(accessoryResource(accessory));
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
		item.setAccessory(accessoryResource(accessory));
		items.add(item);
	}

	public void addItem(String title, String subtitle)
	{
		TableItem item = new TableItem(items.size(), title);
		item.setSubtitle(subtitle);

		items.add(item);
	}
	
	public void addItem(String title, String detail, int accessory)
	{
		TableItem item = new TableItem(items.size(), title);
		item.setDetail(detail);
		item.setAccessory(accessoryResource(accessory));

		items.add(item);
	}

	public void addItem(String title, String subtitle, String detail, int accessory)
	{
		TableItem item = new TableItem(items.size(), title);
		item.setSubtitle(subtitle);
		item.setDetail(detail);
		item.setAccessory(accessoryResource(accessory));
		items.add(item);
	}

	/**
	 * Every add, remove and clear method relies on this call to reach the screen.
	 */
	public void refresh()
	{
		adapter.notifyDataSetChanged();
	}

    public void addDescribedItem(String title, String subtitle, int accessory)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setSubtitle(subtitle);
    	item.setAccessory(accessoryResource(accessory));
    	
    	items.add(item);
    }
    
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
    	item.setAccessory(accessoryResource(accessory));

    	items.add(item);
    }

  
	public void clearDeleteClickListener()
	{
		deleteClickListener = null;
	}
	
 	/**
 	 * Clearing a callback only nulls the field. Platform listeners already installed on the
 	 * ListView stay attached.
 	 */
 	public void clearItemClickListener()
	{
		itemClickListener = null;
	}
 	
	public void clearLongClickListener()
	{
		longClickListener = null;
	}
		
	/**
	 * Installs ListGroupSecondaryClickListener, whereas setDeleteMode(false) installs
	 * ListGroupClickListener, so leaving delete mode changes which listener class handles taps.
	 */
	public void setClickListener(ItemClickCallback itemClickListener)
	{
		this.itemClickListener = itemClickListener;
		setOnItemClickListener(new ListGroupSecondaryClickListener(this));
	}

	public void setDeleteClickListener(ItemSelectCallback deleteClickListener)
	{
		this.deleteClickListener = deleteClickListener;
	}

	/**
	 * Entering delete mode needs a delete callback, and leaving it needs an item callback. If the
	 * needed one is missing, listeners and accessories stay as they were and only refresh runs.
	 */
	public void setDeleteMode(boolean showDelete)
	{
		if (showDelete == true && deleteClickListener != null)
		{
			setOnItemClickListener(new ListItemClickListener(this));
			setDeleteAccessories();
		}
		else if (showDelete == false && itemClickListener != null) 
		{
			this.setOnItemClickListener(new ListGroupClickListener(this));
			restoreAccessories();
			
		}
		refresh();
	}
	
	/**
	 * Each call installs a new ListItemLongClickListener built on this view.
	 */
	public void setLongClickListener(ItemLongClickCallback longClickListener)
	{
		this.longClickListener = longClickListener;
		setOnItemLongClickListener(new ListItemLongClickListener(this));
	}
	
}
