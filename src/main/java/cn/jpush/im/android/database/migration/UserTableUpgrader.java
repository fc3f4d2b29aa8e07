/*
 * Runs version-gated statements for each entry read from one table, inside one transaction, then
 * hands the same data to two helpers. loadTableMap maps each row's value in one column to a name
 * made of a fixed prefix plus ConversationDao.buildConversationId of two other columns. upgrade
 * builds statements by placing each map key between fixed fragments. Below version 9 it passes the
 * keys and values to TableMigrator.migrate; below version 11 it passes the values to
 * LegacyTableUpgrader.runStatements. The map is built once and not modified afterwards.
 */
package cn.jpush.im.android.database.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.database.ConversationDao;
import cn.jpush.im.android.util.LogUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class UserTableUpgrader {
  /**
   * Sixteen entries filled by the static block and read by fixed index.
   */
  private static final String[] stringTable;
  // Decodes the XOR-obfuscated string table.
  static {
    // Slots fill in the same order as in SchemaUpgrader. The default branch gives slot 0 and cases
    // 0 to 13 give slots 1 to 14. Case 14 gives slot 15 before stringTable is assigned.
    String[] strings = new String[16];
    String currentString = "";
    int xorKeyIndex = -1;
    int stringIndex = 0;

    outer:
    while (true) {
      char[] charArray = currentString.toCharArray();
      int length = charArray.length;
      boolean firstIteration = length <= 1;
      int decryptionIndex = 0;

      while (true) {
        if (!firstIteration) {
          if (length <= decryptionIndex) {
            String decryptedString = new String(charArray).intern();

            switch (xorKeyIndex) {
              case 0: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                stringIndex = 2;
                xorKeyIndex = 1;
                break;
              }
              case 1: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                stringIndex = 3;
                xorKeyIndex = 2;
                break;
              }
              case 2: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                xorKeyIndex = 3;
                stringIndex = 4;
                break;
              }
              case 3: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                xorKeyIndex = 4;
                stringIndex = 5;
                break;
              }
              case 4: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                stringIndex = 6;
                xorKeyIndex = 5;
                break;
              }
              case 5: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                xorKeyIndex = 6;
                stringIndex = 7;
                break;
              }
              case 6: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                stringIndex = 8;
                xorKeyIndex = 7;
                break;
              }
              case 7: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                xorKeyIndex = 8;
                stringIndex = 9;
                break;
              }
              case 8: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                xorKeyIndex = 9;
                stringIndex = 10;
                break;
              }
              case 9: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                xorKeyIndex = 10;
                stringIndex = 11;
                break;
              }
              case 10: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                stringIndex = 12;
                xorKeyIndex = 11;
                break;
              }
              case 11: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                xorKeyIndex = 12;
                stringIndex = 13;
                break;
              }
              case 12: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                xorKeyIndex = 13;
                stringIndex = 14;
                break;
              }
              case 13: {
                strings[stringIndex] = decryptedString;
                stringIndex = 15;
                currentString = "";
                xorKeyIndex = 14;
                break;
              }
              case 14: {
                strings[stringIndex] = decryptedString;
                stringTable = strings;
                break outer;
              }
              default: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                stringIndex = 1;
                xorKeyIndex = 0;
                break;
              }
            }
            break;
          }
          firstIteration = length > 0;
        } else {
          int currentDecryptedChar = decryptionIndex;

          do {
            char encryptedChar = charArray[decryptionIndex];
            int xorValue;

            // Uses its own five constants, chosen by char position modulo 5, so positions 1, 6 and
            // 11 share one constant.
            switch (currentDecryptedChar % 5) {
              case 0: {
                xorValue = 44;
                break;
              }
              case 1: {
                xorValue = 92;
                break;
              }
              case 2: {
                xorValue = 29;
                break;
              }
              case 3: {
                xorValue = 84;
                break;
              }
              default: {
                xorValue = 40;
                break;
              }
            }

            charArray[decryptionIndex] = (char) (encryptedChar ^ xorValue);
            ++currentDecryptedChar;
            decryptionIndex = length != 0 ? length : currentDecryptedChar;
          } while (length == 0);

          firstIteration = false;
          decryptionIndex = currentDecryptedChar;
        }
      }
    }
  }

  /**
   * Reads three columns from every row of the slot-1 table. When two rows share the slot-2 value,
   * HashMap.put keeps the later row's built name. A null or empty cursor yields an empty map, and
   * upgrade then runs no per-key statements.
   */
  private static Map<String, String> loadTableMap(SQLiteDatabase database) {
    Map<String, String> tableMap = new HashMap<>();
    Cursor cursor = database.query(
        stringTable[1],
        new String[]{stringTable[2], stringTable[4], stringTable[0]},
        null, null, null, null, null
    );

    // Closed here because the finally below guards only the non-empty branch.
    if (cursor == null || cursor.getCount() <= 0) {
      if (cursor != null) {
        cursor.close();
      }
    } else {
      try {
        while (cursor.moveToNext()) {
          String username = cursor.getString(cursor.getColumnIndex(stringTable[2]));
          String uid = cursor.getString(cursor.getColumnIndex(stringTable[4]));
          String appKey = cursor.getString(cursor.getColumnIndex(stringTable[0]));

          tableMap.put(
              username,
              new StringBuilder(stringTable[5]).append(ConversationDao.buildConversationId(uid, appKey)).toString()
          );
        }
      } finally {
        cursor.close();
      }
    }

    LogUtil.debug(
        stringTable[3],
        new StringBuilder(stringTable[6]).append(tableMap).toString()
    );

    return tableMap;
  }

  /**
   * With oldVersion 10 the gates for 5 and 9 fail, so for each key only the three 12-gated
   * statements run. TableMigrator is skipped, but runStatements is still called because 10 is
   * below 11. All per-key statements run before either helper.
   */
  public static void upgrade(SQLiteDatabase database, int oldVersion) {
    database.beginTransaction();
    Map<String, String> tableMap = loadTableMap(database);
    // keySet and values are live views of the same HashMap. Nothing modifies the map after this
    // point, so both iterate its entries in the same order when passed together to
    // TableMigrator.migrate.
    Set<String> usernames = tableMap.keySet();
    Collection<String> tableNames = tableMap.values();

    // The loop variable holds a map key, the slot-2 column value. The built names are the map
    // values, which only the two helpers below use.
    for (String oldTableName : usernames) {
      if (5 > oldVersion) {
        // Each statement is the slot-9 text, then the key, then a per-step suffix. With 5 >
        // oldVersion three such statements run for each key, in this order.
        database.execSQL(stringTable[9] + oldTableName + stringTable[8]);
        database.execSQL(stringTable[9] + oldTableName + stringTable[7]);
        database.execSQL(stringTable[9] + oldTableName + stringTable[10]);
      }

      if (9 > oldVersion) {
        database.execSQL(stringTable[9] + oldTableName + stringTable[12]);
        database.execSQL(stringTable[9] + oldTableName + stringTable[15]);
      }

      if (12 > oldVersion) {
        database.execSQL(stringTable[9] + oldTableName + stringTable[14]);
        database.execSQL(stringTable[9] + oldTableName + stringTable[13]);
        database.execSQL(stringTable[9] + oldTableName + stringTable[11]);
      }
    }

    if (9 > oldVersion) {
      TableMigrator.migrate(database, usernames, tableNames);
    }

    // Also runs when the map is empty, in which case runStatements executes only its closing
    // statement.
    if (11 > oldVersion) {
      LegacyTableUpgrader.runStatements(database, tableNames);
    }

    database.setTransactionSuccessful();
    database.endTransaction();
  }
}
