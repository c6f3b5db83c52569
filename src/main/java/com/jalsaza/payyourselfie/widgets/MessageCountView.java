package com.jalsaza.payyourselfie.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MessageCountView extends TextView {
	public MessageCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
