/*
 * Keeps newspaper records in the wendaoPaper table through a single shared PaperDao. Queries build
 * each Paper from a row by column position, so each SELECT's column order must match the Paper
 * constructor's argument order. Writes pass a list of values whose entries line up one to one, in
 * order, with the '#' marks in the SQL text. Text values go into quoted slots after their single
 * quotes are doubled. savePaper inserts an unknown id or updates a known one whose main fields
 * changed, and updatePaper also records the paper's area, category and topic links.
 */
package com.lz.activity.liangshan.app.entry.storage;

import android.database.Cursor;

import com.lz.activity.liangshan.core.db.DbOperator;
import com.lz.activity.liangshan.core.db.bean.Area;
import com.lz.activity.liangshan.core.db.bean.Category;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.db.bean.PaperCategory;
import com.lz.activity.liangshan.core.db.bean.PaperPlate;
import com.lz.activity.liangshan.core.db.bean.PaperTopic;
import com.lz.activity.liangshan.core.db.bean.Subject;
import com.lz.activity.liangshan.core.db.sqlite.DbHelper;
import com.lz.activity.liangshan.core.util.FileUtils;
import com.lz.activity.liangshan.core.util.ServiceLocator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaperDao {
    /**
     * Created when the class loads, and the database is looked up at that moment.
     */
    private static PaperDao instance = new PaperDao();
    /**
     * Resolved once, when the singleton is built. If DbHelper is not registered in ServiceLocator
     * by then, this stays null and every method returns null or does nothing.
     */
    private DbOperator database = (DbOperator) ServiceLocator.getInstance().findByClass(DbHelper.class);

    private PaperDao() {
    }

    public static PaperDao getInstance() {
        return instance;
    }

    /**
     * Doubles each single quote, so it's becomes it''s and stays inside one '...' literal. A null
     * value is passed through as null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns null, never an empty list, when there is no database, no cursor or no matching row.
     * categoryId goes into an unquoted slot.
     */
    public List getPapersByCategory(String categoryId) {
        if (database == null) {
            return null;
        }
        List params = new ArrayList();
        params.add(categoryId);
        Cursor cursor = database.rawQueryWithArgs("SELECT *  FROM wendaoPaper WHERE categoryid=#   ", params);
        if (cursor == null) {
            return null;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        List papers = null;
        try {
            papers = new ArrayList();
            // The table's columns must be in the same order as the INSERT column list: id at 0,
            // updateTime at 4 (parsed by FileUtils.parseDateTime), categoryid at 17 and orderId at
            // 18.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                papers.add(new Paper(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), FileUtils.parseDateTime(cursor.getString(4)), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getInt(13), cursor.getInt(14), cursor.getInt(15), cursor.getString(16), cursor.getInt(17), cursor.getInt(18)));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return papers;
    }

    /**
     * Does nothing for a null paper or when there is no database. The decision rests on findPaper,
     * so only the id identifies a paper.
     */
    public void savePaper(Paper paper) {
        if (database != null && paper != null) {
            Paper old = findPaper(paper);
            if (old == null) {
                List query = new ArrayList();
                query.add("" + paper.getId());
                query.add(quoteLiteral(paper.getName()));
                query.add(quoteLiteral(paper.getLogoPath()));
                query.add(quoteLiteral(paper.getImgPath()));
                query.add(quoteLiteral(FileUtils.formatDateTime(new Date())));
                query.add(quoteLiteral(paper.getVersionId()));
                query.add(quoteLiteral(paper.getVersionName()));
                query.add("" + paper.getPay());
                query.add(quoteLiteral(paper.getVolumePrice()));
                query.add(quoteLiteral(paper.getMonthPrice()));
                query.add(quoteLiteral(paper.getQuarterPrice()));
                query.add(quoteLiteral(paper.getSemiyearlyPrice()));
                query.add(quoteLiteral(paper.getYearPrice()));
                query.add("" + paper.getIsExistRegion());
                query.add("" + paper.getPlateNum());
                query.add("" + paper.getType());
                query.add(quoteLiteral(paper.getSummary()));
                // A paper with no category is stored with categoryid 0.
                if (paper.getCategory() == null) {
                    query.add("0");
                } else {
                    query.add("" + paper.getCategory().getId());
                }
                query.add("" + paper.getOrderId());
                // Nineteen list entries fill nineteen marks. Text fields sit in quoted slots, and
                // numbers such as id, pay, plateNum and orderId sit in bare ones. updateTime is
                // always the current time, not a value from the paper. Only the paper row is
                // written, and link rows are written only by updatePaper.
                database.execSqlWithArgs("INSERT INTO wendaoPaper (id,name,logoPath,imgPath,updateTime,versionId,versionName,pay,volumePrice,monthPrice,quarterPrice,semiyearlyPrice,yearPrice,isExistRegion,plateNum,type,summary,categoryid,orderId) VALUES (#,'#','#','#','#','#','#', #, '#', '#', '#', '#', '#', #, #, #, '#',#,#)", query);
            } else if (!old.getName().equals(paper.getName()) || !old.getLogoPath().equals(paper.getLogoPath()) || !old.getImgPath().equals(paper.getImgPath()) || !old.getVersionName().equals(paper.getVersionName())) {
                updatePaper(paper);
            }
        }
    }

    /**
     * Clears only wendaoPaper. Area, category and topic link rows are not touched here.
     */
    public void deleteAll() {
        if (database != null) {
            database.execSql("DELETE FROM wendaoPaper");
        }
    }

    /**
     * Overwrites every column of the row with this id and stamps updateTime with the current time.
     * The id is added last because it fills the WHERE mark at the end of the statement.
     */
    public void updatePaper(Paper paper) {
        if (database != null && paper != null) {
            List query = new ArrayList();
            query.add(quoteLiteral(paper.getName()));
            query.add(quoteLiteral(paper.getLogoPath()));
            query.add(quoteLiteral(paper.getImgPath()));
            query.add(quoteLiteral(FileUtils.formatDateTime(new Date())));
            query.add(quoteLiteral(paper.getVersionId()));
            query.add(quoteLiteral(paper.getVersionName()));
            query.add("" + paper.getPay());
            query.add(quoteLiteral(paper.getVolumePrice()));
            query.add(quoteLiteral(paper.getMonthPrice()));
            query.add(quoteLiteral(paper.getQuarterPrice()));
            query.add(quoteLiteral(paper.getSemiyearlyPrice()));
            query.add(quoteLiteral(paper.getYearPrice()));
            query.add("" + paper.getIsExistRegion());
            query.add("" + paper.getPlateNum());
            query.add("" + paper.getType());
            query.add(quoteLiteral(paper.getSummary()));
            if (paper.getCategory() == null) {
                query.add("0");
            } else {
                query.add("" + paper.getCategory().getId());
            }
            query.add("" + paper.getOrderId());
            query.add("" + paper.getId());
            database.execSqlWithArgs("UPDATE wendaoPaper SET name='#',logoPath='#',imgPath='#',updateTime='#',versionId='#',versionName='#',pay=#,volumePrice='#',monthPrice='#',quarterPrice='#',semiyearlyPrice='#',yearPrice='#',isExistRegion=#,plateNum=#,type=#,summary='#',categoryid=#,orderId=# WHERE id=#", query);
            // getAreas, getCategorys and getTopics must not return null, or the for-each loops
            // throw. One link is saved for each element.
            for (Area area : (List<Area>) paper.getAreas()) {
                AreaIdRepository.getInstance().savePaperArea(new PaperPlate(paper.getId(), area.getId()));
            }
            for (Category category : (List<Category>) paper.getCategorys()) {
                CategoryIdRepository.getInstance().savePaperCategory(new PaperCategory(paper.getId(), category.getId()));
            }
            for (Subject topic : (List<Subject>) paper.getTopics()) {
                PaperTopicDao.getInstance().addPaperTopic(new PaperTopic(paper.getId(), topic.getId()));
            }
        }
    }

    /**
     * Only paper.getId() is read from the argument. Returns null when there is no database, no
     * row, or the stored updateTime cannot be parsed.
     */
    public Paper findPaper(Paper paper) {
        if (database == null) {
            return null;
        }
        List query = new ArrayList();
        query.add("" + paper.getId());
        Cursor cursor = database.rawQueryWithArgs("SELECT name,logoPath,imgPath,updateTime,versionId,versionName,pay,volumePrice,monthPrice,quarterPrice,semiyearlyPrice,yearPrice,isExistRegion,plateNum,type,summary,categoryid,orderId FROM wendaoPaper WHERE id=#", query);
        if (cursor == null) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } else if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            Paper paper1 = null;
            try {
                cursor.moveToFirst();
                // The SELECT leaves out id, so each index is one lower than in the SELECT *
                // readers: updateTime at 3 and orderId at 17. The id comes from the argument.
                paper1 = new Paper(paper.getId(), cursor.getString(0), cursor.getString(1), cursor.getString(2), FileUtils.parseDateTime(cursor.getString(3)), cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getInt(12), cursor.getInt(13), cursor.getInt(14), cursor.getString(15), cursor.getInt(16), cursor.getInt(17));
                if (cursor != null) {
                    cursor.close();
                }
            } catch (ParseException e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
            return paper1;
        }
    }

    public List getAllPapers() {
        if (database == null) {
            return null;
        }
        // Rows come in ascending orderId order. The result follows the same rules as
        // getPapersByCategory: null for no rows, and a partial list after a bad updateTime.
        Cursor cursor = database.rawQuery("SELECT * FROM wendaoPaper order by  orderId");
        if (cursor == null) {
            return null;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        List papers = null;
        try {
            papers = new ArrayList();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                papers.add(new Paper(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), FileUtils.parseDateTime(cursor.getString(4)), cursor.getString(5), cursor.getString(6), cursor.getInt(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getInt(13), cursor.getInt(14), cursor.getInt(15), cursor.getString(16), cursor.getInt(17), cursor.getInt(18)));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        return papers;
    }
}
