package com.garlevel.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * Keeps a key-value Hashtable in memory and persists it as one serialized BLOB row under the key
 * "keys". Every change rewrites the whole table.
 */
class SQLGlobalStorage extends SQLiteOpenHelper {

	private static SQLGlobalStorage instance;
	private static final String DATA_BASE_NAME = "gamedata";
	private static String DATA_BASE_PATH;
	private Context context;
	private static final int DATABASE_VERSION = 1;
	private SQLiteDatabase myDataBase;

	private Hashtable<String, Object> sqlHashTable;
	private static final String COLUMN_KEY = "colkey";
	private static final String COLUMN_VALUES = "colvalues";
	private static final String KEY_COLUMN_VALUE = "keys";
	private static Object sync = new Object();

	private SQLGlobalStorage(Context context) {
		super(context, DATA_BASE_NAME, null, DATABASE_VERSION);
		// The path is static and set by each construction; checkDataBase and openDataBase both
		// read it.
		DATA_BASE_PATH = context.getDatabasePath(DATA_BASE_NAME).getParent() + "/";
		this.context = context;
	}

	/**
	 * Any failure is only printed, leaving either no instance or an instance without a table.
	 */
	public static void init(Context context) {
		try {
			context = context.getApplicationContext();
			instance = new SQLGlobalStorage(context);
			// Order matters here. createDataBase lets the helper create the file and table, and
			// openDatabase without a create flag fails on a missing file.
			instance.createDataBase();
			instance.openDataBase();
			Hashtable<String, Object> iternalHashTable = instance
					.getInternalTable();
			// null means there is no row, a read error, or an unreadable blob; in all these cases
			// the store starts empty.
			if (iternalHashTable != null) {
				instance.sqlHashTable = iternalHashTable;
			} else {
				instance.sqlHashTable = new Hashtable<String, Object>();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns null until init has succeeded.
	 */
	public static SQLGlobalStorage getInstance() {
		return instance;
	}

	/**
	 * this function checks if database exists; if not, an empty database is
	 * created
	 */
	public void createDataBase() throws Exception {

		boolean dbExist = checkDataBase();
		if (dbExist) {
			// do nothing - database already exist
			System.out.println();
		} else {
			// By calling this method an empty database will be created into
			// the default system path of your application.
			this.getReadableDatabase();
		}

	}

	/**
	 * Check if the database already exist.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		File dbFile = new File(DATA_BASE_PATH + DATA_BASE_NAME);
		return dbFile.exists();
	}

	public void openDataBase() throws Exception {
		// Open the database
		String myPath = DATA_BASE_PATH + DATA_BASE_NAME;
		// This is a second handle, independent of the helper's own; close() shuts both.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);

	}
	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DATA_BASE_NAME);

		// Path to the just created empty db
		String outFileName = DATA_BASE_PATH + DATA_BASE_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Returns null for an absent key, since a Hashtable never holds null values.
	 */
	public Object getValue(String key) {
		Object obj = null;
		if (sqlHashTable.containsKey(key)) {
			obj = sqlHashTable.get(key);
		}
		return obj;
	}

	/**
	 * Null keys or values throw from put. Values must be Serializable, otherwise the save fails
	 * and is only printed while memory keeps the value.
	 */
	public void addValue(String key, Object object) {
		if (sqlHashTable.contains(key)) {
			sqlHashTable.remove(key);
		}
		sqlHashTable.put(key, object);

		updateInternalTable();
	}

	public void remove(String key) {
		if (sqlHashTable.containsKey(key)) {
			sqlHashTable.remove(key);
			updateInternalTable();
		}
	}

	public void clear() {
		sqlHashTable.clear();
		updateInternalTable();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The static lock keeps table creation, reads and writes of the database from
		// interleaving.
		synchronized (sync) {
			String CREATE_TABLE = "CREATE TABLE " + DATA_BASE_NAME
					+ " (" + COLUMN_KEY + " TEXT PRIMARY KEY , " + COLUMN_VALUES
					+ " BLOB" + ")";
			try {
				db.execSQL(CREATE_TABLE);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards all stored values.
		synchronized (sync) {
			// Drop older table if existed
			db.execSQL("DROP TABLE IF EXISTS " + DATA_BASE_NAME);
			// Create tables again
			onCreate(db);
		}

	}

	private void updateInternalTable() {
		synchronized (sync) {
			try {
				if (myDataBase == null || !myDataBase.isOpen()) {
					openDataBase();
				}
				String selectQuery = "SELECT * FROM " + DATA_BASE_NAME;
				Cursor c = myDataBase.rawQuery(selectQuery, null);
				// An empty table means this is the first save, so the single row is inserted;
				// after that it is updated in place.
				boolean empty = !c.moveToFirst();
				c.close();
				if (empty) {
					ContentValues cv = new ContentValues();
					cv.put(COLUMN_KEY, KEY_COLUMN_VALUE);
					cv.put(COLUMN_VALUES, seralizeSQL(sqlHashTable));
					myDataBase.insert(DATA_BASE_NAME, COLUMN_KEY, cv);

				} else {
					ContentValues cv = new ContentValues();
					cv.put(COLUMN_KEY, KEY_COLUMN_VALUE);
					cv.put(COLUMN_VALUES, seralizeSQL(sqlHashTable));
					myDataBase.update(DATA_BASE_NAME, cv, COLUMN_KEY + "=?",
							new String[] { KEY_COLUMN_VALUE });

				}
				// The database is closed after every write; the next access reopens it through
				// openDataBase.
				close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private Hashtable<String, Object> getInternalTable() {
		synchronized (sync) {
			Cursor c = null;
			try {
				if (myDataBase == null || !myDataBase.isOpen()) {
					openDataBase();
				}
				String selectQuery = "SELECT * FROM " + DATA_BASE_NAME;
				c = myDataBase.rawQuery(selectQuery, null);
				if (!c.moveToFirst()) {
					return null;
				} else {
					byte[] valueArray = null;
					Hashtable<String, Object> tempTable = null;
					// Column 1 is colvalues, following the column order of the CREATE statement.
					valueArray = c.getBlob(1);
					tempTable = (Hashtable<String, Object>) deseralizeSQL(valueArray);
					return tempTable;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) {
					c.close();
				}
				try {
					close();
				} catch (Exception e) {
				}
			}
			return null;
		}
	}

	/**
	 * Any failure here propagates to getInternalTable, which then returns null.
	 */
	private Object deseralizeSQL(byte[] yourBytes) throws Exception {
		ByteArrayInputStream bis = new ByteArrayInputStream(yourBytes);
		ObjectInputStream ois = new ObjectInputStream(bis);
		Object temp = ois.readObject();
		bis.close();
		ois.close();
		return temp;
	}

	private byte[] seralizeSQL(Object value) throws Exception {

		byte[] array = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream os = new ObjectOutputStream(bos);
		os.writeObject(value);
		os.flush();
		array = bos.toByteArray();
		os.close();
		bos.close();
		return array;
	}
}
