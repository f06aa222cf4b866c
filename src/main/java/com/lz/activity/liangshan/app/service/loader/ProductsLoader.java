/*
 * Loads the list of papers for the device's serial id, preferring the server and falling back to
 * the local database. The SharedPreferences in params[0] supplies the serial id, which fills the
 * query URL. The response is parsed by PlateListParser.parseConfig, saved through
 * ProductRepository, and returned as a map whose "products" entry holds the Paper list. The map is
 * rebuilt from PaperDao and the category and area id repositories only when the network step
 * throws or yields no stream. A reachable server with an empty answer therefore does not trigger
 * the fallback.
 */
package com.lz.activity.liangshan.app.service.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.lz.activity.liangshan.app.entry.storage.AreaIdRepository;
import com.lz.activity.liangshan.app.entry.storage.AreaRepository;
import com.lz.activity.liangshan.app.entry.storage.CategoryIdRepository;
import com.lz.activity.liangshan.app.entry.storage.CategoryRepository;
import com.lz.activity.liangshan.app.entry.storage.PaperDao;
import com.lz.activity.liangshan.app.entry.storage.ProductRepository;
import com.lz.activity.liangshan.app.entry.factory.PlateListParser;
import com.lz.activity.liangshan.core.db.bean.Area;
import com.lz.activity.liangshan.core.db.bean.Category;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.Logger;
import com.lz.activity.liangshan.core.util.ServiceLocator;
import com.lz.activity.liangshan.network.ServerConfig;
import com.lz.activity.liangshan.network.ConnectionProvider;
import com.lz.activity.liangshan.network.ConnectionProviderFactory;
import com.lz.activity.liangshan.network.HttpFetcher;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据序列号查询报纸信息
 * 
 * 通过网络获取报纸信息，获取失败时读取本地数据库
 *
 */
public class ProductsLoader extends BaseLoader {

	private static ProductsLoader instance = new ProductsLoader();

	/**
	 * Prohibit other classes invoke this instance literal.
	 */
	private ProductsLoader() {
	}

	public static ProductsLoader getInstance() {
		return instance;
	}
	
