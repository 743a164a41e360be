package com.brivalin.chef;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivalin.adapters.FavoritosAdapter;
import com.brivalin.adapters.RecetarioAdapter;
import com.brivalin.db.DataBaseManager;
import com.brivalin.model.Recetario;
import com.brivalin.utils.IabHelper;
import com.brivalin.utils.IabResult;
import com.brivalin.utils.UtilsCronometros;

import java.util.ArrayList;

/**
 * Pantalla principal: la lista de recetarios, el recetario seleccionado, el buscador y los
 * favoritos. Los fragments y adaptadores le regresan aquí sus acciones, y aquí vive el estado de
 * los cronómetros de receta para que sobreviva al cerrar la receta.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	public static Typeface futura_medium;
	/** Versión del archivo de expansión principal (main.1.com.brivalin.chef.obb). */
	public static final int EXPANSION_VERSION = 1;
	/** Carpeta de las imágenes dentro del archivo de expansión. */
	public static final String RUTA_IMAGENES = "imagenes/";
	/** Renglón del recetario que RecetarioAdapter muestra seleccionado. */
	public static int mSelectedItem = 0;

	private static final int CODIGO_COMPRA = 10001;
	private static final String CANAL_CRONOMETROS = "cronometros";

	// Cronómetros del detalle de receta; DetalleRecetaFragment los enlaza a sus vistas.
	public Chronometer cronoDetalle1, cronoDetalle2, cronoDetalle3;
	public RelativeLayout cronoContent1, cronoContent2, cronoContent3;
	public ImageButton btn_playCrono1, btn_playCrono2, btn_playCrono3;
	public ImageView indicadorAvanceCrono1, indicadorAvanceCrono2, indicadorAvanceCrono3;
	public AnimationDrawable animationTimer1 = new AnimationDrawable(),
			animationTimer2 = new AnimationDrawable(), animationTimer3 = new AnimationDrawable();
	public boolean timer1, timer2, timer3;
	/** Duración total de cada cronómetro en milisegundos. */
	public int timerTotal1, timerTotal2, timerTotal3;
	public long currentTimer1Base, currentTimer2Base, currentTimer3Base;
	public long timeWhenStopped1, timeWhenStopped2, timeWhenStopped3;
	public String detalleTimer1, detalleTimer2, detalleTimer3;

	private View listWrapper, layoutRecetarios, layoutBuscar, layoutFavoritos;
	private View btnHome, btnBuscar, btnFavoritos, btnListaCompras, btnConvertidor,
			btnCronometros, btnRegresar;
	private ListView listaRecetarios, listaFavoritos;
	private ArrayList<Recetario> mArrayRecetarios;
	private BuscarFragment buscarFragment;
	private IabHelper mHelper;
	private int idRecetarioActual;

	/**
	 * Cada segundo, mientras algún cronómetro corre, termina el que ninguna receta muestra
	 * (su cronoDetalle es null) al acabarse su tiempo, con los mismos pasos que el detalle.
	 */
	private final Handler handlerCronometros = new Handler(Looper.getMainLooper());
	private final Runnable revisarCronometros = new Runnable() {
		@Override
		public void run() {
			if (terminoCronometro(1, timer1, cronoDetalle1, timerTotal1, currentTimer1Base, animationTimer1)) {
				timer1 = false;
				currentTimer1Base = 0;
			}
			if (terminoCronometro(2, timer2, cronoDetalle2, timerTotal2, currentTimer2Base, animationTimer2)) {
				timer2 = false;
				currentTimer2Base = 0;
			}
			if (terminoCronometro(3, timer3, cronoDetalle3, timerTotal3, currentTimer3Base, animationTimer3)) {
				timer3 = false;
				currentTimer3Base = 0;
			}
			if (timer1 || timer2 || timer3)
				handlerCronometros.postDelayed(this, 1000);
		}
	};

	/** Recarga la lista de favoritos cuando FavoritosAdapter avisa que quitó uno (mensaje 1). */
	private final Handler handlerFavoritos = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1)
				refrescaFavoritos();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		futura_medium = Typeface.createFromAsset(getAssets(), "fonts/futura_medium.ttf");
		mHelper = new IabHelper(this);

		listWrapper = findViewById(R.id.list_wrapper);
		layoutRecetarios = findViewById(R.id.layout_recetarios);
		layoutBuscar = findViewById(R.id.buscar_content);
		layoutFavoritos = findViewById(R.id.favoritos_content);
		listaRecetarios = (ListView) findViewById(R.id.lista_recetarios);
		listaFavoritos = (ListView) findViewById(R.id.lista_favoritos);
		btnHome = findViewById(R.id.menu_home);
		btnBuscar = findViewById(R.id.menu_buscar);
		btnFavoritos = findViewById(R.id.menu_favoritos);
		btnListaCompras = findViewById(R.id.menu_lista_compras);
		btnConvertidor = findViewById(R.id.menu_convertidor);
		btnCronometros = findViewById(R.id.menu_cronometros);
		btnRegresar = findViewById(R.id.menu_regresar);
		for (View boton : new View[] { btnHome, btnBuscar, btnFavoritos, btnListaCompras,
				btnConvertidor, btnCronometros, btnRegresar })
			boton.setOnClickListener(this);

		listaRecetarios.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mSelectedItem = position;
				((RecetarioAdapter) parent.getAdapter()).notifyDataSetChanged();
				mostrarRecetario((int) id);
			}
		});

		// Al vaciarse la pila (receta cerrada), el menú vuelve a su estado normal.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				handlerCronometros.removeCallbacks(revisarCronometros);
				revisarCronometros.run();
				if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
					setVisibleBotonRegresar(false);
					setVisibleBotonesMenu(true);
					setVisibleListWrapper(true);
					setVisibleBotonCronometros(true);
				}
			}
		});

		cargarRecetarios();
		if (!mArrayRecetarios.isEmpty())
			mostrarRecetario(mArrayRecetarios.get(Math.min(mSelectedItem, mArrayRecetarios.size() - 1)).getIdRecetario());
	}

	private void cargarRecetarios() {
		DataBaseManager mDBManager = new DataBaseManager(this);
		mArrayRecetarios = mDBManager.getRecetarios();
		mDBManager.close();
		listaRecetarios.setAdapter(new RecetarioAdapter(this, mArrayRecetarios));
	}

	private void mostrarRecetario(int idRecetario) {
		idRecetarioActual = idRecetario;
		onFragmentInteraction(MainFragment.newInstance(idRecetario), R.id.main_content, true);
	}

	/**
	 * Muestra el fragment en el contenedor. Con reemplazar en false se pone encima de lo que el
	 * contenedor ya muestra y entra en la pila, así que regresar lo quita y deja lo de abajo
	 * (por ejemplo, los filtros de la búsqueda) como estaba.
	 */
	public void onFragmentInteraction(Fragment fragment, int contenedor, boolean reemplazar) {
		FragmentTransaction transaccion = getSupportFragmentManager().beginTransaction();
		if (reemplazar) {
			transaccion.replace(contenedor, fragment);
		} else {
			transaccion.add(contenedor, fragment);
			transaccion.addToBackStack(null);
		}
		transaccion.commit();
	}

	/**
	 * Compra el recetario. Sólo una compra exitosa lo marca como comprado; si no, se muestra el
	 * mensaje del resultado.
	 */
	public void comprarRecetario(final int idRecetario) {
		DataBaseManager mDBManager = new DataBaseManager(this);
		String sku = mDBManager.getSkuRecetario(idRecetario);
		mDBManager.close();
		mHelper.launchPurchaseFlow(this, sku, CODIGO_COMPRA, new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(IabResult result, String sku) {
				if (result.isFailure()) {
					Toast.makeText(MainActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
					return;
				}
				DataBaseManager mDBManager = new DataBaseManager(MainActivity.this);
				mDBManager.setRecetarioComprado(1, idRecetario);
				mDBManager.close();
				cargarRecetarios();
				mostrarRecetario(idRecetarioActual);
				if (buscarFragment != null)
					buscarFragment.actualizarRecultados();
			}
		});
	}

	public void refrescaFavoritos() {
		DataBaseManager mDBManager = new DataBaseManager(this);
		listaFavoritos.setAdapter(new FavoritosAdapter(this, mDBManager.getFavoritos(), handlerFavoritos));
		mDBManager.close();
	}

	private void mostrarSeccion(View seccion) {
		layoutRecetarios.setVisibility(View.GONE);
		layoutBuscar.setVisibility(View.GONE);
		layoutFavoritos.setVisibility(View.GONE);
		seccion.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == btnHome) {
			getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			mostrarSeccion(layoutRecetarios);
			setVisibleListWrapper(true);
			setVisibleBotonHome(false);
			setVisibleBotonCronometros(true);
		} else if (v == btnBuscar) {
			mostrarSeccion(layoutBuscar);
			setVisibleBotonHome(true);
			if (buscarFragment == null) {
				buscarFragment = BuscarFragment.newInstance("", "");
				onFragmentInteraction(buscarFragment, R.id.buscar_content, true);
			}
		} else if (v == btnFavoritos) {
			mostrarSeccion(layoutFavoritos);
			setVisibleBotonHome(true);
			refrescaFavoritos();
		} else if (v == btnListaCompras) {
			startActivity(new Intent(this, ListaComprasActivity.class));
		} else if (v == btnConvertidor) {
			startActivity(new Intent(this, ConvertidorActivity.class));
		} else if (v == btnCronometros) {
			String texto = "";
			if (timer1)
				texto += "Cronómetro 1: " + UtilsCronometros.getStringTiempoRestante(timerTotal1, currentTimer1Base) + "\n";
			if (timer2)
				texto += "Cronómetro 2: " + UtilsCronometros.getStringTiempoRestante(timerTotal2, currentTimer2Base) + "\n";
			if (timer3)
				texto += "Cronómetro 3: " + UtilsCronometros.getStringTiempoRestante(timerTotal3, currentTimer3Base) + "\n";
			Toast.makeText(this, texto.length() > 0 ? texto.trim() : "No hay cronómetros activos", Toast.LENGTH_LONG).show();
		} else if (v == btnRegresar) {
			getSupportFragmentManager().popBackStack();
		}
	}

	public void setVisibleListWrapper(boolean visible) {
		listWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setVisibleBotonHome(boolean visible) {
		btnHome.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setVisibleBotonCronometros(boolean visible) {
		btnCronometros.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setVisibleBotonRegresar(boolean visible) {
		btnRegresar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setVisibleBotonesMenu(boolean visible) {
		int visibilidad = visible ? View.VISIBLE : View.GONE;
		btnBuscar.setVisibility(visibilidad);
		btnFavoritos.setVisibility(visibilidad);
		btnListaCompras.setVisibility(visibilidad);
		btnConvertidor.setVisibility(visibilidad);
	}

	// ---------------- Cronómetros del detalle de receta ----------------

	/**
	 * Antes de arrancar, la etiqueta muestra el tiempo total; en marcha, el tiempo restante.
	 */
	public void setTextLabelDetalleReceta() {
		cronoDetalle1.setText(textoCronometro(timer1, timerTotal1, currentTimer1Base));
	}

	public void setTextLabelDetalleReceta2() {
		cronoDetalle2.setText(textoCronometro(timer2, timerTotal2, currentTimer2Base));
	}

	public void setTextLabelDetalleReceta3() {
		cronoDetalle3.setText(textoCronometro(timer3, timerTotal3, currentTimer3Base));
	}

	private String textoCronometro(boolean corriendo, int total, long base) {
		return corriendo ? UtilsCronometros.getTiempoRestanteDetalleReceta(total, base)
				: UtilsCronometros.formatearTiempoDetalleReceta(total);
	}

	/**
	 * Detiene el cronómetro y su animación; timeWhenStopped guarda base menos ahora, con lo que
	 * el botón de play lo reanuda desde el mismo punto.
	 */
	public void pauseCronoDetalle() {
		timeWhenStopped1 = cronoDetalle1.getBase() - SystemClock.elapsedRealtime();
		cronoDetalle1.stop();
		animationTimer1.stop();
	}

	public void pauseCronoDetalle2() {
		timeWhenStopped2 = cronoDetalle2.getBase() - SystemClock.elapsedRealtime();
		cronoDetalle2.stop();
		animationTimer2.stop();
	}

	public void pauseCronoDetalle3() {
		timeWhenStopped3 = cronoDetalle3.getBase() - SystemClock.elapsedRealtime();
		cronoDetalle3.stop();
		animationTimer3.stop();
	}

	/** Avisa como el detalle de receta si el cronómetro n corre sin receta abierta y ya acabó. */
	private boolean terminoCronometro(int n, boolean corriendo, Chronometer crono, int total, long base,
			AnimationDrawable animacion) {
		if (!corriendo || crono != null || UtilsCronometros.getTiempoRestanteDetalleReceta(total, base).length() > 0)
			return false;
		Toast.makeText(this, "Tiempo " + n + " concluido", Toast.LENGTH_SHORT).show();
		animacion.stop();
		Notify(getString(R.string.app_name) + " - Cronometros", "Cronometro " + n + " ha terminado");
		return true;
	}

	/** Publica una notificación con el título y el texto dados. */
	public void Notify(String titulo, String texto) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CANAL_CRONOMETROS, "Cronómetros",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CANAL_CRONOMETROS);
		} else {
			builder = new Notification.Builder(this);
		}
		manager.notify(texto.hashCode(), builder.setSmallIcon(R.drawable.detalle_receta_cronometro_play)
				.setContentTitle(titulo).setContentText(texto).setAutoCancel(true).build());
	}
}
