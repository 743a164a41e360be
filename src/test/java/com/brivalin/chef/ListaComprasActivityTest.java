/*
 * Tests ListaComprasActivity against the app database. The guardar helper stores the first
 * ingredient rows of a recipe through DataBaseManager, and the activity is then built from a plain
 * intent. Each row is built through the list adapter to check that rows are grouped under recipe
 * title rows and that the empty-list label appears. The exit test also confirms that ingredients
 * checked before leaving are gone from the stored list.
 */
package com.brivalin.chef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivalin.db.DataBaseManager;
import com.brivalin.model.Ingrediente;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListaComprasActivityTest {

	// guarda los primeros ingredientes de una receta en la lista de compras
	private static void guardar(DataBaseManager db, int idReceta, int cuantos, int porciones) {
		// The same one-element array is used to read the ingredients and to record which recipe
		// the saved rows belong to.
		int[] recetas = { idReceta };
		ArrayList<Integer> ids = new ArrayList<Integer>();
		// Takes the first cuantos rows in getIngredientesReceta order. subList throws if cuantos
		// exceeds the number of rows.
		for (Ingrediente ingrediente : db.getIngredientesReceta(recetas).subList(0, cuantos)) {
			ids.add(ingrediente.getIdRecipeHasIngredient());
		}
		// porciones is the portion count whose quantities the list shows.
		db.agregarAlistaCompras(ids, porciones, recetas);
	}

	private static String texto(ListView lista, int posicion, int idTexto) {
		// Builds the row with a null convertView, so it reflects the adapter's current data.
		View fila = lista.getAdapter().getView(posicion, null, lista);
		return ((TextView) fila.findViewById(idTexto)).getText().toString();
	}

	private static ListaComprasActivity abrir() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListaComprasActivity.class);
		return Robolectric.buildActivity(ListaComprasActivity.class, intent).setup().get();
	}

	@Test
	public void agrupaPorRecetaYQuitaLoMarcadoAlSalir() {
		DataBaseManager db = new DataBaseManager(RuntimeEnvironment.getApplication());
		// Recipe 1 gets two ingredients at two portions. Recipe 6 gets one ingredient at four
		// portions.
		guardar(db, 1, 2, 2);
		guardar(db, 6, 1, 4);
		// The manager is closed before the activity opens the database itself.
		db.close();

		ListaComprasActivity activity = abrir();
		ListView lista = (ListView) activity.findViewById(R.id.lista_compras);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_noHay).getVisibility());
		// Five rows: two recipe title rows, the two ingredients of recipe 1 and the one of recipe
		// 6.
		assertEquals(5, lista.getAdapter().getCount());
		assertEquals("Pollo en salsa verde", texto(lista, 0, R.id.item_titulo));
		// The double spaces are part of the row text. The quantity 2 comes from the two-portion
		// column.
		assertTrue(texto(lista, 1, R.id.item_ingrediente).startsWith("2  piezas de  pollo"));
		assertTrue(texto(lista, 2, R.id.item_ingrediente).contains("cebolla"));
		assertEquals("Caldo de pollo", texto(lista, 3, R.id.item_titulo));
		assertTrue(texto(lista, 4, R.id.item_ingrediente).startsWith("4  piezas de  pollo"));

		// marca el pollo de la receta 1 y sale
		ListAdapter adapter = lista.getAdapter();
		((CheckBox) adapter.getView(1, null, lista).findViewById(R.id.boton_checar)).setChecked(true);
		// btn_salir finishes the activity, and the checked rows are removed from the stored list.
		activity.findViewById(R.id.btn_salir).performClick();
		assertTrue(activity.isFinishing());

		db = new DataBaseManager(RuntimeEnvironment.getApplication());
		List<Ingrediente> quedan = db.getListaCompras();
		db.close();
		// Three saved rows minus the checked pollo of recipe 1 leave cebolla from recipe 1 and
		// pollo from recipe 6.
		assertEquals(2, quedan.size());
		assertEquals("cebolla", quedan.get(0).getNombreSingular());
		assertEquals("pollo", quedan.get(1).getNombreSingular());
	}

	@Test
	public void listaVaciaMuestraLaLeyenda() {
		ListaComprasActivity activity = abrir();
		// With nothing saved, the legend is visible and the adapter is empty.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_noHay).getVisibility());
		assertEquals(0, ((ListView) activity.findViewById(R.id.lista_compras)).getAdapter().getCount());
	}
}
