package com.brivalin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Crea la base de datos la primera vez que se usa, con el script chef.sql de assets.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String NOMBRE_BD = "chef.db";
	private static final int VERSION_BD = 1;
	private static final String SCRIPT_BD = "chef.sql";

	private final Context context;

	public DataBaseHelper(Context context) {
		super(context, NOMBRE_BD, null, VERSION_BD);
		this.context = context;
	}

	/**
	 * retorna la base de datos, de solo lectura o de escritura
	 */
	public SQLiteDatabase getDataBase(boolean soloLectura) {
		if (soloLectura) {
			return getReadableDatabase();
		}
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder script = new StringBuilder();
		try {
			BufferedReader lector = new BufferedReader(new InputStreamReader(
					context.getAssets().open(SCRIPT_BD), "UTF-8"));
			String linea;
			while ((linea = lector.readLine()) != null) {
				script.append(linea).append('\n');
			}
			lector.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// las sentencias se separan por ';' (los textos del script no llevan ';')
		for (String sentencia : script.toString().split(";")) {
			if (sentencia.trim().length() > 0) {
				db.execSQL(sentencia);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
