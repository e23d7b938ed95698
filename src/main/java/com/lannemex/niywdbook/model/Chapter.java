package com.lannemex.niywdbook.model;

/**
 * Plain data holder; all fields start null.
 */
public class Chapter {

	public String chpaterId;
	public String chpater;
	public String title;
	public String chapterDescription;
	public String link;
	public String linkText;
	public String type;
	public String iOSURL;
	public String file;
	
	public Chapter() {

	}
}
