/*
 * Stand-in for the WAPS ad SDK (no registry serves it). No ad service runs here: the offers
 * and "more apps" walls open the placeholder OffersWebView, and the points balance is kept in
 * memory. It answers unpaid: the balance starts at 0 and no app code raises it.
 */
package cn.waps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

public class AppConnect {

	private static AppConnect instance;

	private int adForeColor = Color.BLACK;
	private int points;

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void setAdForeColor(int color) {
		adForeColor = color;
	}

	int getAdForeColor() {
		return adForeColor;
	}

	/** Nothing is reported by the stand-in. */
	public void setCrashReport(boolean report) {
	}

	/** No ad service to ask. */
	public void initAdInfo() {
	}

	/** The quit pop-up needs no preparation here; QuitPopAd builds it when shown. */
	public void initPopAd(Context context) {
	}

	/** Nothing is held open by the stand-in. */
	public void close() {
	}

	public void showOffers(Context context) {
		context.startActivity(new Intent(context, OffersWebView.class));
	}

	public void showTuanOffers(Context context) {
		showOffers(context);
	}

	public void showMore(Context context) {
		showOffers(context);
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("points", points);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > points) {
			notifier.getUpdatePointsFailed("Not enough points: " + points + " < " + amount);
			return;
		}
		points -= amount;
		notifier.getUpdatePoints("points", points);
	}
}
