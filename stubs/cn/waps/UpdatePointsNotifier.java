/*
 * Stand-in for the WAPS ad SDK (no registry serves it): the callback through which AppConnect
 * reports the points balance.
 */
package cn.waps;

public interface UpdatePointsNotifier {

	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
