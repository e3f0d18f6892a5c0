/*
 * Stores notes in the info table and reads back those of one poem or writer; each method opens the
 * database and closes it before returning.
 */
package kaixin.jiri1.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kaixin.jiri1.bean.Info;

public class InfoDao {
	private DBHelper helper;

	public InfoDao(Context context) {
		helper = new DBHelper(context);
	}

	public void insertIN(List<Info> infos) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for (Info info : infos) {
			// Replaces any row with the same infoid, so importing a note again does not fail on
			// the key.
			db.execSQL("INSERT OR REPLACE INTO info VALUES (?, ?, ?, ?, ?)", new Object[] {
					info.getInfoid(), info.getTitle(), info.getContent(), info.getPoetryid(),
					info.getWriterid() });
		}
		db.close();
	}

	/**
	 * The notes of a poem or writer, by column "poetryid" or "writerid".
	 */
	List<Info> getInfos(String column, int id) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// column is spliced into the SQL and must be poetryid or writerid; only the id is bound.
		Cursor c = db.rawQuery("SELECT * FROM info WHERE "
				+ column + " = ? ORDER BY infoid", new String[] { id + "" });
		List<Info> infos = new ArrayList<Info>();
		while (c.moveToNext()) {
			// Indexes follow the CREATE TABLE order: infoid, title, content, poetryid, writerid.
			infos.add(new Info(c.getInt(0), c.getString(1), c.getString(2), c
					.getInt(3), c.getInt(4)));
		}
		c.close();
		db.close();
		return infos;
	}
}
