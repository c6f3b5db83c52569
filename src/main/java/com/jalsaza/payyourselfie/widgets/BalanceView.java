package com.jalsaza.payyourselfie.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BalanceView extends TextView {
	public BalanceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
