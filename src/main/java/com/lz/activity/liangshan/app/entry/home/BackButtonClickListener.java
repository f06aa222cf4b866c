/*
 * Closes the favourites screen by removing FavouriteSection's content view from its container. The
 * section's contentView field still refers to the view afterwards.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.view.View;

class BackButtonClickListener
    implements android.view.View.OnClickListener
{

    final FavouriteSection owner;

    BackButtonClickListener(FavouriteSection favouritesection)
    {
        owner = favouritesection;
    }

    public void onClick(View view)
    {
        owner.container.removeView(owner.contentView);
    }
}
