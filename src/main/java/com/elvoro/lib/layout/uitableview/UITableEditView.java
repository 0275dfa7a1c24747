/*
 * Shows a table of labelled input rows inside an inflated header, content and footer layout.
 * addItem stores a title, an input type and an optional hint and accessory image. render rebuilds
 * every row from that list, so text typed into the rows is lost on each render. getInputText and
 * setInputText find a row's EditText by the "editText" tag that buildEditRow sets, and they
 * address rows by their order in the content layout. Accessory taps reach the EditClickCallback
 * only if it was set before render.
 */
package com.elvoro.lib.layout.uitableview;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.lib.DrawableIds;
import com.elvoro.lib.LayoutIds;
import com.elvoro.lib.ViewIds;

import java.util.ArrayList;

public class UITableEditView extends LinearLayout {

	private LayoutInflater inflater;
	private LinearLayout rootView;
	private TextView headerView;
	private TextView footerView;
	private LinearLayout contentLayout;
	private ArrayList<TableItem> items;
	private Resources resources;
	
	/**
	 * Package-visible so EditClickHandler can read it at the moment of a click.
	 */
	EditClickCallback clickListener;


    public UITableEditView(Context context, AttributeSet attr) {    	
        super(context, attr);
        
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
        rootView = (LinearLayout)inflater.inflate(LayoutIds.uitablegroupview, null);
        
		headerView = (TextView)rootView.findViewById(ViewIds.textHeader);
		footerView = (TextView)rootView.findViewById(ViewIds.textFooter);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentLayout = (LinearLayout)rootView.findViewById(ViewIds.linCont);
		items = new ArrayList<TableItem>();
		resources = context.getResources();
    }
    
    // Returns the index of the first child carrying the given tag, or -1
    private int indexOfTag(LinearLayout linLayout, String tag) {
    	// A null row, which is what getChildAt gives for an index past the last row, falls through
    	// to -1.
    	if (linLayout != null ) {
    		// Only direct children of the row are checked. A tagged view nested deeper is not
    		// found, and callers then treat the row as having no input.
    		for (int i = 0; i<linLayout.getChildCount(); i++) {
    			if (linLayout.getChildAt(i).getTag() != null) {
    				if (linLayout.getChildAt(i).getTag().equals(tag)) {
    	    			return i;
    				}
    			}
            }
    	}
    	
    	return -1;
    }
    
    private LinearLayout buildEditRow(int i, boolean needTopBottomEdge)
    {
    	LinearLayout row = (LinearLayout)inflater.inflate(LayoutIds.uitable_edit, null);
    	TextView textTitle = (TextView)row.findViewById(ViewIds.textTitle);

    	EditText editTitle = (EditText)row.findViewById(ViewIds.editTitle);
    	ImageView imgRight = (ImageView)row.findViewById(ViewIds.imgRight);
    	
		// The background follows the row's place. A lone item gets the single shape; otherwise
		// index 0 gets the top, the last index the bottom, and the rest the middle. With three
		// items that is top, middle, bottom; with two it is top then bottom.
		if (needTopBottomEdge==true)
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

		if (items.get(i).getTitle() != null && items.get(i).getTitle().length() != 0)
		{
			textTitle.setText(items.get(i).getTitle());
		}
		
		// The item's position field holds the input type passed to addItem. A negative value hides
		// the field, leaving a title-only row.
		if (items.get(i).getPosition() >= 0)
		{
			// This tag is what indexOfTag looks for when the text is read or written later.
			editTitle.setTag("editText");
			editTitle.setInputType(items.get(i).getPosition());
			// Masking applies only when the input type equals the password variation exactly. A
			// value combined with a class flag skips this branch and keeps whatever setInputType
			// set up.
			if (items.get(i).getPosition() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
				editTitle.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			// The right text becomes the field's hint, not its content.
			if (items.get(i).getRightText() != null && items.get(i).getRightText().length() != 0) {
				editTitle.setHint((items.get(i).getRightText()));
			}
			
		} else {
			editTitle.setVisibility(View.GONE);		
		}
		
		if (items.get(i).getAccessory() != 0)
		{
			imgRight.setImageResource(items.get(i).getAccessory());
			imgRight.setVisibility(View.VISIBLE);
			// The row index is stored on the image so EditClickHandler can pass it to the
			// callback.
			imgRight.setTag(i);
			if(clickListener != null)
				imgRight.setOnClickListener(new EditClickHandler(this));
			
		}
		else
		{
			imgRight.setVisibility(View.GONE);
		}
		
		
		return row;
    }
    
    /**
     * rowNum counts rendered rows, which match item indices after render. A missing row, or a row
     * without an input field, yields the empty string.
     */
    public String getInputText(int rowNum) {
    	String unknownInfo = "";
    	
    	LinearLayout linLayout = (LinearLayout)contentLayout.getChildAt(rowNum);
    	int index = indexOfTag(linLayout, "editText");
    	if (index >= 0) {
        	EditText editTitle = (EditText)((LinearLayout)contentLayout.getChildAt(rowNum)).getChildAt(index);
    		return editTitle.getText().toString();
    	}
    
    	return unknownInfo;
    }

    public void render()
    {
    	contentLayout.removeAllViews();
		if (items.size()>1)
		{
	        for (int i=0; i<items.size(); i++)
	        {
				LinearLayout row = buildEditRow(i, false);
	        	contentLayout.addView(row);
	        }
		}
		else if (items.size() == 1)
		{
			LinearLayout row = buildEditRow(0, true);
        	contentLayout.addView(row);
		}
			
    }
    
    /**
     * Does nothing when the row or its field is missing. The text set here disappears at the next
     * render because rows are rebuilt from items only.
     */
    public void setInputText(int rowNum, String text) {
    	LinearLayout linLayout = (LinearLayout)contentLayout.getChildAt(rowNum);
    	int index = indexOfTag(linLayout, "editText");
    	if (index >= 0) {
        	EditText editTitle = (EditText)((LinearLayout)contentLayout.getChildAt(rowNum)).getChildAt(index);
        	editTitle.setText(text);
    	}
    	
    }
    
    public void addItem(String title, int inputType)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setPosition(inputType);
    	items.add(item);
    }
 
    /**
     * Accessory is a drawable resource id used as given; 0 means no image.
     */
    public void addItem(String title, int inputType, int accessory)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setPosition(inputType);
    	item.setAccessory(accessory);
    	items.add(item);
    }
    
    /**
     * rightText is kept for use as the field's hint in buildEditRow.
     */
    public void addItem(String title, int inputType, String rightText)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setPosition(inputType);
    	item.setRightText(rightText);
    	items.add(item);
    }
 
    public void addItem(String title, int inputType, String rightText, int accessory)
    {
    	TableItem item = new TableItem(items.size(), title);
    	item.setPosition(inputType);
    	item.setRightText(rightText);
    	item.setAccessory(accessory);
    	items.add(item);
    }
    
    public void clearItems()
    {
    	// Removing the list's own elements empties it; rendered rows stay until render runs.
    	items.removeAll(items);
    }
    
    public void removeItem(int position)
    {
    	// Later items shift down one index. Rows on screen, their accessory tags and the row
    	// numbers used by getInputText only follow after the next render.
    	items.remove(position);
    }
    
    public void clearClickListener()
	{
		clickListener =  null;
	}

    /**
     * Only rows built by a later render get a handler; rows already built keep their current
     * state.
     */
    public void setClickListener(EditClickCallback clickListener)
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
