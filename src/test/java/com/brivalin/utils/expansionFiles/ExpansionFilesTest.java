/*
 * Robolectric tests that write expansion zips into the app's OBB directory and check how the app
 * uses them. The main activity's first cookbook cover is decoded from a zip image, or falls back
 * to a drawable resource when no zip exists. ZipFileContentProvider URIs return zip entry bytes,
 * and a patch zip's entry wins over main's. Each test registers external storage first, then
 * writes zips, then starts the activity or opens streams.
 */
package com.brivalin.utils.expansionFiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.brivalin.chef.MainActivity;
import com.brivalin.chef.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ExpansionFilesTest {

	// Sin almacenamiento externo Robolectric no da getObbDir()
	@Before
	public void almacenamientoExterno() {
		ShadowEnvironment.addExternalDir("almacenamiento");
	}

	// Escribe un zip de expansión (main o patch, versión 1) con una entrada
	private void escribirZip(String tipo, String entrada, byte[] datos) throws Exception {
		// mkdirs is needed because the OBB directory may not exist yet, and FileOutputStream fails
		// on a missing parent directory.
		File dir = RuntimeEnvironment.getApplication().getObbDir();
		dir.mkdirs();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(
				new File(dir, tipo + ".1.com.brivalin.chef.obb")));
		zip.putNextEntry(new ZipEntry(entrada));
		zip.write(datos);
		zip.close();
	}

	private Drawable portadaPrimerRecetario() {
		// setup() drives the activity through create, start and resume, so the switcher already
		// holds its first view here.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageSwitcher switcher = (ImageSwitcher) activity.findViewById(R.id.imageSwitcher);
		return ((ImageView) switcher.getCurrentView()).getDrawable();
	}

	// Sin cerrar: cerrar un ParcelFileDescriptor en Robolectric pide --add-opens java.base/java.io
	private byte[] leer(InputStream in) throws Exception {
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		int b;
		// Reads one byte at a time until read() returns -1 at end of stream.
		while ((b = in.read()) != -1)
			salida.write(b);
		return salida.toByteArray();
	}

	@Test
	public void laPortadaDelRecetarioVieneDelZip() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// The odd 7x5 size proves the cover came from the zip and not from a resource; the bytes
		// are PNG despite the .jpg name, since decoding goes by content.
		Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		escribirZip("main", "imagenes/recetario_1_big.jpg", png.toByteArray());

		Drawable portada = portadaPrimerRecetario();
		assertTrue(portada instanceof BitmapDrawable);
		assertEquals(7, ((BitmapDrawable) portada).getBitmap().getWidth());
		assertEquals(5, ((BitmapDrawable) portada).getBitmap().getHeight());
	}

	@Test
	public void sinZipSeMuestraLaImagenPorDefecto() {
		// No zip is written here, so the cover must be built from this resource id.
		assertEquals(R.drawable.recetario_1_foto_1_big,
				shadowOf(portadaPrimerRecetario()).getCreatedFromResId());
	}

	@Test
	public void elProveedorSirveLaEntradaDelZipYElPatchGana() throws Exception {
		escribirZip("main", "videos/a.mp4", new byte[] {1, 2, 3});
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		assertArrayEquals(new byte[] {1, 2, 3},
				leer(resolver.openInputStream(ZipFileContentProvider.buildUri("videos/a.mp4"))));

		// The patch file is written next to the existing main zip, so both hold the entry and the
		// later read returns {9} instead of {1, 2, 3}.
		escribirZip("patch", "videos/a.mp4", new byte[] {9});
		assertArrayEquals(new byte[] {9},
				leer(resolver.openInputStream(ZipFileContentProvider.buildUri("videos/a.mp4"))));
	}

	/**
	 * An entry absent from every zip makes openInputStream throw rather than return an empty
	 * stream.
	 */
	@Test(expected = FileNotFoundException.class)
	public void unaEntradaQueFaltaNoDaBytes() throws Exception {
		escribirZip("main", "videos/a.mp4", new byte[] {1, 2, 3});
		RuntimeEnvironment.getApplication().getContentResolver()
				.openInputStream(ZipFileContentProvider.buildUri("videos/otro.mp4"));
	}
}
