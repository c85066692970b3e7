/*
 * Stand-in for the ad service's banner. It is an empty View so a container can hold it, and it
 * serves no ad: a load answers through the listener's onNoAD.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.View;

public final class BannerView extends View {
	/** The error code this stand-in reports: no ad to serve. */
	public static final int NO_AD = 5004;

	private AbstractBannerADListener listener;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
	}

	/* No ad is shown, so the banner takes no room in its container. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		if (listener != null) {
			listener.onNoAD(NO_AD);
		}
	}
}
