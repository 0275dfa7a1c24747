/*
 * Shows a vertical list of titled button rows inside an inflated header, content and footer
 * layout. addItem and removeItem only change the items list; nothing on screen changes until
 * render clears the content layout and inflates one row per item. A row gets a ButtonClickHandler
 * only if a callback is set when render runs, so setClickListener must come before render.
 */
package com.elvoro.lib.layout.uitableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.lib.LayoutIds;
import com.elvoro.lib.ViewIds;

import java.util.ArrayList;

public class UITableButtonView extends LinearLayout {

	private LayoutInflater inflater;
	private LinearLayout rootView;
	private TextView headerView;
	private TextView footerView;
	private LinearLayout contentLayout;
	private ArrayList<TableItem> items;
	
	
	
	/**
	 * Package-visible so ButtonClickHandler can read it at the moment of a click.
	 */
	ButtonClickCallback clickListener;


    public UITableButtonView(Context context, AttributeSet attr) {    	
        super(context, attr);
        
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
        rootView = (LinearLayout)inflater.inflate(LayoutIds.uitablegroupview, null);
        
		headerView = (TextView)rootView.findViewById(ViewIds.textHeader);
		footerView = (TextView)rootView.findViewById(ViewIds.textFooter);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentLayout = (LinearLayout)rootView.findViewById(ViewIds.linCont);
		items = new ArrayList<TableItem>();
    }
    
    
    private LinearLayout buildButtonRow(int i, boolean single)
    {
    	LinearLayout row = (LinearLayout)inflater.inflate(LayoutIds.uitable_button, null);

    	TextView textTitle = (TextView)row.findViewById(ViewIds.textTitle);
    	
		// The row index stored here is the value ButtonClickHandler passes to the callback.
		row.setTag(i);
		if(clickListener != null)
			row.setOnClickListener(new ButtonClickHandler(this));

		
		// A null or empty title leaves whatever text the inflated layout already shows.
		if (items.get(i).getTitle() != null && items.get(i).getTitle().length() != 0)
		{
			textTitle.setText(items.get(i).getTitle());
		}
		
		return row;
    }

    public void render()
    {
    	contentLayout.removeAllViews();
		// With no items the content layout is left empty; only the header and footer remain.
		if (items.size() > 1)
		{
	        for (int i=0; i<items.size(); i++)
	        {
				LinearLayout row = buildButtonRow(i, false); 
	        	contentLayout.addView(row);
	        }
		}
		else if (items.size() == 1)
		{
			LinearLayout row = buildButtonRow(0, true); 
        	contentLayout.addView(row);
		}
			
    }
    
    /**
     * Later items shift down one index, but rows on screen and their tags only follow after the
     * next render. An index out of range throws IndexOutOfBoundsException.
     */
    public void removeItem(int position)
    {
    	items.remove(position);
    }
    
    public void addItem(String title)
    {
    	TableItem item = new TableItem(items.size(), title);
    	items.add(item);
    }
 
  
    public void clearItems()
    {
    	// Removing the list's own elements empties it; rows already shown stay until render runs.
    	items.removeAll(items);
    }
    
    public void clearClickListener()
	{
		clickListener =  null;
	}

    public void setClickListener(ButtonClickCallback clickListener)
    {
		this.clickListener = clickListener;
    }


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
