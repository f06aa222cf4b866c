/*
 * Asks for confirmation before the selected favourites are deleted.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.app.AlertDialog;
import android.view.View;

class DeleteButtonClickListener
    implements android.view.View.OnClickListener
{

    final FavouriteSection owner;

    DeleteButtonClickListener(FavouriteSection favouritesection)
    {
        owner = favouritesection;
    }

    public void onClick(View view)
    {
        (new AlertDialog.Builder(owner.context)).setTitle("\u6E29\u99A8\u63D0\u793A").setMessage("\u786E\u8BA4\u5220\u9664\u6240\u9009\u6536\u85CF\uFF1F").setPositiveButton("\u786E\u5B9A", new DeleteConfirmListener(this)).setNegativeButton("\u53D6\u6D88", null).show();
    }
}
