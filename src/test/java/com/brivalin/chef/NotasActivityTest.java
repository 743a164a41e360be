/*
 * Tests NotasActivity for recipe 1. It opens the activity with the "notas" and "idReceta" extras
 * the detail screen sends, and reads or writes the stored note directly through DataBaseManager.
 * Saving stores the edited text and finishes the activity, while going back finishes it without
 * changing the stored note.
 */
package com.brivalin.chef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.brivalin.db.DataBaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotasActivityTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	/**
	 * Opens, reads and closes a manager on each call, so every read goes through a new manager.
	 */
	private String notaGuardada() {
		DataBaseManager db = new DataBaseManager(ctx);
		String nota = db.getDetalleReceta(1).getNotas();
		db.close();
		return nota;
	}

	// abre las notas de la receta 1 como lo hace el detalle de receta
	private Activity abrir(String notas) {
		// The note text travels in the intent, and the recipe id decides which row saving writes
		// to.
		Intent intent = new Intent(ctx, NotasActivity.class).putExtra("notas", notas).putExtra("idReceta", 1);
		return Robolectric.buildActivity(NotasActivity.class, intent).setup().get();
	}

	@Test
	public void muestraLaNotaYGuardaLaEditada() {
		// Seeds a known note first, so the value read back at the end differs from the one passed
		// in.
		setNota("Usar chiles secos");
		Activity notas = abrir(notaGuardada());
		EditText texto = (EditText) notas.findViewById(R.id.nota);
		assertEquals("Usar chiles secos", texto.getText().toString());

		texto.setText("Menos sal");
		// The save button writes the note and finishes the activity.
		notas.findViewById(R.id.guardar_nota).performClick();
		assertTrue(notas.isFinishing());
		assertEquals("Menos sal", notaGuardada());
	}

	@Test
	public void regresarNoGuarda() {
		// Records whatever note is stored now, so the test holds for any starting content.
		String antes = notaGuardada();
		Activity notas = abrir(antes);
		((EditText) notas.findViewById(R.id.nota)).setText("Sin guardar");
		notas.onBackPressed();
		assertTrue(notas.isFinishing());
		assertEquals(antes, notaGuardada());
	}

	private void setNota(String nota) {
		DataBaseManager db = new DataBaseManager(ctx);
		db.setNotaReceta(nota, 1);
		db.close();
	}
}
