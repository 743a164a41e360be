/*
 * Builds a checkable shopping list from the ingredients of the recipes whose ids arrive in the
 * Intent, worded for the chosen portion count, and saves the checked entries. onCreate loads the
 * ingredients and the entries already listed from DataBaseManager and sets up the formatter.
 * setupPorcionesDeIngredientes then turns each Ingrediente into one ItemListaCompras at the same
 * index. guardarListaCompras depends on that index alignment to map checked rows back to
 * ingredient ids.
 */
package com.brivalin.chef;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.brivalin.adapters.ListaComprasAdapter;
import com.brivalin.db.DataBaseManager;
import com.brivalin.model.Ingrediente;
import com.brivalin.model.ItemListaCompras;
import com.brivalin.utils.ChefUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AgregaListaComprasActivity extends Activity implements View.OnClickListener {
	private ListView mlisListView;
	private ImageButton btn_guardar;
	private ImageButton btn_SeleccionarTodo;
	private ArrayList<ItemListaCompras> mArrayListaCompras;
	private ArrayList<Ingrediente> mArrayIngredientes;
	private ListaComprasAdapter mAdapter;
	private DecimalFormat formater;
	private TextView titulo_receta;
	/**
	 * Used directly as the index into each ingredient's portion array, while the database calls
	 * receive porciones+1. With the default of 1, index 1 is read and 2 is sent.
	 */
	private int porciones;
	private int[] recetasIds;
	/**
	 * Only the values of this map are consulted, against each ingredient's recipe-has-ingredient
	 * id.
	 */
	private HashMap<Integer, Integer> ingredientesEnListaCompras; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agrega_lista_compras);
		overridePendingTransition(R.anim.fadein, android.R.anim.fade_out);
		mlisListView = (ListView)findViewById(R.id.lista_ingredientes);
		btn_guardar = (ImageButton)findViewById(R.id.guardar_lista);
		btn_SeleccionarTodo = (ImageButton)findViewById(R.id.boton_todo);
		titulo_receta = (TextView)findViewById(R.id.tv_titulo_receta);
		btn_guardar.setOnClickListener(this);
		btn_SeleccionarTodo.setOnClickListener(this);
		
		Intent intent = getIntent();
		recetasIds = intent.getIntArrayExtra("idsRecetas");
		porciones = intent.getIntExtra("porciones", 1);
		String nombreReceta = intent.getStringExtra("nombreReceta");
		DataBaseManager mBaseManager = new DataBaseManager(getApplicationContext());
		mArrayListaCompras = new ArrayList<ItemListaCompras>();
		mArrayIngredientes = mBaseManager.getIngredientesReceta(recetasIds);
		// Loading here and saving in guardarListaCompras both pass porciones+1, so entries saved
		// from this screen are found again on the next visit with the same portions.
		ingredientesEnListaCompras = mBaseManager.getListaComprasDeReceta(recetasIds, porciones+1);
		mBaseManager.close();
		// "0.#" with UK symbols always gives at most one decimal with a dot, whatever the device
		// locale. For example, "0.50" becomes "0.5" and "2.0" becomes "2".
		formater = new DecimalFormat("0.#");	
		formater.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance( Locale.UK ));
		
		// Must run after the formatter is built, because it formats the amounts with it.
		setupPorcionesDeIngredientes(porciones);
		mAdapter = new ListaComprasAdapter(this, R.layout.item_lista_compras, mArrayListaCompras);
		// Multiple choice lets several rows be checked at once.
		mlisListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		mlisListView.setAdapter(mAdapter);
		titulo_receta.setText(nombreReceta);
	}
	
	private void setupPorcionesDeIngredientes(int porciones){
		
		for(int i=0; i<mArrayIngredientes.size();i++){
			String cadena;
			Ingrediente ingrediente = mArrayIngredientes.get(i);
			ItemListaCompras itemListaCompras = new ItemListaCompras();
			// porciones must be a valid index in the portion array, or this throws
			// ArrayIndexOutOfBoundsException.
			String stCantidad = (ingrediente.getPorciones()[porciones]).trim();

			// Only amounts that contain a dot are reformatted; any other text is kept verbatim.
			if (stCantidad.contains(".")) {
				cadena = formater.format(ChefUtils.parseFloat(stCantidad));
			} else {
				cadena = stCantidad;
			}
		
			// The parsed amount picks the wording. 0 drops the amount and shows only name and
			// preparation. Exactly 1 uses the singular unit. Below 1 adds " de" after the number.
			// Above 1 uses the plural unit with the singular name, or the plural name and
			// preparation when there is no unit. For 0.5 with singular unit U and name N, the text
			// starts "0.5 de U de  N".
			float floatCantidad = ChefUtils.getFlotante(cadena);
			if (floatCantidad == 0) {
				cadena = ingrediente.getNombreSingular();
				cadena += " " + ingrediente.getPreparacionSingular();
			} else if (floatCantidad == 1) {
				if (ingrediente.getUnidadSingular().length() > 0) {
					cadena += " " + ingrediente.getUnidadSingular() + " de";
				}
				cadena += "  " + ingrediente.getNombreSingular();
				cadena += "  " + ingrediente.getPreparacionSingular();
			}else if(floatCantidad < 1){
				cadena += " de";
				if (ingrediente.getUnidadSingular().length() > 0) {
					cadena += " " + ingrediente.getUnidadSingular() + " de";
				}
				cadena += "  " + ingrediente.getNombreSingular();
				cadena += "  " + ingrediente.getPreparacionSingular();
			} else {
				if (ingrediente.getUnidadSingular().length() > 0) {
					cadena += "  " + ingrediente.getUnidadPlural() + " de";
					cadena += "  " + ingrediente.getNombreSingular();
					cadena += "  " + ingrediente.getPreparacionSingular();
				} else {
					cadena += "  " + ingrediente.getNombrePlural();
					cadena += "  " + ingrediente.getPreparacionPlural();
				}
			}
			
			// Rows already saved for these recipes start checked; containsValue scans every value
			// of the map.
			if(ingredientesEnListaCompras.containsValue(ingrediente.getIdRecipeHasIngredient())){
				itemListaCompras.setChecked(true);
			} else {
				itemListaCompras.setChecked(false);
			}
			itemListaCompras.setArticulo(cadena);
			mArrayListaCompras.add(itemListaCompras);
		}
		
	}
	
	private void guardarListaCompras(){
		ArrayList<Integer> ingredientes_seleccionados = new ArrayList<Integer>(); 
		for(int i=0; i<mArrayListaCompras.size(); i++){
			if(mArrayListaCompras.get(i).isChecked()){
				// Index i names the same ingredient in both lists because both were filled in one
				// pass, in the same order.
				ingredientes_seleccionados.add(mArrayIngredientes.get(i).getIdRecipeHasIngredient());
			}
		}
		DataBaseManager mDataBaseManager = new DataBaseManager(AgregaListaComprasActivity.this);
		mDataBaseManager.agregarAlistaCompras(ingredientes_seleccionados, porciones+1, recetasIds);
		mDataBaseManager.close();

	}
	
	@Override
	public void onClick(View view) {
		if(view == btn_guardar){		
			guardarListaCompras();
			finish();
			overridePendingTransition(R.anim.fadein, android.R.anim.fade_out);
		} else if(view == btn_SeleccionarTodo){
			// Select all changes only the in-memory items; nothing is written until the save
			// button is pressed.
			for(int i=0; i<mArrayListaCompras.size(); i++){
				mArrayListaCompras.get(i).setChecked(true);
			}
			mAdapter.notifyDataSetChanged();
		}	
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The transition is set after super.onBackPressed finishes the activity, so it applies to
		// the exit animation.
		overridePendingTransition(R.anim.fadein, android.R.anim.fade_out);
	}

}
