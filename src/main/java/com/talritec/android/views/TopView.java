/*
 * Builds a reusable title bar: every constructor funnels into initview, which inflates
 * common_top_view into this layout and caches its back image, title text and share button. The
 * public setters and getters then act on those cached children. Tapping the back image finishes
 * the hosting Activity, and handleShare opens a share dialog on demand.
 */
package com.talritec.android.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talritec.android.R;
import com.talritec.android.override.Button;

public class TopView extends RelativeLayout {

	private TextView appTitle;
	private ImageView leftImage;
	private View layout;
	private LayoutInflater inflater;
	
	private Button btnShare;
	
	public TopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initview(context);
	}

	public TopView(Context context, AttributeSet attrs) {
		super(context, attrs);		
		initview(context);
	}

	public TopView(Context context) {
		super(context);
		initview(context);
	}

	private void initview(final Context context)
	{		
		// In the layout editor only a red placeholder label is added and no children are looked
		// up, so the fields stay null and the setters and getters below are usable only at run
		// time.
		if (isInEditMode()) {
			TextView tv = new TextView(context);
			tv.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			tv.setText("Common Top View");
			tv.setTextColor(getResources().getColor(R.color.red));
			addView(tv);
			
		}else {
			inflater = LayoutInflater.from(context);
			// attachToRoot is true, so the inflated views become children of this view and layout
			// is this view itself, which the lookups below search.
			layout=inflater.inflate(R.layout.common_top_view, this,true);
			
			leftImage = (ImageView) layout.findViewById(R.id.iv_goback);
			appTitle = (TextView) layout.findViewById(R.id.tv_appTitle);
			btnShare = (Button)layout.findViewById(R.id.btn_share);
			// The context must be an Activity, otherwise the cast in the click handler fails when
			// the back image is tapped.
			leftImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((Activity) context).finish();
				}
			});
		}
	}

	public void setTitle(int titleResId) {
		appTitle.setText(titleResId);
	}

	public void setTitle(String title) {
		appTitle.setText(title);
	}
	public TextView getAppTitle(){
		return this.appTitle;
	}
	/**
	 * Setting an image also forces the back image visible, so one hidden through
	 * setLeftImageVisibility reappears.
	 */
	public void setLeftImageResource(int resourseID) {
		leftImage.setImageResource(resourseID);
		leftImage.setVisibility(View.VISIBLE);
	}

	public void setLeftImageDrawable(Drawable d)
	{
	    leftImage.setImageDrawable(d);
	    leftImage.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Fetching the button also makes it visible, so even callers that only want a reference reveal
	 * it.
	 */
	public Button getBtnShare(){
		btnShare.setVisibility(View.VISIBLE);
		return btnShare;
	}
	
	public void setLeftImageVisibility(int type)
	{
		leftImage.setVisibility(type);
	}

	public ImageView getLeftImg()
	{
	    return leftImage;
	}
	
	/**
	 * Each call builds a new dialog that closes on back or on a touch outside it, titled with
	 * share_to and carrying the given title, content and url.
	 */
	public void handleShare(Context context,String title,String content,String url){
		ShareDialog shareDialog = new ShareDialog(context);		
		shareDialog.setCancelable(true);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.setTitle(R.string.share_to);
		shareDialog.setShareInfo(title, content, url);
		shareDialog.show();
		
	}
	
}
