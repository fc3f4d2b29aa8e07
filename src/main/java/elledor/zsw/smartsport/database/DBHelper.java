/*
 * Opens the app's SQLite file through ORMLite and creates the five entity tables when the file is
 * first made. One helper is shared through getHelper, and getDao hands out one cached Dao per
 * entity class, so the DAO wrappers in this package all work through the same helper. Raising
 * VERSION makes Android call onUpgrade, which drops all five tables and recreates them empty, so
 * stored rows are lost.
 */
package elledor.zsw.smartsport.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import elledor.zsw.smartsport.database.vo.ActionSportDB;
import elledor.zsw.smartsport.database.vo.ActionUserDB;
import elledor.zsw.smartsport.database.vo.SaveActionDB;
import elledor.zsw.smartsport.database.vo.SportDB;
import elledor.zsw.smartsport.database.vo.TrainingDB;

/**
 * 数据库初始化
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    //    数据库
    private final static String DB_NAME = "data.db";
    /**
     * Android compares this with the version stored in the database file; a higher value here
     * leads to onUpgrade.
     */
    private final static int VERSION = 1;

    //    DAO对象Map
    private Map<String, Dao> daos = new HashMap<String, Dao>();

    private static DBHelper instance;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * 单例获取该Helper
     *
     * @param context
     * @return
     */
    public static synchronized DBHelper getHelper(Context context) {
        // The shared helper keeps the application context rather than the caller's; only the first
        // call's context is used to build it, and later calls get the existing instance.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) instance = new DBHelper(context);
            }
        }
        return instance;
    }


    @Override
    public void close() {
        super.close();
        for (String key : daos.keySet()) {
            Dao dao = daos.get(key);
        }
    }

    /**
     * 获得Dao（同步）
     *
     * @param clazz
     * @return
     * @throws SQLException
     */
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daos.containsKey(className)) {
            dao = daos.get(className);
        }
        // A cached entry is reused; on a miss ORMLite builds the Dao and it is stored, so later
        // calls with the same simple name return that same object.
        if (dao == null) {
            dao = super.getDao(clazz);
            daos.put(className, dao);
        }
        return dao;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // All five creations share one try, so a failure at any table skips the tables after
            // it and the exception is only printed.
            TableUtils.createTable(connectionSource, ActionSportDB.class);
            TableUtils.createTable(connectionSource, ActionUserDB.class);
            TableUtils.createTable(connectionSource, SportDB.class);
            TableUtils.createTable(connectionSource, TrainingDB.class);
            TableUtils.createTable(connectionSource, SaveActionDB.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i2) {
        try {
            // true makes ORMLite ignore drop errors, such as a table that does not exist yet.
            TableUtils.dropTable(connectionSource, ActionSportDB.class, true);
            TableUtils.dropTable(connectionSource, ActionUserDB.class, true);
            TableUtils.dropTable(connectionSource, SportDB.class, true);
            TableUtils.dropTable(connectionSource, TrainingDB.class, true);
            TableUtils.dropTable(connectionSource, SaveActionDB.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
