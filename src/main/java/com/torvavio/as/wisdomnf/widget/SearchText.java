/*
 * Styles an EditText as a compact search box with a 14dp search icon on the left, horizontal
 * padding, a grey hint, black text, a transparent background and 11sp text. Both constructors call
 * init after super, so these settings override the same attributes given in XML.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.util.Utils;

public class SearchText extends EditText {
	public SearchText(Context context) {
		super(context);
		init();
	}

	public SearchText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		Drawable drawable = getResources().getDrawable(R.mipmap.ic_search);
		// Bounds must be set explicitly, because setCompoundDrawables, unlike the intrinsic-bounds
		// variant, draws the drawable at exactly these bounds.
		drawable.setBounds(0, 0, Utils.dpTopx(getContext(), 14), Utils.dpTopx(getContext(), 14));
		setCompoundDrawables(drawable, null, null, null); // 设置左图标
		setCompoundDrawablePadding(Utils.dpTopx(getContext(), 5));
		setPadding(Utils.dpTopx(getContext(), 9), 0, Utils.dpTopx(getContext(), 9), 0);
		setHintTextColor(0xffafafaf);
		setHint(R.string.value_search);
		setTextColor(getResources().getColor(R.color.black));
		setBackgroundColor(Color.TRANSPARENT);
		// The single-argument setTextSize uses scaled pixels (sp).
		setTextSize(11);
	}
}
