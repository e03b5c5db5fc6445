/*
 * Base activity that gives each instance one writable SQLite database. onCreate builds the helper
 * for a fixed file name and version, then opens the database through getWriteDataBase. onDestroy
 * closes the database before the helper. Subclasses reach the handle through the public fields or
 * the getters.
 */
package com.norvidor.mm.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.norvidor.mm.support.DBHelper;
import com.norvidor.mm.support.NorvidorApplication;

public abstract class BaseDBActivity extends BaseActivity {

	private static final String DATABASE_NAME = "dodooosql.db";
	/**
	 * 数据库版本号
	 */
	private static final int DATABASE_VERSION = 2;

	/**
	 * 声明SQLiteDatabase对象
	 */
	public DBHelper mDBHelper;
	public SQLiteDatabase database;

	public Cursor cursor;
	public NorvidorApplication dapp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		dapp = (NorvidorApplication) getApplication();
		super.onCreate(savedInstanceState);
		if (mDBHelper == null) {
			mDBHelper = new DBHelper(this, DATABASE_NAME, null,
					DATABASE_VERSION);
		}
		getWriteDataBase();
	}

	/**
	 * Opens the database on first call and returns the cached handle after that. It needs
	 * mDBHelper, so it only works once onCreate has built the helper.
	 */
	public SQLiteDatabase getWriteDataBase(){
		if (database == null){
			database = mDBHelper.getWritableDatabase();
		}
		return database;
	}
	
	public Cursor getCursor() {
		return cursor;
	}

	public SQLiteDatabase getdatabase() {
		return database;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (database != null) {
			database.close();
		}

		if (mDBHelper != null) {
			mDBHelper.close();
		}
	}
}
