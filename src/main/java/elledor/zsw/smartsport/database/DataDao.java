/*
 * Empties groups of tables by deleting their rows through the DAO singletons; the tables
 * themselves stay in place. dropAll empties all five, dropActions every table except TrainingDB,
 * and dropUser only TrainingDB, ActionUserDB and SaveActionDB.
 */
package elledor.zsw.smartsport.database;

import elledor.zsw.smartsport.database.dao.ActionSportDao;
import elledor.zsw.smartsport.database.dao.ActionUserDao;
import elledor.zsw.smartsport.database.dao.SaveActionDao;
import elledor.zsw.smartsport.database.dao.SportDao;
import elledor.zsw.smartsport.database.dao.TrainingDao;

/**
 * 数据库删表类
 */
public class DataDao {
    /**
     * 清除所有table
     */
    public static void dropAll() {
        // Each getInstance call builds its DAO on first use, so these calls also create any DAO
        // not yet made.
        TrainingDao.getInstance().deleteAll();
        ActionSportDao.getInstance().deleteAll();
        ActionUserDao.getInstance().deleteAll();
        SportDao.getInstance().deleteAll();
        SaveActionDao.getInstance().deleteAll();
    }

    public static void dropActions() {
        ActionUserDao.getInstance().deleteAll();
        ActionSportDao.getInstance().deleteAll();
        SportDao.getInstance().deleteAll();
        SaveActionDao.getInstance().deleteAll();
    }

    public static void dropUser() {
        TrainingDao.getInstance().deleteAll();
        ActionUserDao.getInstance().deleteAll();
        SaveActionDao.getInstance().deleteAll();
    }
}
