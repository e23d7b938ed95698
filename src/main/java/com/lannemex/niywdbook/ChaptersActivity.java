/*
 * Hosts the chapter screens in a single container and swaps fragments into it. On creation a
 * stored subscription flag picks the start screen: the chapter video list when the flag is 1, the
 * intro video otherwise. Each public add method replaces whatever fragment currently fills
 * chapters_fragment_container. Only the chapter detail screen is put on the back stack, so back
 * from any other screen leaves the activity.
 */
package com.lannemex.niywdbook;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.lannemex.niywdbook.fragments.ChapterVideoDetailFragment;
import com.lannemex.niywdbook.fragments.ChapterVideoListFragment;
import com.lannemex.niywdbook.fragments.EmailAuthenticationFragment;
import com.lannemex.niywdbook.fragments.IntroVideoFragment;
import com.lannemex.niywdbook.fragments.SummaryVideoFragment;
import com.lannemex.niywdbook.helper.PersistenceManager;
import com.lannemex.niywdbook.model.Chapter;

public class ChaptersActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chapters);
		int hasSubscribe = PersistenceManager.getDataBySharePreference(getApplicationContext());
		// Any value other than exactly 1 leads to the intro video, including whatever the store
		// returns when nothing was saved.
		if(hasSubscribe==1){
			addChapterVideoListFragment();
		}else{
			this.addIntroVideoFragment();
		}
	}
	
	public void addIntroVideoFragment() {
		IntroVideoFragment fragment = new IntroVideoFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.chapters_fragment_container, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
		
	}
	
	public void addSummaryVideoFragment(){
		SummaryVideoFragment fragment = new SummaryVideoFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.chapters_fragment_container, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}
	
	public void addEmailAuthenticationFragment(){
		EmailAuthenticationFragment fragment = new EmailAuthenticationFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.chapters_fragment_container, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}
	
	
	public void addChapterVideoListFragment() {
		ChapterVideoListFragment fragment = new ChapterVideoListFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.chapters_fragment_container, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.commit();
	}
	
	/**
	 * A null chapter is ignored and the current screen stays. Otherwise the chapter is set on the
	 * detail fragment before the transaction commits, so it is in place before the fragment is
	 * shown.
	 */
	public void addChapterDetailVideoListFragment(Chapter chapter) {
		if (chapter != null) {
			ChapterVideoDetailFragment fragment = new ChapterVideoDetailFragment();
			fragment.chapter = chapter;
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.chapters_fragment_container, fragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			// Back then returns to the fragment that was replaced, such as the chapter list,
			// instead of leaving the activity.
			ft.addToBackStack(null);
			ft.commit();
		}
	}
}
