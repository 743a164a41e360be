/*
 * Opens AgregaListaComprasActivity for recipe 1 and its sub-recipe 11, checks that the eight
 * ingredient rows start unmarked, marks them all and saves, then reads the database and reopens
 * the screen to see the saved list come back fully checked.
 */
package com.brivalin.chef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brivalin.db.DataBaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgregaListaComprasActivityTest {

	// receta 1 y su subreceta 11
	private static final int[] RECETAS = { 1, 11 };

	/**
	 * Each call builds a new activity through create, start and resume, so the second call in the
	 * test reads back what the first one saved.
	 */
	private AgregaListaComprasActivity abrir() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgregaListaComprasActivity.class)
				.putExtra("idsRecetas", RECETAS).putExtra("porciones", 1)
				.putExtra("nombreReceta", "Pollo en salsa verde");
		return Robolectric.buildActivity(AgregaListaComprasActivity.class, intent).setup().get();
	}

	/**
	 * Rows are inflated fresh with a null convertView, so the count reflects the adapter's data
	 * rather than views already on screen.
	 */
	private static int marcados(ListView lista) {
		int marcados = 0;
		for (int i = 0; i < lista.getAdapter().getCount(); i++) {
			CheckBox check = (CheckBox) lista.getAdapter().getView(i, null, lista).findViewById(R.id.boton_agregar);
			if (check.isChecked()) {
				marcados++;
			}
		}
		return marcados;
	}

	@Test
	public void guardaTodoYAlVolverApareceMarcado() {
		AgregaListaComprasActivity activity = abrir();
		ListView lista = (ListView) activity.findViewById(R.id.lista_ingredientes);
		assertEquals(8, lista.getAdapter().getCount());
		assertEquals(0, marcados(lista));
		// porciones 1 en la barra son 2 porciones
		TextView primero = (TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.item_ingrediente);
		assertTrue(primero.getText().toString().startsWith("2  piezas de  pollo"));

		activity.findViewById(R.id.boton_todo).performClick();
		activity.findViewById(R.id.guardar_lista).performClick();
		assertTrue(activity.isFinishing());

		DataBaseManager db = new DataBaseManager(RuntimeEnvironment.getApplication());
		// The saved items are found under portion value 2 and none under 1, matching the two
		// portions shown in the first row rather than the raw extra of 1.
		assertEquals(8, db.getListaComprasDeReceta(RECETAS, 2).size());
		assertTrue(db.getListaComprasDeReceta(RECETAS, 1).isEmpty());
		db.close();

		ListView otraVez = (ListView) abrir().findViewById(R.id.lista_ingredientes);
		assertEquals(8, marcados(otraVez));
	}
}
