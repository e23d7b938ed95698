package com.lannemex.niywdbook.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.lannemex.niywdbook.ChaptersActivity;
import com.lannemex.niywdbook.R;
import com.lannemex.niywdbook.VideoAdapter;
import com.lannemex.niywdbook.controller.ChaptersProvider;
import com.lannemex.niywdbook.controller.ChaptersVideoListController;
import com.lannemex.niywdbook.helper.Helper;
import com.lannemex.niywdbook.model.AppModelLocator;
import com.lannemex.niywdbook.model.Chapter;

import java.util.List;

/**
 * Lists chapter videos and caches them in the shared AppModelLocator, so later visits reuse the
 * list.
 */
public class ChapterVideoListFragment extends Fragment {
	
	private AppModelLocator modelLocator = AppModelLocator.getInstance();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (container == null) {
            return null;
		}
		
		return inflater.inflate(R.layout.chapters_video_list_fragment, container, false);
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		
		final ListView videoList = (ListView) getActivity().findViewById(R.id.chapter_video_list);
		videoList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes modelLocator.videoList, which lines up with the adapter because
				// both use the same list.
				Chapter video = modelLocator.videoList.get(position);
				((ChaptersActivity) getActivity()).addChapterDetailVideoListFragment(video);
				
			}
			
		});
	
		boolean hasConnection = Helper.hasConnection(getActivity());
	
		if (hasConnection) {
			
			// An empty cache triggers a fetch, and a non-empty one is shown without a network
			// call. A fetch that returns an empty list leads to another fetch on the next visit.
			if (modelLocator.videoList.size() < 1) {
				
				ChaptersVideoListController controller = new ChaptersVideoListController();
				controller.execute();

    			final ProgressDialog pd = new ProgressDialog(getActivity());
    			pd.setMessage("Please wait...");
    			pd.show();
				
				controller.onResultHandler(new ChaptersProvider() {

					@Override
					public void onReceiveJSONData(List<Chapter> listOfChapterVideo) {

						// Views are updated directly here, so this callback is expected on the UI
						// thread. The failure path posts to it instead. A fragment that has left
						// its activity has no list to fill, and the next visit fetches again.
						if (getActivity() == null) {
							return;
						}
						pd.dismiss();
						
						modelLocator.videoList = listOfChapterVideo;
						
						VideoAdapter adapter = new VideoAdapter(getActivity(), R.layout.list_item, modelLocator.videoList);
						videoList.setAdapter(adapter);
						
					}

					@Override
					public void onFailJSONData(String reason) {

						// On failure the list stays empty and no message is shown; only the dialog
						// is closed. A fragment that has left its activity has no dialog left open.
						if (getActivity() == null) {
							return;
						}
						getActivity().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
								pd.dismiss();
								
							}
							
						});
						
					}
					
				});

			} else {
				
				VideoAdapter adapter = new VideoAdapter(getActivity(), R.layout.list_item, modelLocator.videoList);
				videoList.setAdapter(adapter);
				
			}
			
		} else {
			
			// Offline, the list stays empty even when videoList already holds chapters.
			Helper.showToast("No active internet connection found, please check your setting!", getActivity());
			
		}
		
	}
	
}
