package android.kaden.crazyenglish;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
