/*
 * Static checks for form input: on the first failed check they show a long toast with the matching
 * message and return false, otherwise they return true.
 */
package com.elvoro.lib.util;

import android.content.Context;

import com.elvoro.lib.format.UiHelper;

import java.util.ArrayList;

public class InputValidator {
/**
 * Utility to check most of input in the App
 * If input is invalid, display toast on that activity.
 */
	
	public static boolean requireNonEmpty(Context context, String input, String notFoundMessage){
		if(input==null || input.length()==0){
			UiHelper.showLongToast(context, notFoundMessage);
			return false;
		}
		return true;
	}
	
	/**
	 * input must be non-null, because length() is called on it without a null check.
	 */
	public static boolean requireEmail(Context context, String input, String notFoundMessage, String wrongFormatMessage){
		if(input.length()==0){
			UiHelper.showLongToast(context, notFoundMessage);
			return false;
		}
		// The format check only requires an '@' and a '.' somewhere in the input, so "a.b@c" and
		// ".@" both pass.
		if(!(input.contains("@") && input.contains("."))){
			UiHelper.showLongToast(context, wrongFormatMessage);	
			return false;
		}
		return true;
	}
	
	/**
	 * Inputs are checked in order, so only the first failing input's message is shown.
	 */
	public static boolean requireNonEmptyPair(Context context, String input1, String notFoundMessage1, String input2, String notFoundMessage2){
		if(input1==null || input1.length()==0){
			UiHelper.showLongToast(context, notFoundMessage1);
			return false;
		}
		if(input2==null || input2.length()==0){
			UiHelper.showLongToast(context, notFoundMessage2);
			return false;
		}
		return true;		
	}
	
	public static boolean requireNonEmptyTriple(Context context, String input1, String notFoundMessage1, String input2, String notFoundMessage2, String input3, String notFoundMessage3){
		if(input1==null || input1.length()==0){
			UiHelper.showLongToast(context, notFoundMessage1);
			return false;
		}
		if(input2==null || input2.length()==0){
			UiHelper.showLongToast(context, notFoundMessage2);
			return false;
		}
		if(input3==null || input3.length()==0){
			UiHelper.showLongToast(context, notFoundMessage3);
			return false;
		}
		return true;		
	}
	
	/**
	 * Messages are paired with inputs by index, so notFoundMessage needs at least as many entries
	 * as input; an empty input list returns true.
	 */
	public static boolean requireAllNonEmpty(Context context, ArrayList<String> input, ArrayList<String> notFoundMessage){
		for(int i=0; i<input.size(); i++){
			if(input.get(i)==null || input.get(i).length()==0){
				UiHelper.showLongToast(context, notFoundMessage.get(i));
				return false;
			}
		}
		return true;
	}
}
