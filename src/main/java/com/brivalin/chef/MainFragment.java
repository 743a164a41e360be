/*
 * Shows one recipe book and its recipes as a swipeable image carousel with matching text details.
 * Position 0 is the book cover with its title, author, price and recipe count. Positions 1 to
 * totalImagenes show recipe mPosition-1 with time, cost and difficulty. onActivityCreated finds
 * the views and loads the book and recipes from the database, then setupImageSwitcher shows
 * position 0. After that, buttons and horizontal flings call onNext and onPrevious, which move
 * mPosition by one and refill the fields through setValoresRecetario or setValoresReceta. Buy and
 * view-recipe actions are handed to the hosting MainActivity.
 */
package com.brivalin.chef;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.brivalin.db.DataBaseManager;
import com.brivalin.model.Receta;
import com.brivalin.model.Recetario;
import com.brivalin.utils.ChefUtils;
import com.brivalin.utils.expansionFiles.ExpansionReaderHelper;

import java.util.ArrayList;

public class MainFragment extends Fragment implements View.OnClickListener {
	/**
	 * Argument key shared by newInstance and onCreate.
	 */
	private static final String ID_RECETARIO = "idRecetario";
	/**
	 * Minimum horizontal travel, in pixels, for a fling to count as a swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * Minimum horizontal fling speed, in pixels per second.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Shown whenever the expansion file yields no drawable for the current image.
	 */
	private static final int IMAGEN_DEFAULT = R.drawable.recetario_1_foto_1_big;

	private ExpansionReaderHelper mReaderHelper;

	/**
	 * mPosition is 0 for the book cover and n for recipe n, which is mArrayRecetas index n-1.
	 * totalImagenes is the recipe count, so the cover adds one slot beyond it. idRecetario stays 1
	 * when no arguments are given.
	 */
	private int totalImagenes, idRecetario = 1, mPosition = 0;
	private Recetario mRecetario;
	private ArrayList<Receta> mArrayRecetas;
	private ImageSwitcher mImageSwitcher;
	private ImageButton btnSiguiente, btnAnterior, btnComprar, btnVerReceta, btnExpandir;
	private Animation rotar_derecha, rotar_izquierda;
	private TextView tvNombreRecetario, tvAutorRecetario, tvNumeroRecetas, tvDescripcion,
	tvContraindicaciones, tvPrecioRecetario,tvTiempoPreparacion,tvRecetaActual,tvRecetas;

	private LinearLayout layContDificultad, layContCosto,
	layFilaCalorias, layFilaDificultad, layIndicadorRecetas;
	private ScrollView layDescripcion;

	/**
	 * Receives the touch events from the image switcher and passes flings to SwipeGestureDetector.
	 */
	private final GestureDetector detector = new GestureDetector(new SwipeGestureDetector());

	/**
	 * Use this factory method to create a new instance of this fragment using the provided
	 * parameters.
	 *
	 * @param idRecetario Identificador de Recetario.
	 * @return A new instance of fragment MainFragment.
	 */
	public static MainFragment newInstance(int idRecetario) {
		// The id travels in the arguments bundle, which Android restores when it recreates the
		// fragment, so onCreate can read it back.
		MainFragment fragment = new MainFragment();
		Bundle args = new Bundle();
		args.putInt(ID_RECETARIO, idRecetario);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the default book id of 1 is kept.
		if (getArguments() != null) {
			idRecetario = getArguments().getInt(ID_RECETARIO);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_main, container, false);
	}

