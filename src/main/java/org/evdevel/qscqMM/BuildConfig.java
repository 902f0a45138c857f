package org.evdevel.qscqMM;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
