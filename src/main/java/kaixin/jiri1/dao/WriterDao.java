/*
 * Imports writers and reads them back all at once, by dynasty or by id. Each read goes through
 * query, which opens and closes the database per call. Per-dynasty counts use DBHelper.count, and
 * a writer's notes come from InfoDao.
 */
package kaixin.jiri1.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kaixin.jiri1.bean.Info;
import kaixin.jiri1.bean.Writer;

public class WriterDao {
	private Context context;
	private DBHelper helper;

	public WriterDao(Context context) {
		this.context = context;
		helper = new DBHelper(context);
	}

	public void insertWR(List<Writer> writers) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for (Writer writer : writers) {
			// Replaces by writerid, so rerunning the import does not add duplicates.
			db.execSQL("INSERT OR REPLACE INTO writer VALUES (?, ?, ?, ?)", new Object[] {
					writer.getWriterid(), writer.getWritername(), writer.getDynastyid(),
					writer.getSummary() });
		}
		db.close();
	}

	public int getWriterSumByDynastyid(int dynastyid) {
		// 0 counts every writer, matching the all row at DYNASTYS index 0.
		return helper.count("writer", "dynastyid", dynastyid);
	}

	/**
	 * Writers of one dynasty, unsorted; 0 gives them all.
	 */
	public List<Writer> getAllWriter(int dynastyid) {
		return dynastyid == 0 ? query("", null) : query(
				" WHERE dynastyid = ?", new String[] { dynastyid + "" });
	}

	public Writer getWriterById(int writerid) {
		List<Writer> writers = query(" WHERE writerid = ?",
				new String[] { writerid + "" });
		// null if absent; writerid is the primary key, so there is at most one.
		return writers.size() > 0 ? writers.get(0) : null;
	}

	public List<Info> getInfosById(int writerid) {
		return new InfoDao(context).getInfos("writerid", writerid);
	}

	private List<Writer> query(String where, String[] args) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// No ORDER BY, so row order is left to SQLite.
		Cursor c = db.rawQuery("SELECT * FROM writer" + where, args);
		List<Writer> writers = new ArrayList<Writer>();
		while (c.moveToNext()) {
			// Indexes follow the table order: writerid, writername, dynastyid, summary.
			writers.add(new Writer(c.getInt(0), c.getString(1), c.getInt(2), c
					.getString(3)));
		}
		c.close();
		db.close();
		return writers;
	}
}