	/**
	 * Every lookup goes through getView, so the view must already exist. setupImageSwitcher is
	 * called last because onNext needs the buttons, text views, book, recipe list and reader
	 * helper already set.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		btnSiguiente = (ImageButton) getView().findViewById(R.id.next_button);
		btnAnterior = (ImageButton) getView().findViewById(R.id.previous_button);
		btnComprar = (ImageButton) getView().findViewById(R.id.boton_comprar);
		btnVerReceta = (ImageButton) getView().findViewById(R.id.ver_receta);
		btnExpandir = (ImageButton) getView().findViewById(R.id.boton_expandir);

		tvNombreRecetario = (TextView) getView().findViewById(R.id.nombre_recetario);
		tvAutorRecetario = (TextView) getView().findViewById(R.id.autor_recetario);
		tvPrecioRecetario = (TextView) getView().findViewById(R.id.precio_recetario);
		tvNumeroRecetas = (TextView) getView().findViewById(R.id.cantidad_recetas);
		tvDescripcion = (TextView) getView().findViewById(R.id.descripcion_receta);
		tvContraindicaciones = (TextView) getView().findViewById(R.id.contraindicacion);
		tvTiempoPreparacion = (TextView) getView().findViewById(R.id.tiempo_preparacion);
		tvRecetaActual = (TextView) getView().findViewById(R.id.receta_actual);
		tvRecetas = (TextView) getView().findViewById(R.id.tv_recetas);

		tvNombreRecetario.setTypeface(MainActivity.futura_medium);
		tvAutorRecetario.setTypeface(MainActivity.futura_medium);
		tvPrecioRecetario.setTypeface(MainActivity.futura_medium);
		tvNumeroRecetas.setTypeface(MainActivity.futura_medium);
		tvDescripcion.setTypeface(MainActivity.futura_medium);
		tvContraindicaciones.setTypeface(MainActivity.futura_medium);
		tvTiempoPreparacion.setTypeface(MainActivity.futura_medium);
		tvRecetaActual.setTypeface(MainActivity.futura_medium);
		tvRecetas.setTypeface(MainActivity.futura_medium);

		layDescripcion = (ScrollView) getView().findViewById(R.id.descripcion);
		layContDificultad = (LinearLayout) getView().findViewById(R.id.contador_dificultad);
		layContCosto = (LinearLayout) getView().findViewById(R.id.contador_costo);
		layFilaCalorias = (LinearLayout) getView().findViewById(R.id.fila_calorias);
		layFilaDificultad = (LinearLayout) getView().findViewById(R.id.fila_dificultad);
		layIndicadorRecetas  = (LinearLayout) getView().findViewById(R.id.indicador_recetas);

		rotar_derecha = AnimationUtils.loadAnimation(getActivity(), R.anim.rotar_sentido_horario);
		rotar_izquierda = AnimationUtils.loadAnimation(getActivity(), R.anim.rotar_sentido_antihorario);
		rotar_derecha.setAnimationListener(animationListener);
		rotar_izquierda.setAnimationListener(animationListener);

		// Starts in the expanded-icon state, the same image that the end of rotar_derecha sets.
		btnExpandir.setImageResource(R.drawable.home_boton_intro_on);

		btnComprar.setOnClickListener(this);
		btnExpandir.setOnClickListener(this);
		btnVerReceta.setOnClickListener(this);
		btnSiguiente.setOnClickListener(this);
		btnAnterior.setOnClickListener(this);

		//se instancia objeto DataBaseManager
		DataBaseManager mDBManager = new DataBaseManager(getActivity());

		// The book details and the recipe previews come from one manager, which is closed once
		// both are read.
		mRecetario = mDBManager.getDetalleRecetario(idRecetario);
		mArrayRecetas = mDBManager.getPreambulosRecetas(idRecetario);

		mDBManager.close();

		//Tamaño de Array de Recetas del Recetario seleccionado.
		totalImagenes = mArrayRecetas.size();

		//lector de imágenes del archivo de expansión
		mReaderHelper = new ExpansionReaderHelper(getActivity(),
				MainActivity.EXPANSION_VERSION, 0);

		//Invoca método para configurar Imageswitcher
		setupImageSwitcher();

	}

	/**
	 * Prepares the switcher's image views and touch handling, then shows the cover.
	 */
	private void setupImageSwitcher() {
		mImageSwitcher = (ImageSwitcher) getView().findViewById(R.id.imageSwitcher);
		mImageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			public View makeView() {
				ImageView imageView = new ImageView(getActivity());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
				return imageView;
			}
		});

		// Returning true claims every touch, so the detector sees the full down-move-up sequence
		// it needs to recognise a fling.
		mImageSwitcher.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				detector.onTouchEvent(event);

				//al retornar TRUE indica que el evento onTouch de la imagen fue manejado
				return true;
			}
		});

		//Se llama al método onNext para cargar la primera imagen
		mPosition--;
		// mPosition was just lowered from 0 to -1, so the increment in onNext lands on 0 and shows
		// the cover. Its guard passes even with no recipes, since -1 < 0.
		onNext();
	}

	/**
	 * Rebuilds a row of five icons with the first gradoDificultad turned on, so 3 gives three on
	 * and two off. Values above five show all on, and zero or less all off. Old icons are removed
	 * first because this runs each time a recipe is shown.
	 */
	private void setupDificultad(int gradoDificultad) {
		final int CANTIDAD_DIFICULTAD = 5;
		ImageView imgDificultad[] = new ImageView[CANTIDAD_DIFICULTAD];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 5, 0);

		layContDificultad.removeAllViews();
		for (int i = 0; i < CANTIDAD_DIFICULTAD; i++) {
			imgDificultad[i] = new ImageView(getActivity());
			if (i < gradoDificultad){
				imgDificultad[i].setImageResource(R.drawable.home_icono_dificultad_on);}
			else{
				imgDificultad[i].setImageResource(R.drawable.home_icono_dificultad_off);}
			imgDificultad[i].setLayoutParams(lp);
			layContDificultad.addView(imgDificultad[i]);
		}
	}

	/**
	 * Same five-icon scheme as setupDificultad, applied to cost.
	 */
	private void setupCosto(int costo) {
		final int CANTIDAD_COSTO = 5;

		ImageView imgCosto[] = new ImageView[CANTIDAD_COSTO];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 5, 0);
		layContCosto.removeAllViews();
		for (int i = 0; i < CANTIDAD_COSTO; i++) {
			imgCosto[i] = new ImageView(getActivity());
			if (i < costo){
				imgCosto[i].setImageResource(R.drawable.home_icono_costo_on);}
			else{
				imgCosto[i].setImageResource(R.drawable.home_icono_costo_off);}
			imgCosto[i].setLayoutParams(lp);
			layContCosto.addView(imgCosto[i]);
		}
	}

	// Muestra la siguiente imagen del Recetario.
	public void onNext() {
		//Ocultar y/o mostrar boton siguiente.
		if (mPosition + 1 >= totalImagenes)
			btnSiguiente.setVisibility(View.INVISIBLE);
		else
			btnSiguiente.setVisibility(View.VISIBLE);
		//Se asegura que el ViewSwitcher lleve la imagen siguiente
		if (mPosition < totalImagenes) {
			// Seleccionando animaciones dentro y fuera del ImageSwitcher.
			mImageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_in_left));
			// Reached only while mPosition is below totalImagenes, so the move never passes the
			// last recipe. The next-button check above uses the old position: with three recipes,
			// moving from 2 to 3 tests 2+1 >= 3 and hides the button.
			mImageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_out_left));

			Drawable imagenGrande;

			mPosition++;

			// Slot 0 is reached here only from the initial -1, so this branch runs once during
			// setup. Any later slot is a recipe, which also makes the previous button available.
			if (mPosition == 0) {

				setValoresRecetario();
				// Image paths are the stored file name prefixed with MainActivity.RUTA_IMAGENES
				// and read through the expansion reader.
				imagenGrande = mReaderHelper.getDrawable(MainActivity.RUTA_IMAGENES + mRecetario.getImagenGrande());
			} else {
				
				btnAnterior.setVisibility(View.VISIBLE);
				imagenGrande = mReaderHelper.getDrawable( MainActivity.RUTA_IMAGENES + mArrayRecetas.get(mPosition - 1).getImagenGrande());

				//Invoca el método para cargar los datos de la Recetas.
				setValoresReceta();
			}

			// A missing image falls back to IMAGEN_DEFAULT instead of leaving the old picture in
			// place.
			if (imagenGrande != null) {
				mImageSwitcher.setImageDrawable(imagenGrande);
			} else {
				mImageSwitcher.setImageResource(IMAGEN_DEFAULT);
			}
		}

	}

	// Muestra la imagen anterior del Recetario.
	public void onPrevious() {
		//Ocultar y/o mostrar boton anterior.
		if (mPosition - 1 <= 0)
			btnAnterior.setVisibility(View.INVISIBLE);
		else
			btnAnterior.setVisibility(View.VISIBLE);

		//Se asegura que el ViewSwitcher lleve la imagen previa
		if (mPosition != 0){
			// The guard stops at the cover. The previous button was already hidden above when the
			// new slot is 0: going from 1 to 0 tests 1-1 <= 0.
			mPosition--;
			// Seleccionando animaciones dentro y fuera del ImageSwitcher.
			mImageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_in_right));
			mImageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_out_right));

			//Al regresar se dibuja siempre el boton siguiente.
			btnSiguiente.setVisibility(View.VISIBLE);

			Drawable imagenGrande;

			// Returning to 0 restores the cover image and book fields, and setValoresRecetario
			// hides the recipe-only rows again.
			if (mPosition == 0) {
				imagenGrande = mReaderHelper.getDrawable(MainActivity.RUTA_IMAGENES + mRecetario.getImagenGrande());

				//Invoca el método para cargar los datos del Recetario.
				setValoresRecetario();
			} else {
				imagenGrande = mReaderHelper.getDrawable(MainActivity.RUTA_IMAGENES + mArrayRecetas.get(mPosition - 1).getImagenGrande());

				//Invoca el método para cargar los datos de la Receta
				setValoresReceta();
			}

			if (imagenGrande != null) {
				mImageSwitcher.setImageDrawable(imagenGrande);
			} else {
				mImageSwitcher.setImageResource(IMAGEN_DEFAULT);
			}


		}
	}

	/**
	 * Fills the details for recipe mPosition-1, so it must only run with mPosition at 1 or above.
	 * The view-recipe button appears only for a purchased book. The author line joins the book
	 * title and author with a slash when an author exists. The counter reads like "2/5", and the
	 * book-only buy, price and count views are hidden.
	 */
	private void setValoresReceta(){
		// Define Opciones del Fragment cuando se selecciona una receta.

		final Receta mReceta = mArrayRecetas.get(mPosition - 1);

		//receta
		layFilaCalorias.setVisibility(View.VISIBLE);
		layFilaDificultad.setVisibility(View.VISIBLE);
		layIndicadorRecetas.setVisibility(View.VISIBLE);
		tvTiempoPreparacion.setVisibility(View.VISIBLE);

		if(mRecetario.fueComprado() == false){
			btnVerReceta.setVisibility(View.INVISIBLE);
		}else{
			btnVerReceta.setVisibility(View.VISIBLE);
		}

		String autorRecetario = mRecetario.getTitulo();

		if(mRecetario.getAutor() != null && mRecetario.getAutor().length() > 0){

			autorRecetario +="/"+mRecetario.getAutor();
		}

		tvNombreRecetario.setText(mReceta.getTitulo());
		tvNombreRecetario.setSelected(true);

		tvAutorRecetario.setText(autorRecetario);
		tvAutorRecetario.setSelected(true);

		tvDescripcion.setText(Html.fromHtml(mReceta.getDescripcion()));
		tvContraindicaciones.setText(mReceta.getContraindicaciones());
		tvTiempoPreparacion.setText("Tiempo: "+ChefUtils.convertirAhorasYMin(mReceta.getTiempoCoccion()));
		tvRecetaActual.setText(mPosition+"/"+totalImagenes);
		setupCosto(mReceta.getCosto());
		setupDificultad(mReceta.getDificultad());
		btnComprar.setVisibility(View.GONE);
		tvNumeroRecetas.setVisibility(View.GONE);
		tvPrecioRecetario.setVisibility(View.GONE);
	}

	/**
	 * Fills the cover fields and reverses the visibility set by setValoresReceta. Buy and price
	 * show only for an unpurchased book, and the recipe-only rows and view-recipe button are
	 * hidden.
	 */
	private void setValoresRecetario(){
		//Define Opciones del Fragment cuando se selecciona un recetario.
		tvNumeroRecetas.setVisibility(View.VISIBLE);
		if(mRecetario.fueComprado()){

			btnComprar.setVisibility(View.INVISIBLE);
			tvPrecioRecetario.setVisibility(View.INVISIBLE);

		}else{
			btnComprar.setVisibility(View.VISIBLE);
			tvPrecioRecetario.setVisibility(View.VISIBLE);
			tvPrecioRecetario.setText("$"+mRecetario.getPrecio()+" MXN");
		}
		tvNombreRecetario.setText(mRecetario.getTitulo());
		tvAutorRecetario.setText(mRecetario.getAutor());
		tvNumeroRecetas.setText(mRecetario.getCantidadRecetas()+" recetas");
		tvDescripcion.setText(Html.fromHtml(mRecetario.getDescripcion()));

		layFilaCalorias.setVisibility(View.GONE);
		layFilaDificultad.setVisibility(View.GONE);
		btnVerReceta.setVisibility(View.GONE);
		tvTiempoPreparacion.setVisibility(View.GONE);
		layIndicadorRecetas.setVisibility(View.GONE);
	}

	/**
	 * Turns horizontal flings into navigation. A right-to-left move longer than SWIPE_MIN_DISTANCE
	 * and faster than SWIPE_THRESHOLD_VELOCITY goes forward, and the mirror image goes back. For
	 * example, a fling from x 500 to 300 at 800 px/s travels 200 > 120 and calls onNext.
	 */
	class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener{
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Any exception is printed and the fling is reported as not handled.
			try {
				// right to left swipe
				if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					onNext();
					return true;
				}  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					onPrevious();
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

	}

	/**
	 * Swaps the expand button's image when its rotation ends, so the icon matches whether the
	 * description is shown.
	 */
	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

		public void onAnimationStart(Animation animation) {

		}

		public void onAnimationRepeat(Animation animation) {			

		}

		public void onAnimationEnd(Animation animation) {
			if(animation == rotar_derecha)
				btnExpandir.setImageResource(R.drawable.home_boton_intro_on);
			else if(animation == rotar_izquierda)
				btnExpandir.setImageResource(R.drawable.home_boton_intro_off);
		}
	};

	/**
	 * Buy passes the book id to MainActivity, and expand toggles the description with the matching
	 * rotation. View recipe opens the detail fragment for recipe mPosition-1 in main_content and
	 * adjusts the host's list, home and timer controls. That button is gone on the cover, so
	 * mPosition is at least 1 when it is clicked. Next and previous step the carousel.
	 */
	@Override
	public void onClick(View boton) {
		if (boton == btnComprar) {
			((MainActivity) getActivity()).comprarRecetario(mRecetario.getIdRecetario());
		} else if (boton == btnExpandir) {
			// botón para animacion de expansión del layout
			if(layDescripcion.getVisibility() == View.VISIBLE){
				// Hiding uses the counter-clockwise rotation, which ends on the collapsed icon;
				// showing uses the clockwise one, which ends on the expanded icon.
				btnExpandir.startAnimation(rotar_izquierda);
				layDescripcion.setVisibility(View.GONE);
			}
			else{
				btnExpandir.startAnimation(rotar_derecha);
				layDescripcion.setVisibility(View.VISIBLE);
			}			
		} else if (boton == btnVerReceta) {			
			((MainActivity) getActivity()).onFragmentInteraction(DetalleRecetaFragment.newInstance(
					mArrayRecetas.get(mPosition - 1).getIdReceta(), false, R.id.main_content), R.id.main_content, false);
			((MainActivity) getActivity()).setVisibleListWrapper(false);
			((MainActivity) getActivity()).setVisibleBotonHome(true);
			((MainActivity) getActivity()).setVisibleBotonCronometros(false);
		}
		else if (boton == btnSiguiente){
			onNext();
		}
		else if (boton == btnAnterior){
			onPrevious();
		}
	}

}
