/*
 * Imports poems and reads them back as Poem objects joined with their writer's name and dynasty.
 * Every read goes through query, which opens, reads and closes the database in one call. Counts
 * use DBHelper.count, and a poem's notes come from InfoDao.
 */
package kaixin.jiri1.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kaixin.jiri1.bean.Info;
import kaixin.jiri1.bean.Poetry;
import kaixin.jiri1.model.Poem;

public class PoetryDao {
	private Context context;
	private DBHelper helper;

	public PoetryDao(Context context) {
		this.context = context;
		helper = new DBHelper(context);
	}

	public void insertPO(List<Poetry> poetries) {
		SQLiteDatabase db = helper.getWritableDatabase();
		for (Poetry poetry : poetries) {
			// Replaces by poetryid, so a repeated import keeps one row per poem.
			db.execSQL("INSERT OR REPLACE INTO poetry VALUES (?, ?, ?, ?, ?)", new Object[] {
					poetry.getPoetryid(), poetry.getKindid(), poetry.getTitle(),
					poetry.getContent(), poetry.getWriterid() });
		}
		db.close();
	}

	public int getSumById(int kindid) {
		// kindid 0 counts every poem, not poems of kind 0.
		return helper.count("poetry", "kindid", kindid);
	}

	public List<Poem> getAllPoem() {
		return query("", null);
	}

	public List<Poem> getPoemsByWid(int writerid) {
		return query(" WHERE p.writerid = ?", new String[] { writerid + "" });
	}

	public Poem findPoemById(int poetryid) {
		List<Poem> poems = query(" WHERE p.poetryid = ?",
				new String[] { poetryid + "" });
		// null when no poem has that id.
		return poems.size() > 0 ? poems.get(0) : null;
	}

	public List<Info> findInfoById(int poetryid) {
		return new InfoDao(context).getInfos("poetryid", poetryid);
	}

	/**
	 * Poems with their writer's name and dynasty, in id order.
	 */
	private List<Poem> query(String where, String[] args) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// LEFT JOIN keeps poems whose writer row is missing, with null writer columns.
		Cursor c = db.rawQuery(
				"SELECT p.*, w.writername, w.dynastyid"
						+ " FROM poetry p LEFT JOIN writer w ON p.writerid = w.writerid"
						+ where + " ORDER BY p.poetryid", args);
		List<Poem> poems = new ArrayList<Poem>();
		while (c.moveToNext()) {
			// p.* gives the five poetry columns in table order, so writername is at 5 and
			// dynastyid at 6.
			poems.add(new Poem(c.getInt(0), c.getInt(1), c.getString(2), c
					.getString(3), c.getInt(4), c.getString(5), c.getInt(6)));
		}
		c.close();
		db.close();
		return poems;
	}
}
