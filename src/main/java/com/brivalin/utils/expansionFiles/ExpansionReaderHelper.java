package com.brivalin.utils.expansionFiles;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.InputStream;

/**
 * Helper para facilitar el acceso a los archivos contenidos en los Expansion APKs
 */
public class ExpansionReaderHelper {

	/**
	 * Logs
	 */
	private static final String TAG = "ExpansionReaderHelper";

	private Context context;

	private ZipResourceFile expansionFile;
	private int mainVersion;
	private int patchVersion;


	/**
	 * Version numbers of the main and patch expansion files to open.
	 */
	public ExpansionReaderHelper(Context context, int mainVersion, int patchVersion) {
		this.mainVersion = mainVersion;
		this.patchVersion = patchVersion;
		this.context = context;
	}

	/**
	 * Método para tranformar un archivo de imagen de los obb a drawable
	 *
	 * @param assetPath
	 * @return
	 */
	public Drawable getDrawable(String assetPath) {
		Drawable mDrawable = null;
		try {
			// The expansion zip is reopened on every call, replacing the stored one. Any failure
			// is logged and returns null.
			expansionFile = APKExpansionSupport.getAPKExpansionZipFile(context,
					mainVersion, patchVersion);

			InputStream fileStream = expansionFile.getInputStream(assetPath);
			mDrawable = Drawable.createFromStream(fileStream, null);
			fileStream.close();
		} catch (Exception e) {
			Log.w(TAG, "Error al crear el drawable.");
			e.printStackTrace();
		}
		return mDrawable;
	}
}
