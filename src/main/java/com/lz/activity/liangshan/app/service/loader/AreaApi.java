/*
 * Builds a selection list of id/name maps from the categories already held in CategoryRepository,
 * without any network call. The list starts with a fixed id-0 entry followed by one map per stored
 * category, so it only reflects server data after something such as CategoryApi has saved
 * categories.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;
import android.util.Log;

import com.lz.activity.liangshan.app.entry.storage.CategoryRepository;
import com.lz.activity.liangshan.core.db.bean.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaApi extends BaseLoader {

    private static AreaApi instance = new AreaApi();

    private AreaApi(){}

    public static AreaApi getInstance(){
        return instance;
    }

    @Override
    public Object load(Context context, List args) {
        List result = new ArrayList();
        List<Category> categories = CategoryRepository.getInstance().loadCategories();
        // A null repository result gives an empty list without the id-0 entry, while an empty
        // repository list gives a list holding only that entry.
        if(categories!=null){
            Map entity = new HashMap();
            entity.put("id", 0);
            entity.put("name","全部");
            result.add(entity);
            for(Category category : categories){
                Map item = new HashMap();
                item.put("id",category.getId());
                item.put("name",category.getName());
                result.add(item);
            }
            Log.i("DefaultApplicationServiceImpl", "Has recv areas info.");
        }
        return result;
    }
}
