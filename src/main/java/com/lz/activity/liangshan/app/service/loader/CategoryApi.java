/*
 * Refreshes the categories from the server and returns them as a selection list. load fetches the
 * category XML, parseCategories saves each parsed category into CategoryRepository, and load then
 * reads the repository back and builds id/name maps with a leading id-0 entry. Because the list
 * comes from the repository, a failed request still returns whatever categories were stored
 * earlier. AreaApi reads the same repository.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;
import android.util.Xml;

import com.lz.activity.liangshan.app.entry.storage.CategoryRepository;
import com.lz.activity.liangshan.core.db.bean.Category;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpException;
import com.lz.activity.liangshan.network.HttpFetcher;
import com.lz.activity.liangshan.network.ServerConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CategoryApi extends BaseLoader {

    private static CategoryApi instance = new CategoryApi();

    private CategoryApi(){}

    public static CategoryApi getInstance(){
        return instance;
    }

    @Override
    public Object load(Context context, List args) {
        // The provider is looked up in ServiceLocator, and if none is found the factory singleton
        // is used and registered there.
        ConnectionProvider provider = (ConnectionProvider) ServiceLocator.getInstance().findByClass(
                ConnectionProviderFactory.class);

        if (provider == null) {
            provider = ConnectionProviderFactory.getInstance();
            ServiceLocator.getInstance().register(provider);
        }

        HttpFetcher client = provider.getClient();
        InputStream stream = null;
        try{
            String connectUrl = "/wendao/nav/queryCategoryAction.action";
            // FileUtils.fillHashPlaceholders is applied to the path alone, with args, and the
            // server URL is prepended afterwards.
            stream = client.getStream(ServerConfig.getServerUrl() + FileUtils.fillHashPlaceholders(connectUrl, args));
            // Parsing runs before the stream is closed. Errors from fetching, parsing or closing
            // are printed and swallowed, so the repository read below always runs.
            parseCategories(stream);
            if (stream != null) {
                stream.close();
            }
        }catch (HttpException e) {
            e.printStackTrace();
        }catch (RuntimeException ex){
            ex.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Every call returns a list, never null. It is empty when the repository returns null, and
        // otherwise holds the id-0 entry first, then one map per stored category in the order the
        // repository returns them.
        List result = new ArrayList();
        List<Category> categories = CategoryRepository.getInstance().loadCategories();
        if(categories!=null){
            Map entity = new HashMap();
            entity.put("id", 0);
            // This label has inner spaces, while AreaApi uses the same text without them.
            entity.put("name","全    部");
            result.add(entity);
            for(Category category : categories){
                Map item = new HashMap();
                item.put("id",category.getId());
                item.put("name",category.getName());
                result.add(item);
            }
        }
        return result;
    }

    // parses the category XML and saves every category in the repository
    public void parseCategories(InputStream stream) throws IOException, XmlPullParserException {
        // A null stream is a no-op, so nothing is saved and load falls back on the categories
        // stored before.
        if(stream!= null){
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, "utf-8");
            // The parser is walked event by event until END_DOCUMENT. Only START_TAG and END_TAG
            // are handled, and the text of id and name is read through nextText.
            int eventType = parser.getEventType();
            List<Category> list = null;
            Category category = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if (tag.equals("list")) {
                            list = new ArrayList<Category>();
                        } else if (tag.equals("category")) {
                            // Each category tag starts a fresh Category, which the following id
                            // and name tags fill in.
                            category = new Category();

                        } else if (tag.equals("id")) {
                            // The id text must be a decimal integer. Otherwise Integer.valueOf
                            // throws NumberFormatException, which stops parsing and is caught as a
                            // RuntimeException in load.
                            category.setId(Integer.valueOf(parser.nextText()));
                        } else if (tag.equals("name")) {
                            category.setName(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String tag2 = parser.getName();
                        if (tag2.equals("category")) {
                            // Categories are saved one at a time on their closing tag, so any
                            // closed before a parse error stay in the repository.
                            CategoryRepository.getInstance().saveCategory(category);
                            list.add(category);
                        } else if (tag2.equals("list")) {

                        }
                        break;
                }
                // nextText already leaves the parser on the end tag of id or name, so next moves
                // on past that element.
                eventType = parser.next();
            }
        }
    }
}
