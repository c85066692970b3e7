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

/**
 * Title list page whose paging and list logic are delegated to the controller.
 */
public final class TitleFragment extends Fragment {

    //program's root view
    private View rootView;
    public ReaderPageController presenter;

    public static TitleFragment newInstance(){
        TitleFragment fragment = new TitleFragment();
        return fragment;
    }

    public final void refresh() {
        this.presenter.refreshView();
    }

    public TitleFragment() {
        // The controller exists from construction, so refresh can be called before any view is
        // made.
        presenter = new ReaderPageController();
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        Log.d("TitleFragment", "onCreateView");
        // Keeps one root view across recreations. It is detached from any old parent, because a
        // view cannot have two parents.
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

			// The controller is set up only once, when the root view is first inflated. Nulls mark
			// widgets this page lacks.
			this.presenter.init(7, this, c(), adContainer, null, pagesView, null, null, prevArrow, null, null, null, null, nextArrow, null, null, null, listView);
            this.presenter.loadTitlePages();
        }
		return this.rootView;
    }

    @Override
    public final void a(Activity activity) {
        super.a(activity);
        Log.d("TitleFragment", "onAttach");
    }

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        Log.d("TitleFragment", "onCreate");
    }

    @Override
    public final void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Log.d("TitleFragment", "onActivityCreated");
    }

    @Override
    public final void o() {
        super.o();
        Log.d("TitleFragment", "onStart");
    }

    @Override
    public final void p() {
        super.p();
        Log.d("TitleFragment", "onResume");
        this.presenter.refreshView();
        // The view is refreshed before listeners are bound on every resume.
        this.presenter.bindListeners();
    }

    @Override
    public final void q() {
        super.q();
        Log.d("TitleFragment", "onPause");
    }

    @Override
    public final void r() {
        super.r();
        Log.d("TitleFragment", "onStop");
    }

    @Override
    public final void s() {
        super.s();
        Log.d("TitleFragment", "onDestroyView");
        // The page is saved when the view is destroyed, not when the fragment is destroyed.
        this.presenter.saveTitlePage();
    }

    @Override
    public final void t() {
        super.t();
        Log.d("TitleFragment", "onDestroy");
    }

    @Override
    public final void v() {
        super.v();
        Log.d("TitleFragment", "onDetach");
    }

}
