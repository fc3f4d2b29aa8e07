/*
 * Builds a table of SQL text fragments when the class loads, then uses them to rewrite and run a
 * batch of statements inside a transaction. runStatements is the entry point: it applies a text
 * substitution to each statement, wraps the result between a fixed prefix and suffix through
 * buildSql, and runs it with executeSql. One fixed closing statement follows the batch.
 * UserTableUpgrader.upgrade calls it with its table-map values when upgrading from below version
 * 11, while its own transaction is open.
 */
package cn.jpush.im.android.database.migration;

import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.util.LogUtil;

import java.util.Collection;

public final class LegacyTableUpgrader {
  /**
   * Eight entries, filled once by the static block and afterwards read only by fixed index.
   */
  private static final String[] stringTable;
  // Decodes the XOR-obfuscated string table.
  static {
    // Each pass turns currentString into chars, transforms them one by one, interns the result and
    // stores it at stringIndex; xorKeyIndex then picks the next slot. Starting from -1, the
    // default branch fills slot 0 and cases 0 to 5 fill slots 1 to 6. Case 6 fills slot 7 and only
    // then assigns stringTable, so all eight slots are set before the array is published.
    String[] strings = new String[8];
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
                stringIndex = 7;
                currentString = "";
                xorKeyIndex = 6;
                break;
              }
              case 6: {
                strings[stringIndex] = decryptedString;
                stringTable = strings;
                break outer;
              }
              default: {
                strings[stringIndex] = decryptedString;
                currentString = "";
                xorKeyIndex = 0;
                stringIndex = 1;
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

            // Each char is XORed with one of five constants picked by its position modulo 5, so
            // positions 0 and 5 use the same constant.
            switch (currentDecryptedChar % 5) {
              case 0: {
                xorValue = 68;
                break;
              }
              case 1: {
                xorValue = 121;
                break;
              }
              case 2: {
                xorValue = 95;
                break;
              }
              case 3: {
                xorValue = 14;
                break;
              }
              default: {
                xorValue = 88;
                break;
              }
            }

            charArray[decryptionIndex] = (char) (encryptedChar ^ xorValue);
            ++currentDecryptedChar;
            // A non-zero length ends the do-while after a single char. The outer loop then comes
            // back for the next position until the index reaches length.
            decryptionIndex = length != 0 ? length : currentDecryptedChar;
          } while (length == 0);

          firstIteration = false;
          decryptionIndex = currentDecryptedChar;
        }
      }
    }
  }

  /**
   * A statement S becomes the slot-7 text, then S, then the slot-6 text.
   */
  public static String buildSql(String sql) {
    return new StringBuilder(stringTable[7]).append(sql).append(stringTable[6]).toString();
  }

  public static void executeSql(SQLiteDatabase database, String sql) {
    database.execSQL(buildSql(sql));
  }

  /**
   * When called from UserTableUpgrader.upgrade this transaction is nested in the caller's, and on
   * Android the outer commit then depends on this one being marked successful. String.replace
   * swaps every occurrence of the slot-3 text for the slot-2 text before wrapping.
   */
  static void runStatements(SQLiteDatabase database, Collection<String> statements) {
    LogUtil.debug(stringTable[4], stringTable[0]);
    database.beginTransaction();

    for (String statement : statements) {
      String updatedSql = statement.replace(stringTable[3], stringTable[2]);
      executeSql(database, updatedSql);
    }

    // Runs once after the loop, even for an empty collection, and gets the same prefix and suffix.
    executeSql(database, stringTable[1]);
    database.setTransactionSuccessful();
    database.endTransaction();
    // Uses the same tag as the opening message, so the two entries bracket the batch in the log.
    LogUtil.debug(stringTable[4], stringTable[5]);
  }
}
