/*
 * Gives the app one shared access object for TrainingDB rows on top of the ORMLite Dao cached by
 * DBHelper. getInstance builds it from the application context on first call, the constructor
 * fetches the Dao once, and every method works through that single field. SQLException is caught
 * in each method and printed, and the method then returns nothing, 0, null, an empty list or a new
 * TrainingDB in place of a result.
 */
package elledor.zsw.smartsport.database.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import elledor.zsw.smartsport.base.BaseApplication;
import elledor.zsw.smartsport.database.DBHelper;
import elledor.zsw.smartsport.database.vo.TrainingDB;

public class TrainingDao {

    private static volatile TrainingDao instance = null;

    /**
     * Written only by the constructor; stays null if getDao throws there.
     */
    private Dao<TrainingDB, Integer> dao;

    public TrainingDao(Context application) {
        try {

            DBHelper helper = DBHelper.getHelper(application);
            dao = helper.getDao(TrainingDB.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The outer null check skips the lock after creation; the inner one, under the class lock,
     * stops two threads from each creating an instance.
     */
    public static TrainingDao getInstance() {
        if (instance == null) {
            synchronized (TrainingDao.class) {
                if (instance == null) {
                    instance = new TrainingDao(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    //********************************************************<<
    //*******************************<<基础方法
    //********************************************************//

    /**
     * 添加
     *
     * @param data
     */
    public void add(TrainingDB data) {
        try {
            // A row with the same id already stored blocks the insert and keeps its values.
            dao.createIfNotExists(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新对象（或添加）
     *
     * @param data
     */
    public void update(TrainingDB data) {
        try {
            // Updates the stored row with this id, or inserts when the id is missing or not yet in
            // the table.
            dao.createOrUpdate(data);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除对象
     *
     * @param id
     */
    public int delete(String id) {
        try {
            // The count of rows whose id equals id; 0 when none match or when the delete fails.
            DeleteBuilder<TrainingDB, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("id", id);
            return deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 删除所有
     */
    public void deleteAll() {
        try {
            // Deletes every row with a single statement; with no rows nothing is deleted.
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 查找第1条
     *
     * @return
     */
    public TrainingDB getOne() {
        // Pulls the whole table to return its first row; empty table or query error gives null.
        List<TrainingDB> ents = new ArrayList<>();
        try {
            ents = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (ents != null && ents.size() > 0) return ents.get(0);
        return null;
    }

    /**
     * 查询
     *
     * @param offset
     * @param limit
     * @return
     */
    public List<TrainingDB> query(long offset, long limit) {
        List<TrainingDB> ents = new ArrayList<>();
        try {
            // Returns at most limit rows after skipping offset; offset 0 with limit 1 gives just
            // the first row the database returns.
            ents = dao.queryBuilder().offset(offset).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ents;
    }

    /**
     * 查询所有
     *
     * @return
     */
    public List<TrainingDB> queryAll() {
        List<TrainingDB> ents = new ArrayList<>();
        try {
            ents = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ents;
    }

    /**
     * 按id倒序排序
     */
    public List<TrainingDB> queryAllOrder() {
        List<TrainingDB> ents = new ArrayList<>();
        try {
            // false selects descending order, so the row with the highest id comes first.
            ents = dao.queryBuilder().orderBy("id", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ents;
    }

    /**
     * 查询实体
     *
     * @param wheres
     * @return
     */
    public TrainingDB search(String key, Object wheres) {
        try {
            // With several matches only the first is returned; none or an error returns a new
            // empty TrainingDB, never null.
            List<TrainingDB> ents = dao.queryBuilder().where().eq(key, wheres).query();
            if (ents.size() > 0) return ents.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new TrainingDB();
    }

    //********************************************************>>
    //********************************************************//

    /**
     * 根据int主键查询
     *
     * @param id
     * @return
     */
    public TrainingDB search(String id) {
        try {
            // Returns null when no row has this id, so callers check for null here but not with
            // the key/value search.
            List<TrainingDB> data = dao.queryBuilder().where().eq("id", id).query();
            if (data.size() > 0) return data.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据int主键查询
     *
     * @param id
     * @return
     */
    public List<TrainingDB> searchAll(String id) {
        try {
            return dao.queryBuilder().where().eq("id", id).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 根据字段查询
     *
     * @return
     */
    public List<TrainingDB> searchAll(String key, Object value) {
        try {
            return dao.queryBuilder().where().eq(key, value).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * The shared ORMLite Dao, for queries the wrappers do not cover; null if the constructor
     * failed.
     */
    public Dao<TrainingDB, Integer> getDao() {
        return dao;
    }
}
