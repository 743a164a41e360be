/*
 * Shows one recipe's detail screen. onActivityCreated reads the recipe, its sub-recipes and their
 * combined ingredient list from DataBaseManager, builds the ingredient rows and drives them from a
 * servings SeekBar. It also wires the tabs, favourites, notes, video, sharing, shopping-list and
 * related-recipe buttons, and the last four start other activities. The three countdown timers
 * keep their state in MainActivity fields: chronometers, play buttons, progress images,
 * animations, bases and running flags. This fragment hands its views to those fields, starts and
 * pauses the timers from onClick, and in onDetach drops the chronometer references and clears
 * timers that are not running. When the layout has no timers tab, the screen instead fills in
 * calories, time, contraindications, cost and difficulty.
 */
package com.brivalin.chef;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivalin.db.DataBaseManager;
import com.brivalin.model.Ingrediente;
import com.brivalin.model.Receta;
import com.brivalin.utils.ChefUtils;
import com.brivalin.utils.UtilsCronometros;
import com.brivalin.utils.expansionFiles.ExpansionReaderHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * La clase Fragment muestra todo la informacion necesaria de la receta seleccionada
 */
public class DetalleRecetaFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Background used when the expansion file returns no drawable for the recipe's small image.
	 */
	private static final int IMAGEN_DEFAULT = R.drawable.recetario_1_foto_1_medium;
	/**
	 * These keys name both the fragment arguments and the Intent extras sent to the activities
	 * started in onClick. ID_RECETA and NOMBRE_RECETA are used in more than one place.
	 */
	public static final String ID_RECETA = "idReceta";
	public static final String IMAGEN = "imagen";
	public static final String NOTAS = "notas";
	public static final String NOMBRE_RECETA = "nombreReceta";
	public static final String NOMBRE_VIDEO = "nombreVideo";
	public static final String DESCRIPCION_RECETA = "descripcionReceta";
	public static final String IDS_RECETAS = "idsRecetas";
	public static final String PORCIONES = "porciones";
	public static final String RECETA_RELACIONADA = "recetaRelacionada";
	public static final String RECETA_CONTENT = "recetaContent";
	/**
	 * Read from the arguments in onCreate. It drives every database query and favourite toggle,
	 * and it becomes element 0 of recetasIds.
	 */
	private int idReceta;
	private TextView tv_preparacion,
			tv_descripcionCrono1,
			tv_descripcionCrono2,
			tv_descripcionCrono3,
			tv_tiempoPreparacion,
			tv_porciones,
			tv_calorias,
			tv_tituloReceta,
			tv_contraindicaciones;
	/**
	 * tvIngredientes holds one row per entry of mArrayIngredientes, in the same order, so
	 * setupPorcionesDeIngredientes can index both with the same i.
	 */
	private TextView[] tvIngredientes,
			tvTituloSubrecetas;
	private ImageButton btn_pestaniaIngredientes,
			btn_pestaniaProcedimiento,
			btn_pestaniaCronometros,
			btn_compartir,
			btn_agregar_lista_compras;
	private ImageButton btn_video, btn_notas, btn_recetas_relacionadas;
	private SeekBar barraPorciones;
	private RelativeLayout cronometro1,
			cronometro2,
			cronometro3,
			imagenReceta;
	/**
	 * setUpVideo maps this to a bundled file name, and onClick sends it to the video player.
	 */
	String nombrevideo = "";
	private CheckBox chk_favoritos;
	private LinearLayout layIngredientes,
			layCronometros;
	private LinearLayout layContCosto,
			layContDificultad;
	private Receta mReceta;
	/**
	 * Holds the main recipe id followed by every sub-recipe id. It is built in onActivityCreated
	 * and sent unchanged to the shopping-list activity.
	 */
	int[] recetasIds;
	private ScrollView scrollIngredientes,
			scrollProcedimiento;
	// ------------IngredientesConScroll----------------
	private ArrayList<Ingrediente> mArrayIngredientes;
	/**
	 * When this list has more than one entry, setupIngredientes groups the ingredient rows under
	 * one title per entry.
	 */
	private ArrayList<Receta> arraySubRecetas;
	/**
	 * Formats decimal quantities. It is created before any ingredient text is built, because
	 * setupPorcionesDeIngredientes relies on it.
	 */
	private DecimalFormat formater;
	// Cronometros
	private int timerCrono1 = 0;
	/**
	 * Timer durations for this recipe in milliseconds. A value of 0 hides that timer's slot unless
	 * a timer is already running in MainActivity.
	 */
	private int timerCrono2 = 0;
	private int timerCrono3 = 0;
	/**
	 * True when the recipe was opened from the related-recipes list. The related button is then
	 * hidden at the end of onActivityCreated.
	 */
	private boolean isRelate = false;
	/**
	 * Container id handed back to MainActivity when a related recipe is chosen, so the new detail
	 * replaces this one in the same place.
	 */
	private int contenedorReceta;

	/**
	 * 
	 * @param idReceta
	 *            es el identificador de la receta especifica
	 * @param recetaRelacionada
	 *            si la receta se abre desde recetas relacionadas se oculta el
	 *            boton de recetas relacionadas
	 * @param contentR
	 *            contenedor donde se muestra la receta
	 * @return retorna una instancia de DetalleRecetaFragment
	 */
	public static DetalleRecetaFragment newInstance(int idReceta, boolean recetaRelacionada, int contentR)
	{
		// The values go into the arguments Bundle rather than into fields, so the framework can
		// restore them when it recreates the fragment. onCreate reads them back.
		DetalleRecetaFragment fragment = new DetalleRecetaFragment();
		Bundle args = new Bundle();
		args.putInt(ID_RECETA, idReceta);
		args.putBoolean(RECETA_RELACIONADA, recetaRelacionada);
		args.putInt(RECETA_CONTENT, contentR);
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without arguments the fields keep their defaults: id 0, not related, container 0.
		if(getArguments() != null)
		{
			idReceta = getArguments().getInt(ID_RECETA);
			isRelate = getArguments().getBoolean(RECETA_RELACIONADA);
			contenedorReceta = getArguments().getInt(RECETA_CONTENT);
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View jerarquia = inflater.inflate(R.layout.fragment_detalle_receta, container, false);
		// Returning true consumes every touch that reaches the root view. Taps on empty areas are
		// therefore not passed on to views stacked beneath this fragment.
		jerarquia.setOnTouchListener(new View.OnTouchListener()
		{
			@Override public boolean onTouch(View v, MotionEvent e)
			{
				return true;
			}
		});
		return jerarquia;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// --------------Inicializacion de Controles-----------------------------
		layContDificultad = (LinearLayout) getView().findViewById(R.id.contador_dificultad);
		layContCosto = (LinearLayout) getView().findViewById(R.id.contador_costo);
		// Costo Dificultad //
		layIngredientes = (LinearLayout) getView().findViewById(R.id.layout_ingredientes);
		layCronometros = (LinearLayout) getView().findViewById(R.id.layout_cronometros);
		scrollIngredientes = (ScrollView) getView().findViewById(R.id.scrollIngredientes);
		scrollProcedimiento = (ScrollView) getView().findViewById(R.id.scrollProcedimiento);
		barraPorciones = (SeekBar) getView().findViewById(R.id.barra_porciones);
		imagenReceta = (RelativeLayout) getView().findViewById(R.id.imagen_de_receta);
		tv_calorias = (TextView) getView().findViewById(R.id.calorias);
		tv_tiempoPreparacion = (TextView) getView().findViewById(R.id.tiempo);
		tv_porciones = (TextView) getView().findViewById(R.id.numero_porciones);
		tv_contraindicaciones = (TextView) getView().findViewById(R.id.contraindicaciones);
		tv_preparacion = (TextView) getView().findViewById(R.id.procedimieto);
		tv_descripcionCrono1 = (TextView) getView().findViewById(R.id.descripcion_cronometro1);
		tv_descripcionCrono2 = (TextView) getView().findViewById(R.id.descripcion_cronometro2);
		tv_descripcionCrono3 = (TextView) getView().findViewById(R.id.descripcion_cronometro3);
		// Cronometros del Reloj//
		((MainActivity) getActivity()).cronoDetalle1 = (Chronometer) getView().findViewById(R.id.crono_Detalle1);
		((MainActivity) getActivity()).cronoDetalle2 = (Chronometer) getView().findViewById(R.id.crono_Detalle2);
		((MainActivity) getActivity()).cronoDetalle3 = (Chronometer) getView().findViewById(R.id.crono_Detalle3);
		// --------------------------------------------------------------------//
		tv_tituloReceta = (TextView) getView().findViewById(R.id.titulo_receta);
		// The chronometers, play buttons, progress images and slot layouts are stored on
		// MainActivity rather than here. That lets timer state held by the activity outlive this
		// fragment; onDetach clears the chronometer references again.
		cronometro1 = (RelativeLayout) getView().findViewById(R.id.cronometro1);
		((MainActivity) getActivity()).cronoContent1 = cronometro1;
		cronometro2 = (RelativeLayout) getView().findViewById(R.id.cronometro2);
		((MainActivity) getActivity()).cronoContent2 = cronometro2;
		cronometro3 = (RelativeLayout) getView().findViewById(R.id.cronometro3);
		((MainActivity) getActivity()).cronoContent3 = cronometro3;
		btn_pestaniaIngredientes = (ImageButton) getView().findViewById(R.id.pestania_ingredientes);
		btn_pestaniaProcedimiento = (ImageButton) getView().findViewById(R.id.pestania_procedimiento);
		btn_pestaniaCronometros = (ImageButton) getView().findViewById(R.id.pestania_cronometros);
		((MainActivity) getActivity()).btn_playCrono1 = (ImageButton) getView().findViewById(R.id.play1); // PLAY
		((MainActivity) getActivity()).btn_playCrono2 = (ImageButton) getView().findViewById(R.id.play2);
		((MainActivity) getActivity()).btn_playCrono3 = (ImageButton) getView().findViewById(R.id.play3);
		btn_notas = (ImageButton) getView().findViewById(R.id.boton_notas);
		btn_compartir = (ImageButton) getView().findViewById(R.id.boton_compartir);
		btn_video = (ImageButton) getView().findViewById(R.id.boton_video);
		btn_recetas_relacionadas = (ImageButton) getView().findViewById(R.id.boton_recetas_relacionadas);
		btn_agregar_lista_compras = (ImageButton) getView().findViewById(R.id.btn_agregar_lista_compras);
		chk_favoritos = (CheckBox) getView().findViewById(R.id.cb_favoritos);
		((MainActivity) getActivity()).indicadorAvanceCrono1 = (ImageView) getView().findViewById(R.id.animacion1);
		((MainActivity) getActivity()).indicadorAvanceCrono2 = (ImageView) getView().findViewById(R.id.animacion2);
		((MainActivity) getActivity()).indicadorAvanceCrono3 = (ImageView) getView().findViewById(R.id.animacion3);
		// The active tab is marked by disabling its button. Ingredients starts active, and onClick
		// keeps exactly one of the shown tab buttons disabled.
		btn_pestaniaIngredientes.setEnabled(false);
		// ----------------------------------------------------------------------//
		btn_pestaniaIngredientes.setOnClickListener(this);
		btn_pestaniaProcedimiento.setOnClickListener(this);
		// A null timers tab means the layout variant without a timers page. The same test later
		// decides whether to fill in the detail fields.
		if(btn_pestaniaCronometros != null)
			btn_pestaniaCronometros.setOnClickListener(this);
		((MainActivity) getActivity()).btn_playCrono1.setOnClickListener(this);
		((MainActivity) getActivity()).btn_playCrono2.setOnClickListener(this);
		((MainActivity) getActivity()).btn_playCrono3.setOnClickListener(this);
		btn_notas.setOnClickListener(this);
		btn_compartir.setOnClickListener(this);
		btn_video.setOnClickListener(this);
		btn_recetas_relacionadas.setOnClickListener(this);
		btn_agregar_lista_compras.setOnClickListener(this);
		// ---------------------------------------------------------------------//
		// ---------------Cronometros---------------------------------------------//
		formater = new DecimalFormat("0.##");
		// The UK symbols keep '.' as the decimal separator on any device locale. "0.##" keeps at
		// most two decimals and drops
		// trailing zeros, for example 2.0 gives "2" and 0.333 gives "0.33".
		formater.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.UK));
		((MainActivity) getActivity()).cronoDetalle1.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener()
		{
			private String currentTimeDetalle1;

			@Override public void onChronometerTick(Chronometer crono)
			{
				currentTimeDetalle1 = UtilsCronometros.getTiempoRestanteDetalleReceta(((MainActivity) getActivity()).timerTotal1, ((MainActivity) getActivity()).cronoDetalle1.getBase());
				crono.setText(currentTimeDetalle1);
				// An empty remaining-time text is the finish signal. The chronometer stops, the
				// play icon returns and the progress animation stops. timer1 and the stored base
				// are reset so the next play starts a fresh countdown, then the label is refreshed
				// and a notification is posted.
				if(crono.getText().equals(""))
				{
					crono.stop();
					((MainActivity) getActivity()).btn_playCrono1.setBackgroundResource(R.drawable.detalle_receta_cronometro_play);
					Toast.makeText(getActivity(), "Tiempo 1 concluido", Toast.LENGTH_SHORT).show();
					((MainActivity) getActivity()).animationTimer1.stop();
					((MainActivity) getActivity()).timer1 = false;
					((MainActivity) getActivity()).currentTimer1Base = 0;
					((MainActivity) getActivity()).setTextLabelDetalleReceta();
					((MainActivity) getActivity()).Notify("Chef Larousse - Cronometros", "Cronometro 1 ha terminado");
					Log.d("Detalle de receta", "Termina crono 1");
				}
			}
		});
		((MainActivity) getActivity()).cronoDetalle2.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener()
		{
			private String currentTimeDetalle2;

			@Override public void onChronometerTick(Chronometer crono)
			{
				currentTimeDetalle2 = UtilsCronometros.getTiempoRestanteDetalleReceta(((MainActivity) getActivity()).timerTotal2, ((MainActivity) getActivity()).cronoDetalle2.getBase());
				crono.setText(currentTimeDetalle2);
				// Same finish handling as timer 1, applied to the second set of MainActivity
				// fields and without the log line.
				if(crono.getText().equals(""))
				{
					crono.stop();
					((MainActivity) getActivity()).btn_playCrono2.setBackgroundResource(R.drawable.detalle_receta_cronometro_play);
					Toast.makeText(getActivity(), "Tiempo 2 concluido", Toast.LENGTH_SHORT).show();
					((MainActivity) getActivity()).animationTimer2.stop();
					((MainActivity) getActivity()).timer2 = false;
					((MainActivity) getActivity()).currentTimer2Base = 0;
					((MainActivity) getActivity()).setTextLabelDetalleReceta2();
					((MainActivity) getActivity()).Notify("Chef Larousse - Cronometros", "Cronometro 2 ha terminado");
				}
			}
		});
		((MainActivity) getActivity()).cronoDetalle3.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener()
		{
			private String currentTimeDetalle3;

			@Override public void onChronometerTick(Chronometer crono)
			{
				currentTimeDetalle3 = UtilsCronometros.getTiempoRestanteDetalleReceta(((MainActivity) getActivity()).timerTotal3, ((MainActivity) getActivity()).cronoDetalle3.getBase());
				crono.setText(currentTimeDetalle3);
				// Same finish handling as timer 1, applied to the third set of MainActivity
				// fields.
				if(crono.getText().equals(""))
				{
					crono.stop();
					((MainActivity) getActivity()).btn_playCrono3.setBackgroundResource(R.drawable.detalle_receta_cronometro_play);
					Toast.makeText(getActivity(), "Tiempo 3 concluido", Toast.LENGTH_SHORT).show();
					((MainActivity) getActivity()).animationTimer3.stop();
					((MainActivity) getActivity()).timer3 = false;
					((MainActivity) getActivity()).currentTimer3Base = 0;
					((MainActivity) getActivity()).setTextLabelDetalleReceta3();
					((MainActivity) getActivity()).Notify("Chef Larousse - Cronometros", "Cronometro 3 ha terminado");
				}
			}
		});
		// ------------------Informacion de Receta---------------------------------------//
		DataBaseManager mBaseManager = new DataBaseManager(getActivity());
		arraySubRecetas = mBaseManager.getSubrecetas(idReceta);// Arreglo Receta
																// Principal y
																// Sus
																// Subrecetas
																// con sus
																// respectivos
																// Ingredientes
		mReceta = mBaseManager.getDetalleReceta(idReceta);// Se obtiene la
															// receta
		timerCrono1 = (int) (mReceta.getCronometro1() * 1000);
		// The stored timer values are multiplied by 1000 and truncated to int, giving the
		// millisecond totals that timerTotal and setAnimationList work with. For example, 90
		// becomes 90000.
		timerCrono2 = (int) (mReceta.getCronometro2() * 1000);
		timerCrono3 = (int) (mReceta.getCronometro3() * 1000);
		// idReceta comes first, then each entry of arraySubRecetas in order. For example, recipe 5
		// with entries 7 and 9 gives {5, 7, 9}.
		recetasIds = new int[arraySubRecetas.size() + 1];
		recetasIds[0] = idReceta;
		for(int i = 0; i < arraySubRecetas.size(); i++)
		{
			recetasIds[i + 1] = arraySubRecetas.get(i).getIdReceta();
		}
		// One query returns the ingredients for all those ids as a single list. The database is
		// closed right after, and later toggles open their own manager.
		mArrayIngredientes = mBaseManager.getIngredientesReceta(recetasIds);
		mBaseManager.close();
		// --------------------------------------------------
		int cantidadPorciones = mArrayIngredientes.get(0).getPorciones().length - 1;
		barraPorciones.setMax(cantidadPorciones);
		// ---------------------------------------------------------//
		barraPorciones.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override public void onStopTrackingTouch(SeekBar seekBar)
			{
			}

			@Override public void onStartTrackingTouch(SeekBar seekBar)
			{
			}

			@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Progress is a zero-based column index, so the displayed serving count is one
				// more than it. The same index selects the quantity column for every ingredient.
				tv_porciones.setText(progress + 1 + "");
				setupPorcionesDeIngredientes(progress);
			}
		});
		// The rows must exist before setProgress further down, because the SeekBar listener writes
		// into tvIngredientes.
		setupIngredientes();
		// Detalles de la receta
		if(btn_pestaniaCronometros == null)
		{
			// This is the layout variant without a timers tab, where the cost and difficulty rows
			// are also filled.
			tv_calorias.setTypeface(MainActivity.futura_medium);
			tv_tiempoPreparacion.setTypeface(MainActivity.futura_medium);
			tv_contraindicaciones.setTypeface(MainActivity.futura_medium);
			tv_calorias.setText(mReceta.getCalorias() + "");
			tv_contraindicaciones.setText(mReceta.getContraindicaciones());
			tv_tiempoPreparacion.setText(ChefUtils.convertirAhorasYMin(mReceta.getTiempoCoccion()) + "");
			setupCosto(mReceta.getCosto());
			setupDificultad(mReceta.getDificultad());
		}
		tv_tituloReceta.setTypeface(MainActivity.futura_medium);
		tv_tituloReceta.setText(mReceta.getTitulo().toUpperCase());
		tv_preparacion.setTypeface(MainActivity.futura_medium);
		tv_preparacion.setTextSize(15);
		tv_porciones.setTypeface(MainActivity.futura_medium);
		// The procedure text goes through setDobleSaltoLinea and is then parsed as HTML, so markup
		// in the stored text is rendered rather than shown literally.
		tv_preparacion.setText(Html.fromHtml(ChefUtils.setDobleSaltoLinea(mReceta.getProcedimiento())));
		tv_descripcionCrono1.setText(mReceta.getNombreCronometro1());
		tv_descripcionCrono2.setText(mReceta.getNombreCronometro2());
		tv_descripcionCrono3.setText(mReceta.getNombreCronometro3());
		// The SeekBar only calls onProgressChanged when the progress actually changes. A
		// one-serving recipe's bar (max 0) already sits at 0 and cannot move, so its serving
		// count and ingredient texts are filled here. Without it, they would stay empty.
		if(mReceta.getNumeroPorciones() == 1)
		{
			tv_porciones.setText("1");
			setupPorcionesDeIngredientes(0);
		}
		// For any recipe with more than one serving this fires onProgressChanged. For example, 4
		// servings gives progress 3, label "4" and quantity column 3.
		barraPorciones.setProgress(mReceta.getNumeroPorciones() - 1);
		// Si la receta es favorita
		chk_favoritos.setChecked(mReceta.esFavorito());
		setUpVideo();
		// Seteo de la Imagen
		ExpansionReaderHelper mReaderHelper = new ExpansionReaderHelper(getActivity(), MainActivity.EXPANSION_VERSION, 0);
		Drawable imagen = mReaderHelper.getDrawable(MainActivity.RUTA_IMAGENES + mReceta.getImagenChica());
		if(imagen != null)
		{
			imagenReceta.setBackgroundDrawable(imagen);
		}
		else
		{
			imagenReceta.setBackgroundResource(IMAGEN_DEFAULT);
		}
		// The listener is attached only after setChecked above, so showing the stored favourite
		// state never writes back to the database.
		chk_favoritos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Each toggle opens and closes its own database manager, then asks MainActivity to
				// refresh its favourites view.
				DataBaseManager mBaseManager = new DataBaseManager(getActivity());
				if(isChecked)
					mBaseManager.agregarFavorito(idReceta);
				else
					mBaseManager.quitarFavorito(idReceta);
				mBaseManager.close();
				((MainActivity) getActivity()).refrescaFavoritos();
			}
		});
		// When timer1 is not running, the stored base is cleared and this recipe's duration is
		// loaded, and detalleTimer1 keeps the initial label text. When it is running, performClick
		// goes through onClick: with a stored base and no pause offset, onClick reuses that base,
		// so the countdown carries on in this screen's new views. timerTotal1 is left untouched,
		// so it keeps the total it was started with.
		if(!((MainActivity) getActivity()).timer1)
		{
			((MainActivity) getActivity()).currentTimer1Base = 0;
			if(timerCrono1 > 0)
			{
				((MainActivity) getActivity()).timerTotal1 = timerCrono1;
				((MainActivity) getActivity()).setTextLabelDetalleReceta();
				((MainActivity) getActivity()).detalleTimer1 = ((MainActivity) getActivity()).cronoDetalle1.getText().toString();
			}
			else
			{
				// INVISIBLE keeps the slot's space in the layout while hidden.
				cronometro1.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			((MainActivity) getActivity()).setTextLabelDetalleReceta();
			((MainActivity) getActivity()).btn_playCrono1.performClick();
		}
		// Same setup as timer 1, applied to the second timer's MainActivity fields.
		if(!((MainActivity) getActivity()).timer2)
		{
			((MainActivity) getActivity()).currentTimer2Base = 0;
			if(timerCrono2 > 0)
			{
				((MainActivity) getActivity()).timerTotal2 = timerCrono2;
				((MainActivity) getActivity()).setTextLabelDetalleReceta2();
				((MainActivity) getActivity()).detalleTimer2 = ((MainActivity) getActivity()).cronoDetalle2.getText().toString();
			}
			else
			{
				cronometro2.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			((MainActivity) getActivity()).setTextLabelDetalleReceta2();
			((MainActivity) getActivity()).btn_playCrono2.performClick();
		}
		// Same setup as timer 1, applied to the third timer's MainActivity fields.
		if(!((MainActivity) getActivity()).timer3)
		{
			((MainActivity) getActivity()).currentTimer3Base = 0;
			if(timerCrono3 > 0)
			{
				((MainActivity) getActivity()).timerTotal3 = timerCrono3;
				((MainActivity) getActivity()).setTextLabelDetalleReceta3();
				((MainActivity) getActivity()).detalleTimer3 = ((MainActivity) getActivity()).cronoDetalle3.getText().toString();
			}
			else
			{
				cronometro3.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			((MainActivity) getActivity()).setTextLabelDetalleReceta3();
			((MainActivity) getActivity()).btn_playCrono3.performClick();
		}
		// A related recipe opened from here cannot open another related list, because
		// onActivityResult always creates it with recetaRelacionada true.
		if(isRelate)
			btn_recetas_relacionadas.setVisibility(View.INVISIBLE);
		else
			btn_recetas_relacionadas.setVisibility(View.VISIBLE);
	}

	private void setUpVideo()
	{
		// The stored video name is compared case-insensitively with four string resources, and
		// each match is replaced by a bundled file name. Any other name, or an empty one, only
		// hides the video button, and nombrevideo keeps the raw value.
		nombrevideo = mReceta.getVideo();
		if(nombrevideo.length() > 0)
		{
			if(nombrevideo.equalsIgnoreCase(getString(R.string.c_mo_picar_cebolla_mp4)))
			{
				nombrevideo = "como_picar_cebolla.mp4";
			}
			else if(nombrevideo.equalsIgnoreCase(getString(R.string.cortes_de_verduras_mp4)))
			{
				nombrevideo = "cortes_verduras.mp4";
			}
			else if(nombrevideo.equalsIgnoreCase(getString(R.string.c_mo_cortar_un_pollo_en_piezas_mp4)))
			{
				nombrevideo = "como_cortar_pollo.mp4";
			}
			else if(nombrevideo.equalsIgnoreCase(getString(R.string.limpiar_chiles_frescos_y_secos_mp4)))
			{
				nombrevideo = "limpiar_chiles_secos.mp4";
			}
			else
			{
				btn_video.setVisibility(View.INVISIBLE); // No hay video
			}
		}
		else
		{
			btn_video.setVisibility(View.INVISIBLE); // No hay video
		}
	}

	// -------------Seteo de Ingredientes por Receta-----------------------//
	private void setupIngredientes()
	{
		// The array is sized to every ingredient of the main recipe and its sub-recipes together,
		// whichever branch below fills it.
		tvIngredientes = new TextView[mArrayIngredientes.size()];
		// With several sub-recipes, ingredients are assigned to groups by consuming the flat list
		// in order, using each sub-recipe's getCantidadIngredientes. For example, counts 3 and 2
		// put rows 0 to 2 under the first title and rows 3 and 4 under the second. The list order
		// and those counts must therefore agree with mArrayIngredientes.
		if(arraySubRecetas.size() > 1)
		{
			tvTituloSubrecetas = new TextView[arraySubRecetas.size()];
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// One LayoutParams object with 20-pixel top and bottom margins is shared by every
			// title view.
			params.setMargins(0, 20, 0, 20);
			int posIngrediente = 0;
			for(int i = 0; i < arraySubRecetas.size(); i++)
			{
				tvTituloSubrecetas[i] = new TextView(getActivity());
				tvTituloSubrecetas[i].setLayoutParams(params);
				tvTituloSubrecetas[i].setTextColor(getResources().getColor(R.color.gris_larousse));
				tvTituloSubrecetas[i].setTextSize(15);
				tvTituloSubrecetas[i].setTypeface(MainActivity.futura_medium);
				tvTituloSubrecetas[i].setText(arraySubRecetas.get(i).getTitulo().toUpperCase());
				layIngredientes.addView(tvTituloSubrecetas[i]);
				int contadorIngredientesSubreceta = 0;
				while(contadorIngredientesSubreceta < arraySubRecetas.get(i).getCantidadIngredientes())
				{
					tvIngredientes[posIngrediente] = new TextView(getActivity());
					tvIngredientes[posIngrediente].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					tvIngredientes[posIngrediente].setTextColor(getResources().getColor(R.color.gris_larousse));
					tvIngredientes[posIngrediente].setTextSize(15);
					tvIngredientes[posIngrediente].setTypeface(MainActivity.futura_medium);
					layIngredientes.addView(tvIngredientes[posIngrediente]);
					contadorIngredientesSubreceta++;
					posIngrediente++;
				}
			}
		}
		else
		{
			// A single group gets no titles; every ingredient row is added straight to the layout.
			for(int i = 0; i < mArrayIngredientes.size(); i++)
			{
				tvIngredientes[i] = new TextView(getActivity());
				tvIngredientes[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				tvIngredientes[i].setTextColor(getResources().getColor(R.color.gris_larousse));
				tvIngredientes[i].setTextSize(15);
				tvIngredientes[i].setTypeface(MainActivity.futura_medium);
				layIngredientes.addView(tvIngredientes[i]);
			}
		}
		// A non-empty specific-equipment text adds a heading and the text after the last
		// ingredient row.
		if(mReceta.getMaterialEspecifico().length() > 0)
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 5, 0, 5);
			TextView tv_materialEspecifico = new TextView(getActivity());
			TextView tv_material = new TextView(getActivity());
			tv_materialEspecifico.setLayoutParams(params);
			tv_materialEspecifico.setTextSize(16);
			tv_materialEspecifico.setTextColor(getResources().getColor(R.color.gris_larousse));
			tv_materialEspecifico.setTypeface(MainActivity.futura_medium);
			tv_materialEspecifico.setText(getString(R.string.material_especifico));
			tv_material.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			tv_material.setTextSize(15);
			tv_material.setTypeface(MainActivity.futura_medium);
			tv_material.setText(mReceta.getMaterialEspecifico());
			tv_material.setTextColor(getResources().getColor(R.color.gris_larousse));
			layIngredientes.addView(tv_materialEspecifico);
			layIngredientes.addView(tv_material);
		}
	}

	/**
	 * 
	 * @param incadorAvance
	 *            es la imagen del progreso de tiempo del cronometro independiente
	 * @param animacion
	 *            el AnimationDrawable con los 26 frames de imagenes
	 * @param duracionMils
	 *            es la duracion total del cronometro en milisegungos
	 * @param avanceMils
	 *            tiempo transcurrido al momento de pausar el cronometro
	 */
	private void setAnimationList(ImageView incadorAvance, AnimationDrawable animacion, int duracionMils, int avanceMils)
	{
		// The countdown ring has 26 frames, so each frame lasts one 26th of the total. avanceMils
		// / durationPerFrame is integer division, so the elapsed frame count is truncated. For
		// example, 60000 ms gives 2307 ms per frame, and 10000 ms elapsed gives frame 4, so frames
		// 4 to 25 are added. A total under 26 ms makes durationPerFrame 0 and the division throws.
		int durationPerFrame = duracionMils / 26;
		int firstFrame = Math.round(avanceMils / durationPerFrame);
		for(int i = firstFrame; i < 26; i++)
		{
			// The frame drawables are looked up by name, detalle_receta_cronometro_ followed by
			// the index, in this app's package.
			int idFrame = getResources().getIdentifier("detalle_receta_cronometro_" + i, "drawable", getActivity().getPackageName());
			animacion.addFrame(getResources().getDrawable(idFrame), durationPerFrame);
		}
		incadorAvance.setBackgroundDrawable(animacion);
		// Without the callback the drawable has no view to invalidate, and the frames would not be
		// redrawn while the animation runs.
		animacion.setCallback(incadorAvance);
		animacion.setVisible(true, false);
	}

	/**
	 * porciones is the SeekBar progress, used as an index into each ingredient's quantity array.
	 * Quantity text is built one of three ways: through formater when the string has a dot;
	 * through getFlotante and formater for a fraction whose unit contains "g" or "ml" (which also
	 * matches "kg"); or otherwise through getFraccionHtml. For example, "0.75" takes the first
	 * path, "1/2" with unit "ml" the second, and "1/2" with unit "taza" the third.
	 */
	private void setupPorcionesDeIngredientes(int porciones)
	{
		String cadena;
		float floatCantidad;
		String stCantidad;
		Ingrediente ingrediente;
		for(int i = 0; i < mArrayIngredientes.size(); i++)
		{
			cadena = "";
			ingrediente = mArrayIngredientes.get(i);
			// The index must be within this ingredient's array. Only the first ingredient's length
			// bounds the SeekBar.
			stCantidad = ingrediente.getPorciones()[porciones].trim();
			if(stCantidad.contains("."))
			{
				cadena = formater.format(ChefUtils.parseFloat(stCantidad));
			}
			else if(ingrediente.getUnidadSingular() != null && stCantidad.contains("/") && (ingrediente.getUnidadSingular().contains("g") || ingrediente.getUnidadSingular().contains("ml")))
			{
				cadena = formater.format(ChefUtils.getFlotante(stCantidad));
			}
			else
			{
				cadena = ChefUtils.getFraccionHtml(stCantidad);
			}
			// The numeric value, not the formatted text, picks the wording.
			floatCantidad = ChefUtils.getFlotante(stCantidad);
			// A zero quantity drops the quantity text entirely and shows only the singular name
			// and preparation.
			if(floatCantidad == 0)
			{
				cadena = ingrediente.getNombreSingular();
				cadena += " " + ingrediente.getPreparacionSingular();
			}
			else if(floatCantidad == 1)
			{
				if(ingrediente.getUnidadSingular().length() > 0)
					cadena += " " + ingrediente.getUnidadSingular() + " de";
				cadena += "  " + ingrediente.getNombreSingular();
				cadena += "  " + ingrediente.getPreparacionSingular();
			}
			else if(floatCantidad < 1)
			{
				cadena += " de";
				if(ingrediente.getUnidadSingular().length() > 0)
					cadena += " " + ingrediente.getUnidadSingular() + " de";
				cadena += "  " + ingrediente.getNombreSingular();
				cadena += "  " + ingrediente.getPreparacionSingular();
			}
			else
			{
				if(ingrediente.getUnidadSingular().length() > 0)
				{
					cadena += "  " + ingrediente.getUnidadPlural() + " de";
					cadena += "  " + ingrediente.getNombreSingular();
					cadena += "  " + ingrediente.getPreparacionSingular();
				}
				else
				{
					cadena += "  " + ingrediente.getNombrePlural();
					cadena += "  " + ingrediente.getPreparacionPlural();
				}
			}
			tvIngredientes[i].setLineSpacing(1, 1.1f);
			// The text is parsed as HTML because getFraccionHtml returns fraction markup.
			tvIngredientes[i].setText(Html.fromHtml(cadena));
		}
	}

	private void setupDificultad(int gradoDificultad)
	{
		// Always draws five icons, of which the first gradoDificultad are "on". For example, 3
		// gives three on and two off; values of 5 or more give all on, and values of 0 or less
		// give all off. One LayoutParams is shared by all five icons.
		ImageView[] imgDificultad = new ImageView[5];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 5, 0);
		for(int i = 0; i < 5; i++)
		{
			imgDificultad[i] = new ImageView(getActivity());
			if(i < gradoDificultad)
			{
				imgDificultad[i].setImageResource(R.drawable.home_icono_dificultad_on);
			}
			else
			{
				imgDificultad[i].setImageResource(R.drawable.home_icono_dificultad_off);
			}
			imgDificultad[i].setLayoutParams(lp);
			layContDificultad.addView(imgDificultad[i]);
		}
	}

	private void setupCosto(int costo)
	{
		// Same five-icon scheme as setupDificultad, using the cost icons and the recipe's cost
		// value.
		ImageView[] imgCosto = new ImageView[5];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 5, 0);
		for(int i = 0; i < 5; i++)
		{
			imgCosto[i] = new ImageView(getActivity());
			if(i < costo)
			{
				imgCosto[i].setImageResource(R.drawable.home_icono_costo_on);
			}
			else
			{
				imgCosto[i].setImageResource(R.drawable.home_icono_costo_off);
			}
			imgCosto[i].setLayoutParams(lp);
			layContCosto.addView(imgCosto[i]);
		}
	}

	@Override public void onClick(View v)
	{
		// Views are matched by identity against the stored buttons. Any exception raised inside a
		// branch is printed and swallowed, so a failed action leaves the screen as it was.
		try
		{
			// Each tab branch enables the others, disables its own button, brings it to the front
			// over overlapping tabs and shows only its own content.
			if(v == btn_pestaniaIngredientes)
			{
				btn_pestaniaProcedimiento.setEnabled(true);
				btn_pestaniaIngredientes.setEnabled(false);
				btn_pestaniaIngredientes.bringToFront();
				scrollIngredientes.setVisibility(View.VISIBLE);
				scrollProcedimiento.setVisibility(View.GONE);
				if(btn_pestaniaCronometros != null)
				{
					btn_pestaniaCronometros.setEnabled(true);
					layCronometros.setVisibility(View.GONE);
				}
			}
			else if(v == btn_pestaniaProcedimiento)
			{
				btn_pestaniaIngredientes.setEnabled(true);
				btn_pestaniaProcedimiento.setEnabled(false);
				btn_pestaniaProcedimiento.bringToFront();
				scrollIngredientes.setVisibility(View.GONE);
				scrollProcedimiento.setVisibility(View.VISIBLE);
				if(btn_pestaniaCronometros != null)
				{
					btn_pestaniaCronometros.setEnabled(true);
					layCronometros.setVisibility(View.GONE);
				}
			}
			else if(v == btn_pestaniaCronometros)
			{
				btn_pestaniaCronometros.setEnabled(false);
				btn_pestaniaIngredientes.setEnabled(true);
				btn_pestaniaProcedimiento.setEnabled(true);
				btn_pestaniaCronometros.bringToFront();
				scrollIngredientes.setVisibility(View.GONE);
				scrollProcedimiento.setVisibility(View.GONE);
				layCronometros.setVisibility(View.VISIBLE);
			}
			else if(v == btn_notas)
			{
				// The recipe is read again from the database so the notes screen receives notes
				// saved since this fragment loaded.
				DataBaseManager manager = new DataBaseManager(getActivity());
				Receta mreceta = manager.getDetalleReceta(idReceta);
				manager.close();
				Intent notas = new Intent(getActivity(), NotasActivity.class);
				notas.putExtra(NOTAS, mreceta.getNotas());
				notas.putExtra(ID_RECETA, idReceta);
				startActivity(notas);
			}
			else if(v == btn_video)
			{
				Intent videoReproductor = new Intent(getActivity(), VideoReproductorActivity.class);
				videoReproductor.putExtra(NOMBRE_VIDEO, nombrevideo);
				videoReproductor.putExtra(NOMBRE_RECETA, mReceta.getTitulo());
				startActivity(videoReproductor);
			}
			else if(v == btn_compartir)
			{
				Intent compartir = new Intent(getActivity(), CompartirActivity.class);
				compartir.putExtra(NOMBRE_RECETA, mReceta.getTitulo());
				compartir.putExtra(DESCRIPCION_RECETA, mReceta.getDescripcion());
				compartir.putExtra(IMAGEN, mReceta.getImagenChica());
				startActivity(compartir);
			}
			else if(v == btn_agregar_lista_compras)
			{
				Intent compras = new Intent(getActivity(), AgregaListaComprasActivity.class);
				compras.putExtra(IDS_RECETAS, recetasIds);
				// PORCIONES carries the zero-based progress, which is the serving count minus one,
				// not the count itself.
				compras.putExtra(PORCIONES, barraPorciones.getProgress());
				compras.putExtra(NOMBRE_RECETA, mReceta.getTitulo());
				startActivity(compras);
			}
			else if(v == btn_recetas_relacionadas)
			{
				Intent relacionadas = new Intent(getActivity(), RelacionadasActivity.class);
				relacionadas.putExtra("receta", idReceta);
				// Request code 1. The chosen recipe comes back through onActivityResult.
				startActivityForResult(relacionadas, 1);
			}
			else if(v == ((MainActivity) getActivity()).btn_playCrono1)
			{
				long timeCurrent = 0;
				// A stored base with no pause offset means the timer keeps running across screens,
				// so that base is reused. Otherwise the base is the current elapsedRealtime plus
				// timeWhenStopped1, the offset MainActivity keeps for a paused timer.
				if(((MainActivity) getActivity()).timeWhenStopped1 == 0 && ((MainActivity) getActivity()).currentTimer1Base != 0)
				{
					timeCurrent = ((MainActivity) getActivity()).currentTimer1Base;
				}
				else
				{
					timeCurrent = SystemClock.elapsedRealtime() + ((MainActivity) getActivity()).timeWhenStopped1;
				}
				// Whether the animation is running serves as the play/pause toggle. Playing sets
				// the pause icon, restarts the chronometer from timeCurrent and raises timer1.
				// Pausing clears timer1 and delegates to MainActivity.pauseCronoDetalle.
				if(!((MainActivity) getActivity()).animationTimer1.isRunning())
				{
					((MainActivity) getActivity()).currentTimer1Base = timeCurrent;
					((MainActivity) getActivity()).timeWhenStopped1 = 0;
					((MainActivity) getActivity()).btn_playCrono1.setBackgroundResource(R.drawable.detalle_receta_cronometro_pausa);
					// A fresh AnimationDrawable is created each time because addFrame appends, and
					// a reused one would keep old frames. The elapsed time since timeCurrent picks
					// the starting frame: a base 10000 ms back on a 60000 ms timer resumes at
					// frame 4.
					setAnimationList(((MainActivity) getActivity()).indicadorAvanceCrono1, ((MainActivity) getActivity()).animationTimer1 = new AnimationDrawable(), ((MainActivity) getActivity()).timerTotal1, (int) (SystemClock.elapsedRealtime() - timeCurrent));
					((MainActivity) getActivity()).animationTimer1.start();
					((MainActivity) getActivity()).cronoDetalle1.setBase(timeCurrent);
					((MainActivity) getActivity()).cronoDetalle1.start();
					((MainActivity) getActivity()).timer1 = true;
				}
				else
				{
					((MainActivity) getActivity()).timer1 = false;
					((MainActivity) getActivity()).btn_playCrono1.setBackgroundResource(R.drawable.detalle_receta_cronometro_play);
					((MainActivity) getActivity()).pauseCronoDetalle();
				}
			}
			else if(v == ((MainActivity) getActivity()).btn_playCrono2)
			{
				long timeCurrent = 0;
				// Same base choice as timer 1, using the second timer's fields.
				if(((MainActivity) getActivity()).timeWhenStopped2 == 0 && ((MainActivity) getActivity()).currentTimer2Base != 0)
				{
					timeCurrent = ((MainActivity) getActivity()).currentTimer2Base;
				}
				else
				{
					timeCurrent = SystemClock.elapsedRealtime() + ((MainActivity) getActivity()).timeWhenStopped2;
				}
				if(!((MainActivity) getActivity()).animationTimer2.isRunning())
				{
					((MainActivity) getActivity()).currentTimer2Base = timeCurrent;
					((MainActivity) getActivity()).timeWhenStopped2 = 0;
					((MainActivity) getActivity()).btn_playCrono2.setBackgroundResource(R.drawable.detalle_receta_cronometro_pausa);
					// Same restart as timer 1: a new animation for timer 2, positioned from its
					// elapsed time.
					setAnimationList(((MainActivity) getActivity()).indicadorAvanceCrono2, ((MainActivity) getActivity()).animationTimer2 = new AnimationDrawable(), ((MainActivity) getActivity()).timerTotal2, (int) (SystemClock.elapsedRealtime() - timeCurrent));
					((MainActivity) getActivity()).animationTimer2.start();
					((MainActivity) getActivity()).cronoDetalle2.setBase(timeCurrent);
					((MainActivity) getActivity()).cronoDetalle2.start();
					((MainActivity) getActivity()).timer2 = true;
				}
				else
				{
					((MainActivity) getActivity()).timer2 = false;
					((MainActivity) getActivity()).btn_playCrono2.setBackgroundResource(R.drawable.detalle_receta_cronometro_play);
					((MainActivity) getActivity()).pauseCronoDetalle2();
				}
			}
			else if(v == ((MainActivity) getActivity()).btn_playCrono3)
			{
				long timeCurrent = 0;
				// Same base choice as timer 1, using the third timer's fields.
				if(((MainActivity) getActivity()).timeWhenStopped3 == 0 && ((MainActivity) getActivity()).currentTimer3Base != 0)
				{
					timeCurrent = ((MainActivity) getActivity()).currentTimer3Base;
				}
				else
				{
					timeCurrent = SystemClock.elapsedRealtime() + ((MainActivity) getActivity()).timeWhenStopped3;
				}
				if(!((MainActivity) getActivity()).animationTimer3.isRunning())
				{
					((MainActivity) getActivity()).currentTimer3Base = timeCurrent;
					((MainActivity) getActivity()).timeWhenStopped3 = 0;
					((MainActivity) getActivity()).btn_playCrono3.setBackgroundResource(R.drawable.detalle_receta_cronometro_pausa);
					// Same restart as timer 1: a new animation for timer 3, positioned from its
					// elapsed time.
					setAnimationList(((MainActivity) getActivity()).indicadorAvanceCrono3, ((MainActivity) getActivity()).animationTimer3 = new AnimationDrawable(), ((MainActivity) getActivity()).timerTotal3, (int) (SystemClock.elapsedRealtime() - timeCurrent));
					((MainActivity) getActivity()).animationTimer3.start();
					((MainActivity) getActivity()).cronoDetalle3.setBase(timeCurrent);
					((MainActivity) getActivity()).cronoDetalle3.start();
					((MainActivity) getActivity()).timer3 = true;
				}
				else
				{
					((MainActivity) getActivity()).timer3 = false;
					((MainActivity) getActivity()).btn_playCrono3.setBackgroundResource(R.drawable.detalle_receta_cronometro_play);
					((MainActivity) getActivity()).pauseCronoDetalle3();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Libera las referencias a los cronometros en MainActivity y reinicia los
	 * que no estan corriendo
	 */
	@Override public void onDetach()
	{
		// The chronometer views belong to this fragment's hierarchy, so MainActivity's references
		// to them are cleared here.
		super.onDetach();
		((MainActivity) getActivity()).cronoDetalle1 = null;
		((MainActivity) getActivity()).cronoDetalle2 = null;
		((MainActivity) getActivity()).cronoDetalle3 = null;
		// Pause offsets and bases are cleared only for timers not flagged as running. A running
		// timer keeps its base, so the next detail screen can resume it through performClick.
		if(!((MainActivity) getActivity()).timer1)
		{
			((MainActivity) getActivity()).timeWhenStopped1 = 0;
			((MainActivity) getActivity()).currentTimer1Base = 0;
		}
		if(!((MainActivity) getActivity()).timer2)
		{
			((MainActivity) getActivity()).timeWhenStopped2 = 0;
			((MainActivity) getActivity()).currentTimer2Base = 0;
		}
		if(!((MainActivity) getActivity()).timer3)
		{
			((MainActivity) getActivity()).timeWhenStopped3 = 0;
			((MainActivity) getActivity()).currentTimer3Base = 0;
		}
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed result with a non-zero id opens another recipe. That recipe is created
		// with recetaRelacionada true, which hides its own related-recipes button.
		if(resultCode == Activity.RESULT_OK && data.getIntExtra("id_receta", 0) != 0)
		{
			((MainActivity) getActivity()).onFragmentInteraction(newInstance(data.getIntExtra("id_receta", 0), true, contenedorReceta), contenedorReceta, false);
			((MainActivity) getActivity()).setVisibleBotonesMenu(false);
			((MainActivity) getActivity()).setVisibleBotonRegresar(true);
		}
	}
}
