// Reemplazo pequeño de la biblioteca de archivos de expansión (zip), escrito para este proyecto.
package com.android.vending.expansion.zipfile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sirve una entrada de los zips de expansión para una URI content://<autoridad>/<ruta en el zip>.
 * La entrada se copia a la caché y se abre de solo lectura. La versión de los zips es el
 * versionCode de la app.
 */
public abstract class APEZProvider extends ContentProvider {

	public abstract String getAuthority();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// "/videos/x.mp4" -> "videos/x.mp4"
		String ruta = uri.getPath().substring(1);
		try {
			int version = getContext().getPackageManager()
					.getPackageInfo(getContext().getPackageName(), 0).versionCode;
			ZipResourceFile zip = APKExpansionSupport.getAPKExpansionZipFile(getContext(), version, version);
			InputStream entrada = zip.getInputStream(ruta);
			if (entrada == null)
				throw new FileNotFoundException(ruta);
			File copia = new File(getContext().getCacheDir(), ruta.replace('/', '_'));
			OutputStream salida = new FileOutputStream(copia);
			byte[] buffer = new byte[8192];
			int leidos;
			while ((leidos = entrada.read(buffer)) > 0)
				salida.write(buffer, 0, leidos);
			salida.close();
			entrada.close();
			return ParcelFileDescriptor.open(copia, ParcelFileDescriptor.MODE_READ_ONLY);
		} catch (PackageManager.NameNotFoundException e) {
			throw new FileNotFoundException(e.getMessage());
		} catch (IOException e) {
			throw new FileNotFoundException(e.getMessage());
		}
	}

	// Métodos que ContentProvider exige; este proveedor solo abre archivos

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