	@Override
	public Object load(Context context, List params) {
		SharedPreferences pf = (SharedPreferences) params.get(0);
		// A missing preference falls back to "0", which is still sent to the server as the serial
		// value.
		String serialId = pf.getString("serial_id", "0");
		ConnectionProvider cp = (ConnectionProvider) ServiceLocator
				.getInstance().findByClass(ConnectionProviderFactory.class);
		if (cp == null) {
			cp = ConnectionProviderFactory.getInstance();
			ServiceLocator.getInstance().register(cp);
		}
		HttpFetcher httpFetcher = cp.getClient();
		InputStream in = null;
		Object results = null;
		Map<String, Object> productMap = null;
		try {
			List regionIds = new ArrayList();
			regionIds.add(serialId);
			// The single # in the query string is replaced by the serial id taken from regionIds.
			String path = FileUtils.fillHashPlaceholders(ServerConfig.getServerUrl()
					+ "/wendao/custombuilt/queryProductsByCustomerCodeAction.action?customerCode=liangshan&serialInfo=#", regionIds);
			in = httpFetcher.getStream(path);
			if (in != null) {
				PlateListParser ph = PlateListParser.getInstance();
				Map products = ph.parseConfig(in);
				in.close();
				// Saving is best-effort: a storage failure is logged and the freshly parsed
				// products are still returned.
				try {
					ProductRepository repository = ProductRepository.getInstance();
					repository.saveProductInfo(context, products);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// From here results will be a non-null map, so the database fallback below is
				// skipped even if the parse gave nothing.
				productMap = new HashMap<String, Object>();
				if (products != null && products.size() != 0) {
					List productArray = (List)products.get("products");
					// A parsed map without a "products" key returns an empty map at once, skipping
					// the rest of the method.
					if (productArray == null)
						return productMap;
					// Each Paper's display fields are copied into a map keyed itemTitle, itemId
					// and so on.
					for (Paper product : (List<Paper>) productArray) {
						Map<String, Object> productMapInfo = new HashMap<String, Object>();
						productMapInfo.put("itemTitle", product.getName());
						productMapInfo.put("itemVersionId", product.getVersionId());
						productMapInfo.put("itemVersionName", product.getVersionName());
						productMapInfo.put("itemId", product.getId());
						productMapInfo.put("itemLogoUrl", product.getLogoPath());
						productMapInfo.put("itemImgUrl", product.getImgPath());
						productMapInfo.put("itemPages", product.getPlateNum());
						productMapInfo.put("itemIsMagic", product.getType());
						productMapInfo.put("itemHeadline", product.getSummary());
						
						// Category names and ids are joined with commas and no trailing separator;
						// two categories with ids 4 and 9 give itemCategoryIds "4,9".
						List categoryList = product.getCategorys();
						if (categoryList != null) {
							StringBuffer categoryIds = new StringBuffer();
							StringBuffer categoryNames = new StringBuffer();
							for (int i = 0; i < categoryList.size(); i++) {
								Category category = (Category) categoryList
										.get(i);
								// getId returns an int here, whereas the fallback path works with
								// String ids.
								int categoryId = category.getId();
								if (i != categoryList.size() - 1) {
									categoryNames.append(category.getName()
											+ ",");
									categoryIds.append(categoryId + ",");
								} else {
									categoryNames.append(category
											.getName());
									categoryIds.append(categoryId);
								}
							}
							productMapInfo.put("itemCategoryIds", categoryIds
									.toString());
							productMapInfo.put("itemCategory", categoryNames
									.toString());
						}
	
						// Areas are joined the same way as categories; for example, one area with
						// id 3 gives itemAreaIds "3" with no comma.
						List areaList = product.getAreas();
						if (areaList != null) {
							StringBuffer areaIds = new StringBuffer();
							StringBuffer areaNames = new StringBuffer();
							for (int i = 0; i < areaList.size(); i++) {
								Area area = (Area) areaList.get(i);
								if (i != areaList.size() - 1) {
									areaNames.append(area.getName()
											+ ",");
									areaIds.append(area.getId()
											+ ",");
								} else {
									areaNames.append(area.getName());
									areaIds.append(area.getId());
								}
							}
							productMapInfo.put("itemAreaIds", areaIds.toString());
							productMapInfo.put("itemArea", areaNames.toString());
						}
						productMapInfo.put("itemChanged", "false");
					}
					productMap.put("products", productArray);
				}
				results = productMap;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in the network block, including the parse or a cast, ends up here and
			// leaves results null, which selects the database path.
			Logger.logWarn("Send load home action failure.");
		}
		
		if (results == null) {
			// The fallback rebuilds the same structure from papers already stored locally and
			// always yields a non-null map, which is empty when PaperDao returns null.
			productMap = new HashMap<String, Object>();
			List productArray = PaperDao.getInstance()
					.getAllPapers();
			if (productArray != null) {
				for (Paper product : (List<Paper>) productArray) {
					Map<String, Object> productMapInfo = new HashMap<String, Object>();
					productMapInfo.put("itemTitle", product.getName());
					productMapInfo.put("itemVersionId", product.getVersionId());
					productMapInfo.put("itemVersionName", product.getVersionName());
					productMapInfo.put("itemId", product.getId());
					productMapInfo.put("itemLogoUrl", product.getLogoPath());
					productMapInfo.put("itemImgUrl", product.getImgPath());
					productMapInfo.put("itemPages", product.getPlateNum());
					productMapInfo.put("itemIsMagic", product.getType());
					productMapInfo.put("itemHeadline", product.getSummary());
					
					// Locally only the ids of a paper's categories are stored; each is parsed as
					// an int and resolved to its name through CategoryRepository.
					List categoryIds = CategoryIdRepository
							.getInstance().queryCategoryIds(product.getId());
					if (categoryIds != null) {
						StringBuffer containCategoryIds = new StringBuffer();
						StringBuffer containCategorys = new StringBuffer();
						for (int i = 0; i < categoryIds.size(); i++) {
							// Ids come back as Strings; a non-numeric one makes Integer.parseInt
							// throw, and since this path is outside any try the exception reaches
							// the caller.
							String categoryId = (String)categoryIds.get(i);
							Category category = new Category();
							category.setId(Integer.parseInt(categoryId));
							if (i != categoryIds.size() - 1) {
								containCategorys.append(CategoryRepository
										.getInstance().findCategory(category).getName()
										+ ",");
								containCategoryIds.append(categoryId + ",");
							} else {
								containCategorys.append(CategoryRepository
										.getInstance().findCategory(category).getName());
								containCategoryIds.append(categoryId);
							}
						}
						productMapInfo.put("itemCategoryIds",
								containCategoryIds.toString());
						productMapInfo.put("itemCategory",
								containCategorys.toString());
					}
					// Area ids are resolved to names through AreaRepository and joined with commas
					// like the category ids.
					List areaIds = AreaIdRepository
							.getInstance().queryAreaIds(product.getId());
					if (areaIds != null) {
						StringBuffer containAreaIds = new StringBuffer();
						StringBuffer containAreas = new StringBuffer();
						for (int i = 0; i < areaIds.size(); i++) {
							String areaId = (String)areaIds.get(i);
							Area area = new Area();
							area.setId(Integer.parseInt(areaId));
							if (i != areaIds.size() - 1) {
								containAreas.append(AreaRepository
										.getInstance().findArea(area).getName()
										+ ",");
								containAreaIds.append(areaId + ",");
							} else {
								containAreas.append(AreaRepository
										.getInstance().findArea(area).getName());
								containAreaIds.append(areaId);
							}
						}
						productMapInfo.put("itemAreaIds", containAreaIds
								.toString());
						productMapInfo
								.put("itemArea", containAreas.toString());
					}
					productMapInfo.put("itemChanged", "false");
				}
				// The "products" key is only set when PaperDao returned a list.
				productMap.put("products", productArray);
			}
			results = productMap;
		}
		return results;
	}
}
