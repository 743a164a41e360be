/*
 * Drives the search screen from the main activity: picks spinner values, checks how active filters
 * narrow or widen the results, buys a locked recipe once purchases are approved in test mode, and
 * opens a result on top of the search to see the menu swap and then return with the filters
 * intact.
 */
package com.brivalin.chef;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BuscarFragmentTest extends PruebaApp {

	/**
	 * Calls the spinner's listener directly for every position whose item equals the value, then
	 * lets queued work run; a value absent from the spinner selects nothing.
	 */
	private void elegir(int idSpinner, String valor) {
		Spinner spinner = en(R.id.buscar_content, idSpinner);
		for (int i = 0; i < spinner.getCount(); i++)
			if (valor.equals(spinner.getItemAtPosition(i)))
				spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
		idle();
	}

	private ListView resultados() {
		return en(R.id.buscar_content, R.id.lista_resultados);
	}

	/**
	 * Builds the row anew from the adapter on each call, so the test fetches it again after every
	 * click to see the updated state.
	 */
	private View fila(int posicion) {
		return resultados().getAdapter().getView(posicion, null, resultados());
	}

	private ViewGroup filtros() {
		return en(R.id.buscar_content, R.id.lay_filtros);
	}

	@Test
	public void buscaConFiltrosLosQuitaYAbreOCompraUnResultado() {
		clic(actividad.findViewById(R.id.menu_buscar));
		Spinner dificultad = en(R.id.buscar_content, R.id.spinner_dificultad);
		// El primer renglón sólo es la indicación y nunca se toma como filtro.
		dificultad.getOnItemSelectedListener().onItemSelected(dificultad, null, 0, 0);
		assertEquals(0, filtros().getChildCount());

		elegir(R.id.spinner_ingrediente, "cebolla");
		// Ingredient cebolla alone gives three results; adding difficulty 2 leaves one, so active
		// filters combine, and removing the ingredient further down widens the list to five.
		assertEquals(3, resultados().getAdapter().getCount());
		elegir(R.id.spinner_dificultad, "2");
		assertEquals(1, resultados().getAdapter().getCount());
		assertEquals("Caldo de pollo", ((TextView) fila(0).findViewById(R.id.titulo_receta)).getText().toString());
		assertEquals("Dificultad 2", ((TextView) filtros().getChildAt(1).findViewById(R.id.nombre_filtro)).getText().toString());

		// Quitar el ingrediente deja sólo la dificultad; el tiempo se busca en segundos.
		clic(filtros().getChildAt(0).findViewById(R.id.btn_quitar));
		assertEquals(5, resultados().getAdapter().getCount());
		elegir(R.id.spinner_tiempo, "45" + actividad.getString(R.string.acento));
		assertEquals("Tiempo 45'", ((TextView) filtros().getChildAt(1).findViewById(R.id.nombre_filtro)).getText().toString());
		assertEquals(2, resultados().getAdapter().getCount());
		assertEquals("Sopa de tortilla", ((TextView) fila(0).findViewById(R.id.titulo_receta)).getText().toString());

		// Un resultado de un recetario sin comprar sólo ofrece comprarlo.
		assertEquals(View.VISIBLE, fila(0).findViewById(R.id.opcion_comprar).getVisibility());
		assertEquals(View.GONE, fila(0).findViewById(R.id.btn_verReceta).getVisibility());
		clic(fila(0).findViewById(R.id.boton_comprar));
		// With purchases not approved the row still offers buying; only a successful purchase
		// marks the recipe as bought and refreshes the search results, which then show the view
		// button.
		assertEquals(View.VISIBLE, fila(0).findViewById(R.id.opcion_comprar).getVisibility());
		com.brivalin.utils.IabHelper.setCompraAprobadaParaPruebas(true);
		clic(fila(0).findViewById(R.id.boton_comprar));
		assertEquals(View.VISIBLE, fila(0).findViewById(R.id.btn_verReceta).getVisibility());

		// La receta se abre encima de los resultados; regresar la quita y los filtros quedan.
		clic(fila(0).findViewById(R.id.btn_verReceta));
		assertEquals("SOPA DE TORTILLA", ((TextView) arriba(R.id.buscar_content).findViewById(R.id.titulo_receta)).getText().toString());
		assertEquals(View.VISIBLE, actividad.findViewById(R.id.menu_regresar).getVisibility());
		assertEquals(View.GONE, actividad.findViewById(R.id.menu_favoritos).getVisibility());
		clic(actividad.findViewById(R.id.menu_regresar));
		// The recipe was added over the search rather than replacing it, so popping it leaves the
		// same BuscarFragment with both filter rows.
		assertTrue(actividad.getSupportFragmentManager().findFragmentById(R.id.buscar_content) instanceof BuscarFragment);
		assertEquals(2, filtros().getChildCount());
		assertEquals(View.VISIBLE, actividad.findViewById(R.id.menu_favoritos).getVisibility());
		assertEquals(View.GONE, actividad.findViewById(R.id.menu_regresar).getVisibility());
	}
}
