/*
 * A ViewPager subclass that adds no behaviour; its only constructor is the one layout inflation
 * calls.
 */
package com.lorritix.komikjenamax;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The page pager of layout activity_main.
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
