package com.lannemex.niywdbook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lannemex.niywdbook.fragments.AboutAuthorFragment;
import com.lannemex.niywdbook.fragments.FacebookFragment;
import com.lannemex.niywdbook.fragments.MoreFragment;
import com.lannemex.niywdbook.fragments.MoreResourcesFragment;

/**
 * Hosts the More menu. Each sub-screen replaces the menu on the back stack, so Back returns to it.
 */
public class MoreActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fragment_container, new MoreFragment());
		ft.commit();
	}

	public void addAboutTheAuthorFragment() {
		addSubScreen(new AboutAuthorFragment());
	}

	public void addMoreResourcesFragment() {
		addSubScreen(new MoreResourcesFragment());
	}

	public void addFacebookPageFragment() {
		addSubScreen(new FacebookFragment());
	}

	/**
	 * Shows or hides the header's author info button. It shares a frame with its word, so the
	 * frame takes the visibility.
	 */
	public void hideButtons(int visibility) {
		View infoButton = findViewById(R.id.button_author_info);
		((View) infoButton.getParent()).setVisibility(visibility);
	}

	private void addSubScreen(Fragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_container, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
	}
}
