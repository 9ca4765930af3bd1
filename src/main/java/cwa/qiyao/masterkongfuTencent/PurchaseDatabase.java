/*
 * Keeps a purchase count per product id in an SQLite table that is created on first open. The
 * constructor opens the database for writing at once and keeps that handle until close.
 * ResponseHandler opens one instance per successful purchase, adds 1 and closes it.
 */
package cwa.qiyao.masterkongfuTencent;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 已购买商品的数据库：以商品id（列_id）为键，记录购买数量
 */
public class PurchaseDatabase {
	private static final String DATABASE_NAME = "purchase.db";
	private static final int DATABASE_VERSION = 1;

	private final DatabaseHelper mDatabaseHelper;
	private final SQLiteDatabase mDb;

	public PurchaseDatabase(Context context) {
		mDatabaseHelper = new DatabaseHelper(context);
		// Creates the file and the table on first use, and throws SQLiteException if the database
		// cannot be opened.
		mDb = mDatabaseHelper.getWritableDatabase();
	}

	public void close() {
		mDatabaseHelper.close();
	}

	/** Adds quantity to the product's count, starting from 0 for a new product. */
	public synchronized void updatePurchase(String productId, int quantity) {
		// The two statements together add or create a row: the insert adds a zero row only for a
		// new id, and the update then adds quantity. For example, adding 1 twice to a new id
		// leaves 2.
		mDb.execSQL("INSERT OR IGNORE INTO purchased (_id, quantity) VALUES (?, 0)",
				new Object[] { productId });
		mDb.execSQL("UPDATE purchased SET quantity = quantity + ? WHERE _id = ?",
				new Object[] { quantity, productId });
	}

	public Cursor queryAllPurchasedItems() {
		// Returns every column of every row, and the caller must close the Cursor.
		return mDb.query("purchased", null, null, null, null, null, null);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE purchased (_id TEXT PRIMARY KEY, quantity INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
