/*
 * Holds one shared, lazily created instance whose public fields carry the chapter list and the
 * intro and summary video addresses, which stay null until set.
 */
package com.lannemex.niywdbook.model;

import java.util.ArrayList;
import java.util.List;

public class AppModelLocator {

	private static AppModelLocator _instance;
	
	public List<Chapter> videoList = new ArrayList<Chapter>();
	public String introVideo = null;
	public String summaryVideo = null;
	
	private AppModelLocator() {}
	
	public static synchronized AppModelLocator getInstance() {
		if (_instance == null) {
			_instance = new AppModelLocator();
		}
		return _instance;
	}
}
