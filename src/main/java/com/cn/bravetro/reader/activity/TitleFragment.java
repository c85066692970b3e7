/*
 * Fragment showing the paged list of titles, with all list work handed to a ReaderPageController
 * made in the constructor. On first inflation the ad container, arrows, page label and list are
 * bound to the controller under the title-list type, with null for the views this page lacks, and
 * the title pages are loaded then. Each resume refreshes the view and then binds listeners through
 * the controller, and the current title page is saved whenever the view is destroyed.
 */
package com.cn.bravetro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.bravetro.helper.R;

public final class TitleFragment extends Fragment {

    //program's root view
    private View rootView;
    /**
     * Created with the fragment, so it already exists when onCreateView or refresh is called.
     */
    public ReaderPageController presenter;

    public static TitleFragment newInstance(){
        TitleFragment fragment = new TitleFragment();
        return fragment;
    }

    /**
     * Forwards straight to the controller; it does not check whether bindViews has run.
     */
    public final void refresh() {
        this.presenter.refreshView();
    }

    public TitleFragment() {
        presenter = new ReaderPageController();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("TitleFragment", "onCreateView");
        // A kept root view is detached from its old parent and returned as is, so bindViews and
        // loadTitlePages run only on the first inflation.
        if(this.rootView != null){
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if(parent != null)
				parent.removeView(this.rootView);
		}else{
            this.rootView = inflater.inflate(R.layout.reader_title, container, false);
			
			RelativeLayout adContainer =(RelativeLayout) this.rootView.findViewById(R.id.title_adcontainer2);
            ImageView prevArrow = (ImageView) this.rootView.findViewById(R.id.title_left);
            ImageView nextArrow = (ImageView) this.rootView.findViewById(R.id.title_right);
            TextView pagesView = (TextView)this.rootView.findViewById(R.id.title_pages);
            ListView listView = (ListView) this.rootView.findViewById(R.id.title_list);

			this.presenter.bindViews(ReaderPageController.READER_TYPE_TITLE_LIST, this, getActivity(), adContainer, null, pagesView, null, null, prevArrow, null, null, null, null, nextArrow, null, null, null, listView);
            this.presenter.loadTitlePages();
        }
		return this.rootView;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("TitleFragment", "onAttach");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TitleFragment", "onCreate");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("TitleFragment", "onActivityCreated");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.d("TitleFragment", "onStart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("TitleFragment", "onResume");
        // The view is refreshed before listeners are bound, on every resume.
        this.presenter.refreshView();
        this.presenter.bindListeners();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("TitleFragment", "onPause");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("TitleFragment", "onStop");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Log.d("TitleFragment", "onDestroyView");
        // Saving here rather than in onDestroy stores the page each time the view is torn down,
        // including when only the view goes while the fragment stays.
        this.presenter.saveTitlePage();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("TitleFragment", "onDestroy");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.d("TitleFragment", "onDetach");
    }

}
