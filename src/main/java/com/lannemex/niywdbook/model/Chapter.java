/*
 * Plain data holder for one chapter entry; every field stays null until assigned.
 */
package com.lannemex.niywdbook.model;

public class Chapter {

	public String chapterId;
	public String chapter;
	public String title;
	public String chapterDescription;
	public String link;
	public String linkText;
	public String type;
	public String androidURL;
	public String file;
	
	public Chapter() {

	}
}
