/*
 * Upgrades the schema from oldVersion in one transaction with a ladder of statements. Each
 * statement is gated on oldVersion being below its own threshold, so one call applies every newer
 * step in ascending order. The earliest step also rewrites a JSON list of ids in every row of one
 * table, converting each list through ContactHelper with the app key from JCoreInterface. One step
 * runs only when the hasRecord probe finds no row. All SQL text and names come from stringTable,
 * which is built when the class loads.
 */
package cn.jpush.im.android.database.migration;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.util.ContactHelper;
import cn.jpush.im.android.util.JsonUtil2;
import cn.jpush.im.android.util.LogUtil;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SchemaUpgrader {
  /**
   * Sixteen entries filled by the static block; upgrade and hasRecord read them by fixed index.
   */
  private static final String[] stringTable;
  // Decodes the XOR-obfuscated string table.
  static {
    // Uses the same pass structure as LegacyTableUpgrader. The default branch fills slot 0 and
    // cases 0 to 13 fill slots 1 to 14. Case 14 fills slot 15 and only then assigns stringTable.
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
                xorKeyIndex = 7;
                stringIndex = 8;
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

            // Uses its own five constants. The char at position p takes the constant for p % 5, so
            // position 7 uses the case-2 value.
            switch (currentDecryptedChar % 5) {
              case 0: {
                xorValue = 11;
                break;
              }
              case 1: {
                xorValue = 85;
                break;
              }
              case 2: {
                xorValue = 14;
                break;
              }
              case 3: {
                xorValue = 54;
                break;
              }
              default: {
                xorValue = 90;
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
   * With oldVersion 8 the gates for 5, 6 and 7 fail, and the steps for 9, 12 and 13 run in that
   * order. With oldVersion 13 or above no statement runs, and an empty transaction is opened and
   * committed.
   */
  public static void upgrade(SQLiteDatabase database, int oldVersion) {
    database.beginTransaction();
    if (5 > oldVersion) {
      database.execSQL(stringTable[6]);

      // For integer versions this test holds exactly when the enclosing 5 > oldVersion does, so
      // the row rewrite always follows the slot-6 statement within the same step.
      if (4 >= oldVersion) {
        Cursor cursor = database.query(
            stringTable[7],
            new String[]{stringTable[8], stringTable[9]},
            null, null, null, null, null
        );

        // A null or empty cursor means there are no rows to rewrite. It is closed here because the
        // finally below covers only the non-empty branch.
        if (cursor == null || cursor.getCount() <= 0) {
          if (cursor != null) {
            cursor.close();
          }
        } else {
          try {
            // A single ContentValues is reused for every row. Each put overwrites the same key, so
            // every update sets only that one column.
            ContentValues contentValues = new ContentValues();
            TypeToken<List<Long>> targetType = new TypeToken<List<Long>>() {
            };

            while (cursor.moveToNext()) {
              // The row's id from the slot-8 column becomes the single argument bound into the
              // slot-3 where clause of the update below.
              long messageId = cursor.getLong(cursor.getColumnIndex(stringTable[8]));
              List<Long> legacyTargetIds = JsonUtil2.fromJsonToken(
                  cursor.getString(cursor.getColumnIndex(stringTable[9])),
                  targetType
              );
              // The parsed list is converted with the current app key and serialized back to JSON.
              // It is then written into the same column it was read from.
              List<Long> updatedTargetIds = ContactHelper.convertTargetIds(
                  database,
                  legacyTargetIds,
                  JCoreInterface.getAppKey()
              );

              contentValues.put(stringTable[9], JsonUtil2.toJson(updatedTargetIds));

              database.update(
                  stringTable[7],
                  contentValues,
                  stringTable[3],
                  new String[]{String.valueOf(messageId)}
              );
            }
          } finally {
            cursor.close();
          }
        }
      }
    }

    if (6 > oldVersion) {
      database.execSQL(stringTable[10]);
    }

    // Because && short-circuits, hasRecord is queried only when the version test passes. A false
    // result, including one left by a caught error, lets the slot-2 statement run.
    if (7 > oldVersion && !hasRecord(database, stringTable[7], stringTable[1])) {
      database.execSQL(stringTable[2]);
    }

    if (9 > oldVersion) {
      database.execSQL(stringTable[4]);
    }

    if (12 > oldVersion) {
      database.execSQL(stringTable[5]);
    }

    if (13 > oldVersion) {
      database.execSQL(stringTable[0]);
    }

    database.setTransactionSuccessful();
    database.endTransaction();
  }

  /**
   * Returns true when the slot-12 query, given tableName and fieldName as arguments, yields at
   * least one row. Any exception is caught and logged, which leaves the result false. The cursor
   * is closed in finally either way, and the outcome is then logged together with the field name.
   */
  private static boolean hasRecord(SQLiteDatabase database, String tableName, String fieldName) {
    Cursor cursor = null;
    boolean hasRecord = false;

    try {
      cursor = database.rawQuery(
          stringTable[12],
          new String[]{tableName, fieldName + ""}
      );

      if (cursor != null && cursor.moveToFirst()) {
        hasRecord = true;
      }
    } catch (Exception e) {
      LogUtil.errorLong(
          stringTable[14],
          new StringBuilder(stringTable[13]).append(e.getMessage()).toString()
      );
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }

    LogUtil.debug(
        stringTable[14],
        new StringBuilder(stringTable[15]).append(fieldName).append(stringTable[11]).append(hasRecord).toString()
    );

    return hasRecord;
  }
}
