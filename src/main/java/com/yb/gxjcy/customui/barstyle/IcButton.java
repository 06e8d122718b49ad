/*
 * Compound button whose attribute-set constructor inflates the ic_button layout into itself and
 * keeps references to its item container, name text and image. Setters then change the label,
 * either plain white or bold in whitedc, the image by resource id, and the click listener on the
 * item. The context-only constructor inflates nothing, so those references stay null and every
 * setter does nothing.
 */
package com.yb.gxjcy.customui.barstyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yb.gxjcy.R;
import com.yb.gxjcy.utils.currency.MString;
import com.yb.gxjcy.utils.imageutil.UriUtil;

public class IcButton extends RelativeLayout {
	private Context mContext = null;
	LinearLayout button_item;
	TextView button_name;
	SimpleDraweeView button_image;

	public IcButton(Context context) {
		super(context);
		this.mContext = context;
	}

	public IcButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		LayoutInflater mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true adds the layout's root as a child of this view, so the returned view
		// is this and the lookups search it.
		View view = mInflater.inflate(R.layout.ic_button, this, true);
		
		button_item = (LinearLayout) view.findViewById(R.id.button_item);
		button_name = (TextView) view.findViewById(R.id.button_name);
		button_image = (SimpleDraweeView) view.findViewById(R.id.button_image);
	}

	/**
	 * Plain white, non-bold label; setButtonName writes to the same TextView, so the last call
	 * decides the style.
	 */
	public void setButton_name(String button_name) {
		if (null != this.button_name) {
			this.button_name.setText(button_name);
			this.button_name.getPaint().setFakeBoldText(false);
			this.button_name.setTextColor(getResources().getColor(R.color.white));
		}
	}

	/**
	 * 加粗字体
	 */
	public void setButtonName(String buttonName) {
		if (null != button_name) {
			button_name.getPaint().setFakeBoldText(true);
			button_name.setText(buttonName);
			button_name.setTextColor(getResources().getColor(R.color.whitedc));
		}
	}

	public void setButton_image(int resId) {
		if (null != button_image) {
			// The resource id is appended to MString's LOCALIMAGEHEAD, and UriUtil turns that
			// string into the Uri the image view loads.
			button_image.setImageURI(UriUtil.getUri(MString.getInstence().LOCALIMAGEHEAD + resId));
		}
	}

	/**
	 * The listener goes on the inner item container, not on IcButton itself.
	 */
	public void setClickItem(OnClickListener listener) {
		if (null != button_item) {
			button_item.setOnClickListener(listener);
		}
	}
}
