// Reemplazo pequeño de la biblioteca de archivos de expansión (zip), escrito para este proyecto.
package com.android.vending.expansion.zipfile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Entradas de uno o varios zips; el primero que tiene la entrada gana.
 */
public class ZipResourceFile {

	private ArrayList<ZipFile> zips = new ArrayList<ZipFile>();

	/**
	 * Los archivos null o que no existen se omiten.
	 */
	ZipResourceFile(File... archivos) throws IOException {
		for (File archivo : archivos) {
			if (archivo != null && archivo.isFile())
				zips.add(new ZipFile(archivo));
		}
	}

	/**
	 * Stream de la entrada, o null si ningún zip la tiene.
	 */
	public InputStream getInputStream(String path) throws IOException {
		for (ZipFile zip : zips) {
			ZipEntry entrada = zip.getEntry(path);
			if (entrada != null)
				return zip.getInputStream(entrada);
		}
		return null;
	}
}
