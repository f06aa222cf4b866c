/*
 * Handler for user-info messages aimed at the login list fragment: what 0 carries a JSONObject
 * response, and what 1 carries a Bitmap.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler extends Handler
{
    final LoginListFragment loginFragment;

    UserInfoHandler(LoginListFragment loginFragment)
    {
        super();
        this.loginFragment = loginFragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Messages with any other what value fall through and are ignored.
        if (msg.what == 0)
        {
            JSONObject response = (JSONObject) msg.obj;
            // Checking has first keeps getString from throwing for a missing nickname key.
            if (response.has("nickname"))
            {
                try
                {
                    response.getString("nickname");
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        } else if (msg.what == 1)
        {
            Bitmap bitmap = (Bitmap) msg.obj;
        }
    }
}
