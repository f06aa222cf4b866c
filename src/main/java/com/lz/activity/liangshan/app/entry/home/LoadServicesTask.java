/*
 * Loads the convenience-service data for ServiceFragment off the main thread and fills its
 * district picker, business-circle selector and ad grid. doInBackground asks the
 * AdvertisementQuery service for the default map and caches it under "servicesDatas".
 * onPostExecute reads the map's "areas", "advers" and "stores" lists. A progress indicator is
 * shown before the work and hidden on completion or cancellation.
 */
package com.lz.activity.liangshan.app.entry.home;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.module.RepositoryProvider;
import com.lz.activity.liangshan.app.entry.adapter.ClassificationAdsAdapter;
import com.lz.activity.liangshan.app.service.AdvertisementItem;
import com.lz.activity.liangshan.app.service.BussinessCicle;
import com.lz.activity.liangshan.app.service.District;
import com.lz.activity.liangshan.app.service.StoreItem;
import com.lz.activity.liangshan.core.service.query.AdvertisementQuery;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LoadServicesTask extends AsyncTask
{

    final ServiceFragment owner;

    LoadServicesTask(ServiceFragment servicefragment)
    {
        owner = servicefragment;
    }

    protected Map fetchServices(Void... avoid)
    {
        Logger.logDebug("LoadConvenientServiceDatasTask-doInBackground()");
        // Passes null as the second argument to queryDefault. The result is stored in the
        // fragment's data store before returning, even when it is null.
        Map result = ((AdvertisementQuery)((RepositoryProvider)ServiceLocator.getInstance().findByClass(RepositoryProvider.class)).getServiceManager().getService(AdvertisementQuery.class)).queryDefault(owner.context, (String)null);
        owner.dataStore.getCache().put("servicesDatas", result);
        return result;
    }

    protected void onCancelled()
    {
        // Hides the progress shown in onPreExecute so a cancelled load does not leave it on
        // screen.
        FileUtils.hideLoadProgress();
    }

    protected void showServices(Map map)
    {
        Logger.logDebug("LoadConvenientServiceDatasTask-onPostExecute()");
        FileUtils.hideLoadProgress();
        if(map == null)
        {
            // The shared counter only moves from 0 to 1; later failures leave it at 1.
            if(ServiceFragment.counter == 0)
                ServiceFragment.counter++;
            // A failed load reports no data when the network is up, and no network otherwise.
            if(FileUtils.isNetworkAvailable(owner.context))
            {
                ToastUtil.showToast(owner.context, R.string.noDatasError);
                return;
            } else
            {
                ToastUtil.showToast(owner.context, R.string.nonet);
                return;
            }
        }
        if(map.size() == 0)
        {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(owner.context, owner.context.getString(R.string.noDatasError), 0).show();
            return;
        }
        owner.adverList = (List)map.get("areas");
        if(owner.adverList != null && owner.adverList.size() > 0)
        {
            owner.districtPicker.setDistricts(owner.adverList);
            for(int i = 0; i < owner.adverList.size(); i++)
            {
                District district = (District)owner.adverList.get(i);
                // The district with id -1 seeds the circle selector with itself and its first
                // business circle, so that district must have at least one circle. Only the first
                // match is used.
                if(district.id == -1)
                {
                    owner.circleSelectView.setTag(R.id.DistrictTag, district);
                    BussinessCicle bussiniesscicle = (BussinessCicle)district.businessCircles.get(0);
                    owner.circleSelectView.setTag(R.id.BussinessCicleTag, bussiniesscicle);
                    owner.circleSelectView.setText("\u5546\u4E1A\u5708");
                    break;
                }
            }

        }
        owner.shopList = (List)map.get("advers");
        owner.productList = (List)map.get("stores");
        owner.serviceList = new ArrayList();
        // Each store becomes an AdvertisementItem that holds only its name and small picture. The
        // "stores" entry must be present for this loop to run.
        for(int j = 0; j < owner.productList.size(); j++)
        {
            AdvertisementItem advertisementitem = new AdvertisementItem();
            advertisementitem.name = ((StoreItem)owner.productList.get(j)).name;
            advertisementitem.smallPic = ((StoreItem)owner.productList.get(j)).smallPic;
            owner.serviceList.add(advertisementitem);
        }

        owner.adsAdapter = new ClassificationAdsAdapter(owner.context, owner.shopList);
        owner.serviceGrid.setAdapter(owner.adsAdapter);
    }

    protected void onPreExecute()
    {
        Logger.logDebug("LoadConvenientServiceDatasTask-onPreExecute()");
        FileUtils.showLoadProgress();
    }

    /**
     * Runs fetchServices on the worker thread. onPostExecute then passes its map to showServices
     * on the main thread.
     */
    protected Object doInBackground(Object aobj[])
    {
        return fetchServices();
    }

    protected void onPostExecute(Object obj)
    {
        showServices((Map)obj);
    }
}
