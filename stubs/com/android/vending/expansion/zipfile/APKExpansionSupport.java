// Reemplazo pequeño de la biblioteca de archivos de expansión (zip), escrito para este proyecto.
package com.android.vending.expansion.zipfile;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Abre los zips de expansión de la app: main.<version>.<paquete>.obb y
 * patch.<version>.<paquete>.obb en getObbDir(). Una versión 0 significa que no hay.
 */
public class APKExpansionSupport {

	public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion)
			throws IOException {
		File dir = ctx.getObbDir();
		String paquete = ctx.getPackageName();
		File main = mainVersion > 0 ? new File(dir, "main." + mainVersion + "." + paquete + ".obb") : null;
		File patch = patchVersion > 0 ? new File(dir, "patch." + patchVersion + "." + paquete + ".obb") : null;
		// El patch va primero: donde ambos tienen una entrada, gana el patch
		return new ZipResourceFile(patch, main);
	}
}
