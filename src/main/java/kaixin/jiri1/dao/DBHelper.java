package kaixin.jiri1.dao;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * poem.db: writers, poems and notes, each keyed by its JSON id.
 */
public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context) {
		super(context, "poem.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE writer (writerid INTEGER PRIMARY KEY, writername TEXT, dynastyid INTEGER, summary TEXT)");
		db.execSQL("CREATE TABLE poetry (poetryid INTEGER PRIMARY KEY, kindid INTEGER, title TEXT, content TEXT, writerid INTEGER)");
		db.execSQL("CREATE TABLE info (infoid INTEGER PRIMARY KEY, title TEXT, content TEXT, poetryid INTEGER, writerid INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}

	/**
	 * Rows of table whose column equals id; id 0 counts them all.
	 */
	int count(String table, String column, int id) {
		SQLiteDatabase db = getReadableDatabase();
		int sum = id == 0 ? (int) DatabaseUtils.queryNumEntries(db, table)
				: (int) DatabaseUtils.queryNumEntries(db, table, column + " = ?",
						new String[] { id + "" });
		db.close();
		return sum;
	}
}
