// Stand-in for the AdMob banner view, written for this build: a plain grey box of the ad size's
// height that makes no network call and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class f extends View {
	private e size = e.h;
	private String adUnitId;
	private b_2 request;

	public f(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdSize(e size) {
		this.size = size;
		requestLayout();
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	// Load: keeps the request and loads nothing.
	public void a(b_2 request) {
		this.request = request;
	}

	// Destroy.
	public void a() {
		request = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = resolveSize((int)(size.width * density), widthMeasureSpec);
		int height = resolveSize((int)(size.height * density), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
}
