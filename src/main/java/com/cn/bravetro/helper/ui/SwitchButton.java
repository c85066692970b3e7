package com.cn.bravetro.helper.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.cn.bravetro.helper.R;

/**
 * An on/off switch: a tap toggles it, its text says which state it is in, and its background
 * (a state list) shows the state by colour.
 */
public final class SwitchButton extends CompoundButton {
	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		showState();
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// Every change of state, including a tap's toggle, comes through here, so the text always
		// follows it.
		showState();
	}

	private void showState() {
		setText(isChecked() ? R.string.switch_on : R.string.switch_off);
	}
}
