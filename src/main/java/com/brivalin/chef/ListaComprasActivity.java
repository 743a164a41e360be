/*
 * Loads the shopping list from the database, turns each ingredient into one display line, and
 * shows the lines grouped under recipe-title separators in a multiple-choice list. onCreate reads
 * the ingredient rows and the recipe rows once. The item list built from them stays index-aligned
 * with the ingredient list, so guardarYSalir can map a checked item at position i back to
 * ingredient i. Only the exit button removes checked ingredients from the stored list; back leaves
 * without saving.
 */
package com.brivalin.chef;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brivalin.adapters.ItemComprasAdapter;
import com.brivalin.db.DataBaseManager;
import com.brivalin.model.Ingrediente;
import com.brivalin.model.ItemListaCompras;
import com.brivalin.model.Receta;
import com.brivalin.utils.ChefUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class ListaComprasActivity extends Activity implements View.OnClickListener {

	private ItemComprasAdapter mAdapter;
	private ListView mlisListView;

	private DecimalFormat formater;

	/**
	 * Display items built in setupPorcionesDeIngredientes, one per entry of mArrayIngredientes and
	 * in the same order, so position i in both lists refers to the same ingredient.
	 */
	private ArrayList<ItemListaCompras> mArrayListaCompras;
	private ArrayList<Ingrediente> mArrayIngredientes;
	private ArrayList<Receta> mArrayRecetas;

	private ImageButton btn_salir;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_lista_compras);
		overridePendingTransition(R.anim.fadein, android.R.anim.fade_out);
		


		mlisListView = (ListView) findViewById(R.id.lista_compras);
		btn_salir = (ImageButton) findViewById(R.id.btn_salir);

		TextView tv_leyenda = (TextView) findViewById(R.id.tv_noHay);

		btn_salir.setOnClickListener(this);

		DataBaseManager mBaseManager = new DataBaseManager(getApplicationContext());

		mArrayListaCompras = new ArrayList<ItemListaCompras>();
		// The ingredients must be ordered recipe by recipe, in the same order as mArrayRecetas,
		// because the grouping loop below consumes them sequentially.
		mArrayIngredientes = mBaseManager.getListaCompras();
		mArrayRecetas = mBaseManager.getRecetasDeListaCompras();

		// The manager is closed right away; only the returned lists are used after this.
		mBaseManager.close();



		if(mArrayIngredientes.isEmpty()){
			tv_leyenda.setVisibility(View.VISIBLE);
		}
		else{
			tv_leyenda.setVisibility(View.INVISIBLE);
		}

		// The pattern keeps at most one decimal, and UK symbols fix the separator to a dot
		// whatever the device locale, so "1.50" becomes "1.5" and "2.0" becomes "2".
		formater = new DecimalFormat("0.#");
		formater.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.UK));

		// Must run after formater is set, because it formats quantities, and before the loop
		// below, which reads the items it fills.
		setupPorcionesDeIngredientes();


		mAdapter = new ItemComprasAdapter(this);

		mlisListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		int posIngrediente = 0;
		// For each recipe, a separator with its title is added, followed by the next
		// getCantidadIngredientes items. posIngrediente runs across recipes, so the counts must
		// add up to no more than the number of items or get throws.
		for (int i = 0; i < mArrayRecetas.size(); i++) {		

			ItemListaCompras itemListaCompras = new ItemListaCompras();
			itemListaCompras.setArticulo(mArrayRecetas.get(i).getTitulo());
			mAdapter.addSeparatorItem(itemListaCompras);

			for (int contadorIngredientesReceta = 0; contadorIngredientesReceta < mArrayRecetas.get(i).getCantidadIngredientes(); contadorIngredientesReceta++) {
				mAdapter.addItem(mArrayListaCompras.get(posIngrediente));
				posIngrediente++;
			}

		}

		mlisListView.setAdapter(mAdapter);
	}

	/**
	 * Builds one text line per ingredient from its first portion string; the parsed quantity picks
	 * singular or plural wording.
	 */
	private void setupPorcionesDeIngredientes() {
		for (int i = 0; i < mArrayIngredientes.size(); i++) {
			Ingrediente ingrediente = mArrayIngredientes.get(i);
			ItemListaCompras itemListaCompras = new ItemListaCompras();
			String cadena = "";

			String stCantidad = ingrediente.getPorciones()[0].trim();

			// Only quantities with a dot are reformatted; whole numbers such as "3" are kept as
			// written.
			if(stCantidad.contains(".")){				
				cadena = formater.format(ChefUtils.parseFloat(stCantidad));
			}
			else{
				cadena = stCantidad;
			}

			float floatCantidad = ChefUtils.getFlotante(cadena);

			// A zero quantity drops the number entirely and shows only the name and the
			// preparation.
			if( floatCantidad  == 0){
				cadena = ingrediente.getNombreSingular();
				cadena +=" "+ingrediente.getPreparacionSingular();					

			}
			else if( floatCantidad == 1){
				if (ingrediente.getUnidadSingular().length() > 0)
					cadena += " " + ingrediente.getUnidadSingular() + " de";
				cadena += "  " + ingrediente.getNombreSingular();
				cadena += "  " + ingrediente.getPreparacionSingular();
			}
			else if(floatCantidad < 1 ){
				// Fractions read as the quantity followed by " de", so 0.5 gives "0.5 de", then
				// the singular unit when there is one, then the singular name.
				cadena += " de";
				if (ingrediente.getUnidadSingular().length() > 0)
					cadena += " " + ingrediente.getUnidadSingular() + " de";
				cadena += "  " + ingrediente.getNombreSingular();
				cadena += "  " + ingrediente.getPreparacionSingular();
			}
			else {
				// Above one, an ingredient with a unit gets the plural unit but keeps the singular
				// name; without a unit, the name and preparation go plural instead.
				if (ingrediente.getUnidadSingular().length() > 0) {
					cadena += "  " + ingrediente.getUnidadPlural() + " de";
					cadena += "  " + ingrediente.getNombreSingular();
					cadena += "  " + ingrediente.getPreparacionSingular();
				} else {
					cadena += "  " + ingrediente.getNombrePlural();
					cadena += "  " + ingrediente.getPreparacionPlural();
				}
			}

			// New items start unchecked; guardarYSalir later reads this flag to pick what to
			// remove.
			itemListaCompras.setChecked(false);
			itemListaCompras.setArticulo(cadena);
			mArrayListaCompras.add(itemListaCompras);
		}
	}

	/**
	 * Collects the recipe-ingredient ids of checked items through the index alignment with
	 * mArrayIngredientes, removes them from the stored list, then closes the screen.
	 */
	private void guardarYSalir(){
		ArrayList<Integer> ingredientes_seleccionados = new  ArrayList<Integer>();

		for (int i = 0; i < mArrayListaCompras.size(); i++) {
			
			if(mArrayListaCompras.get(i).isChecked()){				
				ingredientes_seleccionados.add(mArrayIngredientes.get(i).getIdRecipeHasIngredient());
				
			}
		}
		
		// The database is opened only when at least one item is checked.
		if(!ingredientes_seleccionados.isEmpty()){			
			DataBaseManager mDataBaseManager = new DataBaseManager(this);
			mDataBaseManager.quitarIngredientesDeListaCompras(ingredientes_seleccionados);
			mDataBaseManager.close();
		}		
		
		finish();
	}

	public void onClick(View v) {
		if (v == btn_salir)
			guardarYSalir();
	}

	/**
	 * Back plays the same fade as entry but skips guardarYSalir, so checked items stay in the
	 * stored list.
	 */
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.fadein, android.R.anim.fade_out);
	}

}
