/*
 * Search screen where eight spinners supply filter values and the matching recipes are listed
 * below. Each spinner opens from its own button or label. Choosing any entry past position 0 calls
 * agregarFiltro, which stores a Filtro in mapaFiltrosActivos keyed by the inflated chip view's
 * hashCode and re-queries the database. The chip's remove button uses the same key to drop its
 * filter, resets its spinner to position 0 and re-queries. Views, spinner lists, listeners, the
 * filter map and the results adapter are all set up in onActivityCreated.
 */
package com.brivalin.chef;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brivalin.adapters.ItemResultadoBusqueda;
import com.brivalin.db.DataBaseManager;
import com.brivalin.model.Filtro;
import com.brivalin.model.Receta;
import com.brivalin.utils.ChefUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass. Use the
 * {@link BuscarFragment#newInstance} factory method to create an instance of
 * this fragment.
 * Each spinner choice adds a removable filter chip to layoutFiltros, and the results list is
 * recomputed from all active filters.
 */
public class BuscarFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	// the fragment initialization parameters
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String mParam1;
	private String mParam2;
	private Spinner spin_caracteristicas;
	private Spinner spin_costo;
	private Spinner spin_dificultad;
	private Spinner spin_ingrediente;
	private Spinner spin_origen;
	private Spinner spin_receta;
	private Spinner spin_recetario;
	private Spinner spin_tiempo;
	private ImageButton btn_listaCaracteristicas;
	private ImageButton btn_listaCosto;
	private ImageButton btn_listaDificultad;
	private ImageButton btn_listaIngredientes;
	private ImageButton btn_listaOrigen;
	private ImageButton btn_listaReceta;
	private ImageButton btn_listaRecetario;
	private ImageButton btn_listaTiempo;
	private TextView tv_listaCaracteristicas;
	private TextView tv_listaCosto;
	private TextView tv_listaDificultad;
	private TextView tv_listaIngredientes;
	private TextView tv_listaOrigen;
	private TextView tv_listaReceta;
	private TextView tv_listaRecetario;
	private TextView tv_listaTiempo;
	private LayoutInflater mInflater;
	/**
	 * Filled by llenarListasFiltros; each list backs one spinner's ArrayAdapter.
	 */
	ArrayList<String> listaIngredientes;
	ArrayList<String> listaRecetas;
	ArrayList<String> listaRecetarios;
	ArrayList<String> listaOrigen;
	ArrayList<String> listaTiempo;
	ArrayList<String> listaCaracteristicas;
	private LinearLayout layoutFiltros;
	private ArrayList<Receta> mArrayRecetas;
	private ItemResultadoBusqueda mAdapter;
	/**
	 * Keyed by the hashCode of each chip view, so a chip's remove button can find its own filter.
	 * The whole map is passed to the search query.
	 */
	HashMap<Integer, Filtro> mapaFiltrosActivos;
	private ListView listaResultados;

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 *
	 * @param param1
	 *            Parameter 1.
	 * @param param2
	 *            Parameter 2.
	 * @return A new instance of fragment BuscarFragment.
	 */
	public static BuscarFragment newInstance(String param1, String param2) {
		BuscarFragment fragment = new BuscarFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public BuscarFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null when the fragment was built with the constructor instead of
		// newInstance, and both parameters then stay null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_buscar, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() is non-null here because onCreateView has already returned the inflated
		// layout.
		btn_listaCosto = (ImageButton) getView()
				.findViewById(R.id.btn_listaCosto);
		btn_listaOrigen = (ImageButton) getView().findViewById(
				R.id.btn_listaOrigen);
		btn_listaReceta = (ImageButton) getView().findViewById(
				R.id.btn_listaReceta);
		btn_listaTiempo = (ImageButton) getView().findViewById(
				R.id.btn_listaTiempo);
		btn_listaDificultad = (ImageButton) getView().findViewById(
				R.id.btn_listaDificultad);
		btn_listaRecetario = (ImageButton) getView().findViewById(
				R.id.btn_listaRecetario);
		btn_listaIngredientes = (ImageButton) getView().findViewById(
				R.id.btn_listaIngrediente);
		btn_listaCaracteristicas = (ImageButton) getView().findViewById(
				R.id.btn_listaCaracteristicas);
		spin_caracteristicas = (Spinner) getView().findViewById(
				R.id.spinner_caracteristicas);
		spin_ingrediente = (Spinner) getView().findViewById(
				R.id.spinner_ingrediente);
		spin_recetario = (Spinner) getView().findViewById(
				R.id.spinner_recetario);
		spin_dificultad = (Spinner) getView().findViewById(
				R.id.spinner_dificultad);
		spin_tiempo = (Spinner) getView().findViewById(R.id.spinner_tiempo);
		spin_receta = (Spinner) getView().findViewById(R.id.spinner_receta);
		spin_origen = (Spinner) getView().findViewById(R.id.spinner_origen);
		spin_costo = (Spinner) getView().findViewById(R.id.spinner_costo);
		tv_listaCosto = (TextView) getView().findViewById(R.id.tv_listaCosto);
		tv_listaOrigen = (TextView) getView().findViewById(R.id.tv_listaOrigen);
		tv_listaReceta = (TextView) getView().findViewById(R.id.tv_listaReceta);
		tv_listaTiempo = (TextView) getView().findViewById(R.id.tv_listaTiempo);
		tv_listaDificultad = (TextView) getView().findViewById(
				R.id.tv_listaDificultad);
		tv_listaRecetario = (TextView) getView().findViewById(
				R.id.tv_listaRecetario);
		tv_listaIngredientes = (TextView) getView().findViewById(
				R.id.tv_listaIngrediente);
		tv_listaCaracteristicas = (TextView) getView().findViewById(
				R.id.tv_listaCaracteristicas);
		layoutFiltros = (LinearLayout) getView().findViewById(R.id.lay_filtros);
		listaResultados = (ListView)  getView().findViewById(R.id.lista_resultados);
		
		// Kept for inflating filter chips later in agregarFiltro.
		mInflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Needs the spinner fields above to be assigned, since it sets adapters on them.
		llenarListasFiltros();

		btn_listaCaracteristicas.setOnClickListener(this);
		btn_listaIngredientes.setOnClickListener(this);
		btn_listaRecetario.setOnClickListener(this);
		btn_listaDificultad.setOnClickListener(this);
		btn_listaTiempo.setOnClickListener(this);
		btn_listaOrigen.setOnClickListener(this);
		btn_listaReceta.setOnClickListener(this);
		btn_listaCosto.setOnClickListener(this);

		spin_costo.setOnItemSelectedListener(this);
		spin_receta.setOnItemSelectedListener(this);
		spin_origen.setOnItemSelectedListener(this);
		spin_tiempo.setOnItemSelectedListener(this);
		spin_recetario.setOnItemSelectedListener(this);
		spin_dificultad.setOnItemSelectedListener(this);
		spin_ingrediente.setOnItemSelectedListener(this);
		spin_caracteristicas.setOnItemSelectedListener(this);

		tv_listaCaracteristicas.setOnClickListener(this);
		tv_listaIngredientes.setOnClickListener(this);
		tv_listaRecetario.setOnClickListener(this);
		tv_listaDificultad.setOnClickListener(this);
		tv_listaTiempo.setOnClickListener(this);
		tv_listaOrigen.setOnClickListener(this);
		tv_listaReceta.setOnClickListener(this);
		tv_listaCosto.setOnClickListener(this);
		// The results list is shared with the adapter. actualizarRecultados clears and refills
		// this same list instance, so the adapter never needs replacing.
		mapaFiltrosActivos = new HashMap<Integer, Filtro>();
		mArrayRecetas = new ArrayList<Receta>();
		mAdapter = new ItemResultadoBusqueda(getActivity(), R.layout.item_resultado_busqueda, mArrayRecetas);
		listaResultados.setAdapter(mAdapter);
	}

	/**
	 * Query a database para obtener las listas de filtros para cada spinner
	 * desplegable.
	 */
	private void llenarListasFiltros() {
		// One database manager serves all six queries and is closed only after the adapters are
		// set. The dificultad and costo spinners get no adapter here.
		DataBaseManager mDataBaseManager = new DataBaseManager(getActivity());
		listaIngredientes = mDataBaseManager.getListaIngredientes();
		listaRecetas = mDataBaseManager.getListaRecetas();
		listaRecetarios = mDataBaseManager.getListaRecetarios();
		listaOrigen = mDataBaseManager.getListaOrigenes();
		listaTiempo = mDataBaseManager.getListaTiempos();
		listaCaracteristicas = mDataBaseManager.getListaCaracEspeciales();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, listaIngredientes);
		spin_ingrediente.setAdapter(adapter);

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, listaRecetas);
		spin_receta.setAdapter(adapter1);

		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, listaRecetarios);
		spin_recetario.setAdapter(adapter2);

		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, listaOrigen);
		spin_origen.setAdapter(adapter3);

		ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, listaTiempo);
		spin_tiempo.setAdapter(adapter4);

		ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, listaCaracteristicas);
		spin_caracteristicas.setAdapter(adapter5);
		mDataBaseManager.close();
	}

	/**
	 * Dinamicamente agregar un esquema XML a una vista con los datos de filtro
	 * seleccionado
	 * 
	 * @param claseDeFiltro
	 *            El tipo de spinner para el filtro, de donde proviene el
	 *            filtro.
	 * @param valorFiltro
	 *            El valor en string que se muestra la lista.
	 */
	private void agregarFiltro(final int claseDeFiltro, String valorFiltro) {
		// claseDeFiltro is a spinner view id, so it also identifies which spinner to reset when
		// the chip is removed. It is final so the anonymous listener can use it.
		TextView elemento;
		ImageButton btn_quitar;
		View itemFiltro;
		Filtro nuevoFiltro = new Filtro();
		String st_valorFiltro;

		// Only tiempo, dificultad and costo get a label prefix on the chip; every other class
		// shows the value as is. Only tiempo changes the value that gets stored.
		switch (claseDeFiltro) {
		case R.id.spinner_tiempo:
			st_valorFiltro = getString(R.string.tiempo) + " " + valorFiltro;
			// The chip keeps the displayed text, while the filter stores convertirASegundos of the
			// number left after removing the acento string. Any other non-digit text left behind
			// makes parseInt throw NumberFormatException.
			valorFiltro = ChefUtils.convertirASegundos(Integer
					.parseInt(valorFiltro.replace(getString(R.string.acento),
							"")));
			break;
		case R.id.spinner_dificultad:
			st_valorFiltro = getString(R.string.dificultad) + " " + valorFiltro;
			break;
		case  R.id.spinner_costo:
			st_valorFiltro = getString(R.string.costo) + " " + valorFiltro;
			break;
		default:
			st_valorFiltro = valorFiltro;
			break;
		}

		// With a null root, the chip root's layout_ attributes from XML are not kept; addView
		// later gives it default LinearLayout parameters.
		itemFiltro = mInflater.inflate(R.layout.item_filtro_buscador, null);
		elemento = (TextView) itemFiltro.findViewById(R.id.nombre_filtro);
		btn_quitar = (ImageButton) itemFiltro.findViewById(R.id.btn_quitar);

		elemento.setText(st_valorFiltro);
		// The tag carries the chip's root view, which the remove handler needs both to detach the
		// chip and to rebuild its map key.
		btn_quitar.setTag(itemFiltro);

		btn_quitar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				View tagView = (View) v.getTag();
				layoutFiltros.removeView(tagView);
				// This is the same key used by the put below, so only this chip's filter is
				// dropped; other filters from the same spinner stay active.
				mapaFiltrosActivos.remove(tagView.hashCode());
				// Back to the prompt, so the removed value can be picked again.
				((Spinner) getView().findViewById(claseDeFiltro)).setSelection(0);
				// The reset above can reach onItemSelected only with position 0, which adds no
				// filter, so this is the only refresh for the removal.
				actualizarRecultados();
			}
		});
		
		nuevoFiltro.setValorFiltro(valorFiltro);
		nuevoFiltro.setClaseDeFiltro(claseDeFiltro);
		// Each chip view is a new object, so picking values one after another adds separate
		// entries rather than replacing earlier ones.
		mapaFiltrosActivos.put(itemFiltro.hashCode(), nuevoFiltro);
		// The refresh runs before the chip is attached; it reads only the map.
		actualizarRecultados();
		layoutFiltros.addView(itemFiltro);
	}

	
	public void actualizarRecultados(){
		
		mArrayRecetas.clear();
		// With no active filters the query is skipped and the list stays empty, so removing the
		// last chip clears the results instead of showing every recipe.
		if(mapaFiltrosActivos.size()!=0){
			DataBaseManager mDataBaseManager = new DataBaseManager(getActivity());
			mArrayRecetas.addAll(mDataBaseManager.getResultadosBusqueda(mapaFiltrosActivos));
			mDataBaseManager.close();
		}
		// Called in both cases so the list view redraws after the clear.
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		// Each button and its label both open the matching spinner's dropdown through
		// performClick.
		if (v == btn_listaIngredientes || v == tv_listaIngredientes) {
			spin_ingrediente.performClick();
		} else if (v == btn_listaReceta || v == tv_listaReceta) {
			spin_receta.performClick();
		} else if (v == btn_listaRecetario || v == tv_listaRecetario) {
			spin_recetario.performClick();
		} else if (v == btn_listaOrigen || v == tv_listaOrigen) {
			spin_origen.performClick();
		} else if (v == btn_listaTiempo || v == tv_listaTiempo) {
			spin_tiempo.performClick();
		} else if (v == btn_listaCaracteristicas || v == tv_listaCaracteristicas) {
			spin_caracteristicas.performClick();
		} else if (v == btn_listaDificultad || v == tv_listaDificultad) {
			spin_dificultad.performClick();
		} else if (v == btn_listaCosto || v == tv_listaCosto) {
			spin_costo.performClick();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the prompt entry and never becomes a filter; this also ignores the reset
		// to 0 done when a chip is removed. A Spinner reports only changes of selection, so
		// picking the current value again adds nothing.
		if (position != 0) {
			String elemento_seleccionado = (String) parent
					.getItemAtPosition(position);
			// Every case passes the same id it matched. A new spinner needs a case here, and a
			// prefix case in agregarFiltro if its chip needs a label.
			switch (parent.getId()) {
			case R.id.spinner_ingrediente:
				agregarFiltro(R.id.spinner_ingrediente, elemento_seleccionado);
				break;
			case R.id.spinner_receta:
				agregarFiltro(R.id.spinner_receta, elemento_seleccionado);
				break;
			case R.id.spinner_recetario:
				agregarFiltro(R.id.spinner_recetario, elemento_seleccionado);
				break;
			case R.id.spinner_origen:
				agregarFiltro(R.id.spinner_origen, elemento_seleccionado);
				break;
			case R.id.spinner_tiempo:
				agregarFiltro(R.id.spinner_tiempo, elemento_seleccionado);
				break;
			case R.id.spinner_caracteristicas:
				agregarFiltro(R.id.spinner_caracteristicas,
						elemento_seleccionado);
				break;
			case R.id.spinner_dificultad:
				agregarFiltro(R.id.spinner_dificultad, elemento_seleccionado);
				break;
			case  R.id.spinner_costo:
				agregarFiltro(R.id.spinner_costo, elemento_seleccionado);
				break;
			}

		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
