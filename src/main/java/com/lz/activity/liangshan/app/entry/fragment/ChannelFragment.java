/*
 * Shows one channel as a pull-to-refresh list with a gallery header, keeping one instance per
 * channel and page so a pager gets the same fragment back. getOrCreate builds the fragment with an
 * arguments bundle, and onCreate copies those arguments into fields. onCreateView either inflates
 * the list and starts ChannelListLoadTask, or, when the view already exists, reattaches it and
 * reloads only if no items are shown. ChannelListLoadTask reads the package-visible context,
 * listView and pullToRefreshList fields, which onCreateView sets before starting the first task.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.service.NewsChannelTitle;

import java.util.HashMap;

public class ChannelFragment extends Fragment {
    Context context;
    private String channelId ;
    private String channelName ;
    private NewsChannelTitle channelTitle;
    private MyGalleryParent galleryParent;
    ListView listView = null; 
    /**
     * Kept across onCreateView calls; a non-null value marks that the view was already built and
     * should be reused.
     */
    PullToRefreshListView pullToRefreshList = null ;
    // Fragments cached by channel id and page position
    static HashMap fragmentCache = new HashMap();
    
    /**
     * Looks up the static cache by the channel id with the page index appended as text, so id "12"
     * at index 3 gives key "123". On a miss it creates the fragment, stores the id, name and whole
     * title in its arguments, and caches it, so the instance and its view outlive pager rebuilds.
     */
    static ChannelFragment getOrCreate(
            NewsChannelTitle newschanneltitle, int index) {
       ChannelFragment channelFragment = (ChannelFragment)fragmentCache.get(newschanneltitle.channelId+index);
        if (channelFragment == null) {
        	channelFragment = new ChannelFragment();
            Bundle bundle = new Bundle();
            bundle.putString("channelId", newschanneltitle.channelId);
            bundle.putString("name", newschanneltitle.name);
            bundle.putParcelable("newsChannelTitle", newschanneltitle);
            channelFragment.setArguments(bundle);
            fragmentCache.put(newschanneltitle.channelId+index, channelFragment);
        }
        return channelFragment;
    }
    

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present only on instances made by getOrCreate; without them these fields
        // stay null.
        if(getArguments()!=null){
            Bundle arguments = getArguments();
            channelId = arguments.getString("channelId");
            channelName= arguments.getString("name");
            channelTitle= (NewsChannelTitle) arguments.getParcelable("newsChannelTitle");
        }
    }
   
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated through this wrapper so its views take the StyledIndicators
        // theme.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
                getActivity(), R.style.StyledIndicators);
        // Reuse the existing view, detaching it from its old parent first
        if (pullToRefreshList != null) {
            ViewGroup parent = (ViewGroup) pullToRefreshList.getParent();
            // A view can have only one parent, so the returned view must leave its old container
            // before the fragment machinery adds it again.
            if (parent != null)
                parent.removeView(pullToRefreshList);
            
            // The cast holds because a header was added, so ListView wraps any adapter it is
            // given. A null adapter (before the first load finishes) or an empty wrapped adapter
            // starts a new load.
            HeaderViewListAdapter headerViewListAdapter = ((HeaderViewListAdapter)listView.getAdapter());
            if ( headerViewListAdapter== null || headerViewListAdapter.getWrappedAdapter() == null
                    || headerViewListAdapter.getWrappedAdapter().isEmpty()) {
                 new ChannelListLoadTask(this).execute();
            } 

            return pullToRefreshList;
        }       
        channelId  = getArguments().getString("channelId");

        // Inflated with attachToRoot false because the fragment machinery adds the returned view
        // to the container itself.
        pullToRefreshList= (PullToRefreshListView) LayoutInflater.from(
                contextThemeWrapper).inflate(R.layout.fragment_item_list,container,false);
        context=getActivity();
        listView = pullToRefreshList.getRefreshableView();
        galleryParent = new MyGalleryParent(context);
        // The pager is handed to the gallery only when the container exists and holds a view with
        // that id; otherwise the step is skipped.
        if(container!=null&&container.findViewById(R.id.pager)!=null)
            galleryParent.getGallery().setmPager((ViewPager) container.findViewById(R.id.pager));
        // The header is added before any adapter is set, which yields the HeaderViewListAdapter
        // wrapper that the reuse path and ChannelListLoadTask cast to.
        listView.addHeaderView(galleryParent);
        pullToRefreshList.setOnRefreshListener(new ChannelReloadListener(this));
        listView.setOnItemClickListener(new ChannelTitleClickListener(
				this));
        // First load for this view; the list is filled in the task's onPostExecute on the main
        // thread.
        new ChannelListLoadTask(this).execute();
        return pullToRefreshList;
    }
    public void onResume() {
        super.onResume();
    }
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    
}
