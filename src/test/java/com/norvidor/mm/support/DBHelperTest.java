/*
 * Opens the app database through DBHelper on a Robolectric application and checks that creating it
 * seeds the province and city area tables, with each city linked to a province.
 */
package com.norvidor.mm.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	/**
	 * Runs a single-value query such as select count(*) and reads column 0 of its first row; the
	 * finally block closes the cursor even when the read throws.
	 */
	private static long count(SQLiteDatabase db, String sql) {
		Cursor c = db.rawQuery(sql, null);
		try {
			c.moveToFirst();
			return c.getLong(0);
		} finally {
			c.close();
		}
	}

	/** The name and version are those of activity.BaseDBActivity. */
	@Test
	public void seedsProvincesAndCitiesUnderThem() {
		DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication(), "dodooosql.db", null, 2);
		SQLiteDatabase db = helper.getWritableDatabase();
		assertTrue(count(db, "select count(*) from ts_area_province") >= 30);
		assertTrue(count(db, "select count(*) from ts_area_city") > 300);
		// The subquery lists every provinceid, so any nonzero count would be a seeded city whose
		// fatherid points at no seeded province.
		assertEquals(0, count(db, "select count(*) from ts_area_city where fatherid not in"
				+ " (select provinceid from ts_area_province)"));
		helper.close();
	}
}
