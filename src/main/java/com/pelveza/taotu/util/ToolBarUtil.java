/*
 * Adds or updates text views on a support-library Toolbar: a centered title, a right-aligned label
 * and any other centered view. The title and right label are looked up by id first, so repeated
 * calls reuse the existing view and change only its text instead of stacking copies. The int
 * overloads resolve a string resource and hand off to the String versions, and the dark-title
 * variant recolors the same title view.
 */
package com.pelveza.taotu.util;

import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fennotix.ui.util.DisplayUtil;
import com.pelveza.taotu.R;

public class ToolBarUtil {

	public static TextView addToolbarTitle(Toolbar toolBar,String text){
		TextView titleView=(TextView)toolBar.findViewById(R.id.tv_title);
		if(titleView!=null){//已有标题
			titleView.setText(text);
		}else{
			// Inflated with a null parent so the Toolbar.LayoutParams passed to addView decide
			// placement; the inflated view must carry the tv_title id, which is what lets the next
			// call's findViewById reuse it.
			titleView=(TextView)View.inflate(toolBar.getContext(), R.layout.layout_title_view, null);
			titleView.setText(text);
			titleView.setSingleLine(true);
			Toolbar.LayoutParams lp=new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,Toolbar.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
			toolBar.addView(titleView,lp);
		}
		return titleView;
	}

	public static TextView addToolbarTitle(Toolbar toolBar,int text){
		return addToolbarTitle(toolBar,toolBar.getContext().getString(text));
	}

	public static TextView addToolbarRight(Toolbar toolBar,String text){
		TextView titleView=(TextView)toolBar.findViewById(R.id.tv_right_menu);
		if(titleView!=null){
			titleView.setText(text);
		}else{
			titleView=(TextView)View.inflate(toolBar.getContext(), R.layout.layout_right_menu, null);
			titleView.setText(text);
			titleView.setSingleLine(true);
			Toolbar.LayoutParams lp=new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,Toolbar.LayoutParams.WRAP_CONTENT,Gravity.RIGHT);
			// 14 dp converted to pixels for the screen density, keeping the label off the right
			// edge.
			lp.rightMargin=DisplayUtil.dip2px(toolBar.getContext(),14);
			toolBar.addView(titleView,lp);
		}
		return titleView;
	}
	public static TextView addToolbarBlackTitle(Toolbar toolBar,int text){
		return addToolbarBlackTitle(toolBar,toolBar.getContext().getString(text));
	}
	public static TextView addToolbarBlackTitle(Toolbar toolBar,String text){
		TextView textView=addToolbarTitle(toolBar,text);
		// The color is applied on every call, including when the title already existed, so a title
		// first added plain turns dark once it passes through here.
		textView.setTextColor(toolBar.getContext().getResources().getColor(R.color.textcolor_39383f));
		return textView;
	}
	
	public static TextView addToolbarRight(Toolbar toolBar,int text){
		return addToolbarRight(toolBar,toolBar.getContext().getString(text));
	}

	/**
	 * Unlike the title helpers there is no lookup by id, so each call adds one more view to the
	 * toolbar.
	 */
	public static View addToolbarView(Toolbar toolBar,View view){
		Toolbar.LayoutParams lp=new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,Toolbar.LayoutParams.WRAP_CONTENT,Gravity.CENTER);
		toolBar.addView(view,lp);
		return view;
	}
}
