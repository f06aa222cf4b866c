/*
 * Supplies one page per channel title held by NewsMainFragment. It reads the titles list on every
 * call, so a newly assigned list takes effect after refresh. Type 2 titles map to cached
 * ChannelFragment instances; other types map to ChannelListFragment instances built from the same
 * channel id, name and position.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lz.activity.liangshan.app.service.NewsChannelTitle;

class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    final NewsMainFragment fragment;

    public ChannelPagerAdapter(NewsMainFragment mainframenet,
            FragmentManager fragmentmanager) {
        super(fragmentmanager);
        fragment = mainframenet;
    }

    /**
     * Makes the pager re-read getCount and its pages after NewsMainFragment replaces titles.
     */
    public void refresh(){
        this.notifyDataSetChanged();
    }
    
    public int getCount() {
        return fragment.titles != null ? fragment.titles.size() : 0;
    }

    public Fragment getItem(int i) {
        if (fragment.titles == null){
        	 return null;
        }
        NewsChannelTitle newschanneltitle = (NewsChannelTitle)fragment.titles.get(i);
        // Channels of type 2 get their own fragment; others show a plain list
        if (newschanneltitle.type == 2){
             return ChannelFragment.getOrCreate(newschanneltitle,i);
        }else{
             ChannelListFragment channelListFragment = ChannelListFragment.getInstance(
                    newschanneltitle.channelId,
                    newschanneltitle.name,
                    i,
                    ChannelSourceType.channel);
             return channelListFragment;
        } 
    }

    /**
     * The index is taken modulo the list size; with 5 titles, position 7 reads title 2.
     */
    public CharSequence getPageTitle(int i) {
        return fragment.titles != null ? ((NewsChannelTitle)fragment.titles
                .get(i % fragment.titles.size())).name : null;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

}
