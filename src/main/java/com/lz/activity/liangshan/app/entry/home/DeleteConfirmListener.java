/*
 * Deletes the favourites selected in FavouriteSection's adapter once the user confirms.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.content.DialogInterface;
import android.widget.Toast;

class DeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final DeleteButtonClickListener owner;

    DeleteConfirmListener(DeleteButtonClickListener deletebuttonclicklistener)
    {
        owner = deletebuttonclicklistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // owner.owner is the FavouriteSection. Nothing happens until its view has been built and
        // the adapter exists.
        if(owner.owner.adapter != null)
        {
            int j = owner.owner.adapter.deleteSelected();
            // A count of zero shows one fixed notice and a count of one shows another. Any other
            // count shows none.
            if(j == 0)
                Toast.makeText(owner.owner.context, "\u6CA1\u6709\u9009\u4E2D\u4EFB\u4F55\u6761\u76EE\uFF0C\u8BF7\u9009\u62E9\u540E\u518D\u8FDB\u884C\u5220\u9664\uFF01", 200).show();
            else
            if(j == 1)
                Toast.makeText(owner.owner.context, "\u5220\u9664\u6210\u529F\uFF01", 200).show();
        }
    }
}
