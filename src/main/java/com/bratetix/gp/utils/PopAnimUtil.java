/*
 * Plays a slide-up or slide-down animation on a view and shows or hides it; both animations are
 * loaded once in the constructor and the same two objects are reused for every view passed in.
 */
package com.bratetix.gp.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.maxlogx.grammarpractice.R;

public class PopAnimUtil {
	private Context mContext;
	private Animation slideUpAnim;
	private Animation slideDownAnim;
	public PopAnimUtil(Context mContext) {
		super();
		this.mContext = mContext;
		slideUpAnim = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up);
		slideDownAnim = AnimationUtils.loadAnimation(mContext,R.anim.bottom_down );
	}
	
	public void popUp(View view){
		view.startAnimation(slideUpAnim);
		view.setVisibility(View.VISIBLE);
	}
	public void popDown(View view){
		view.startAnimation(slideDownAnim);
		view.setVisibility(View.GONE);
	}
	
}
