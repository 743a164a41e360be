/*
 * Renders recipe search results: title, recipe book and author, calories, cooking time, recipe
 * count, thumbnail, and five-icon cost and difficulty meters. Rows reuse an ItemHolder kept on the
 * view tag. Whether the recipe was bought decides the action area. Bought recipes show a button
 * that opens the detail inside buscar_content through MainActivity. The others show a buy button
 * that passes the recipe book id to MainActivity.comprarRecetario. Both click paths cast the
 * activity to MainActivity, so any other activity would throw ClassCastException on click.
 */
package com.brivalin.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivalin.chef.DetalleRecetaFragment;
import com.brivalin.chef.MainActivity;
import com.brivalin.chef.R;
import com.brivalin.model.Receta;
import com.brivalin.utils.ChefUtils;
import com.brivalin.utils.expansionFiles.ExpansionReaderHelper;

import java.util.List;

public class ItemResultadoBusqueda extends ArrayAdapter<Receta>
{

	private final Activity activity;
	private final List<Receta> objects;
    /**
     * Layout inflated for each new row. It must contain every id that getView looks up.
     */
    private final int resource;
	private ExpansionReaderHelper mReaderHelper;

	public ItemResultadoBusqueda(Activity context, int resource, List<Receta> objects)
	{
		super(context, resource, objects);
		this.objects =  objects;
		this.activity = context;
        this.resource = resource;
		// Reads thumbnails from the expansion files. It is built once per adapter and used on
		// every bind.
		mReaderHelper = new ExpansionReaderHelper(context, MainActivity.EXPANSION_VERSION,0);
	}

	public int getCount() {
		return objects.size();
	}

	public Receta getItem(int position) {
		return objects.get(position);
	}

	public long getItemId(int position) 
	{
		 	
			return objects.get(position).getIdReceta();
	}

	public View getView(int position, View converView, ViewGroup parent) 
	{
		
		View rowView = converView;
		
		final Receta mItemLista = objects.get(position);
		ItemHolder mItemHolder;
		
		// Child views are found once per inflated row and cached in the holder on the tag.
		if(rowView == null)
        {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(resource, null);
			mItemHolder = new ItemHolder();
			mItemHolder.titulo = (TextView)rowView.findViewById(R.id.titulo_receta);
			mItemHolder.recetarioYautor = (TextView)rowView.findViewById(R.id.autor_receta);
			mItemHolder.calorias = (TextView)rowView.findViewById(R.id.num_calorias);
			mItemHolder.tiempo = (TextView)rowView.findViewById(R.id.tiempo);
			mItemHolder.numRecetas = (TextView)rowView.findViewById(R.id.num_recetas);
			mItemHolder.botonComprar = (ImageButton)rowView.findViewById(R.id.boton_comprar);
			mItemHolder.contadorCosto = (LinearLayout)rowView.findViewById(R.id.contador_costo);
			mItemHolder.contadorDificultad = (LinearLayout)rowView.findViewById(R.id.contador_dificultad);
			mItemHolder.opcionComprar = (RelativeLayout)rowView.findViewById(R.id.opcion_comprar);
			mItemHolder.botonVerReceta = (Button)rowView.findViewById(R.id.btn_verReceta);
			mItemHolder.imagenReceta = (ImageView)rowView.findViewById(R.id.imagen_thumb_receta);
			rowView.setTag(mItemHolder);
        }
		else
		{
			mItemHolder = (ItemHolder) rowView.getTag();
        }
			
			mItemHolder.titulo.setText(mItemLista.getTitulo());
			mItemHolder.calorias.setText(mItemLista.getCalorias()+"");
			mItemHolder.tiempo.setText(ChefUtils.convertirAhorasYMin(mItemLista.getTiempoCoccion()));
			// A literal " Recetas" is appended to the count, e.g. 12 becomes "12 Recetas".
			mItemHolder.numRecetas.setText(mItemLista.getCantidadRecetas()+" Recetas");
			Drawable imagen = mReaderHelper.getDrawable(MainActivity.RUTA_IMAGENES + mItemLista.getImagenChica());
			// A null drawable clears the thumbnail, which also removes any image left over from a
			// recycled row.
			mItemHolder.imagenReceta.setImageDrawable(imagen);
			String st_nombreYautor = mItemLista.getNombreRecetario();
			// The author is appended only when it is non-null and non-empty: recipe book X with
			// author Y shows "X de Y", and with no author just "X".
			if(mItemLista.getAutorRecetario() != null && mItemLista.getAutorRecetario().length() > 0)
			{
				st_nombreYautor = st_nombreYautor.concat(" de "+mItemLista.getAutorRecetario());
			}
			mItemHolder.recetarioYautor.setText(st_nombreYautor);
			setupCosto(mItemLista.getCosto(), mItemHolder.contadorCosto);
			setupDificultad(mItemLista.getDificultad(), mItemHolder.contadorDificultad);
			
			// Both branches set both visibilities, because a recycled row may come from the other
			// case.
			if(mItemLista.fueComprada())
			{
				mItemHolder.opcionComprar.setVisibility(LinearLayout.GONE);
				mItemHolder.botonVerReceta.setVisibility(LinearLayout.VISIBLE);
				mItemHolder.botonVerReceta.setOnClickListener(new View.OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
						 ((MainActivity) activity).onFragmentInteraction(DetalleRecetaFragment.newInstance(mItemLista.getIdReceta(), false, R.id.buscar_content), R.id.buscar_content, false);
						((MainActivity)activity).setVisibleBotonRegresar(true);
						((MainActivity)activity).setVisibleBotonesMenu(false);
					}
				});
			}
			else
			{
				mItemHolder.opcionComprar.setVisibility(LinearLayout.VISIBLE);
				mItemHolder.botonVerReceta.setVisibility(LinearLayout.GONE);
				// The click passes the recipe book id, not the recipe id.
				mItemHolder.botonComprar.setOnClickListener(new View.OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
						((MainActivity)activity).comprarRecetario(mItemLista.getIdRecetario());
					}
				});
			}
		return rowView;
	}
	
	
	/**
	 * Rebuilds the cost meter as five icons, the first costo of them "on". For example, costo 3
	 * gives on, on, on, off, off; 0 or less gives all off, and 5 or more gives all on. Clearing
	 * the layout first keeps a recycled row from piling up icons.
	 */
	private void setupCosto(int costo, LinearLayout layCosto)
	{
		ImageView[] imgCosto = new ImageView[5];
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
									       (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// One params object with a 5-pixel right margin is shared by all five icons.
		lp.setMargins(0, 0, 5, 0);
		layCosto.removeAllViews();
		for(int i = 0; i < 5; i++)
		{
			imgCosto[i] = new ImageView(activity);
			if(i < costo)
				imgCosto[i].setImageResource(R.drawable.home_icono_costo_on);
			else
				imgCosto[i].setImageResource(R.drawable.home_icono_costo_off);
			
			imgCosto[i].setLayoutParams(lp);
			layCosto.addView(imgCosto[i]);
		}
				
	}

	/**
	 * Uses the same five-icon scheme as setupCosto with difficulty icons, so gradoDificultad 2
	 * lights the first two.
	 */
	private void setupDificultad(int gradoDificultad, LinearLayout layDificultad)
	{
		ImageView[] imgDificultad = new ImageView[5];
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
									       (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 5, 0);
		layDificultad.removeAllViews();
		for(int i = 0; i < 5; i++)
		{
			imgDificultad[i] = new ImageView(activity);
			if(i < gradoDificultad)
				imgDificultad[i].setImageResource(R.drawable.home_icono_dificultad_on);
			else
				imgDificultad[i].setImageResource(R.drawable.home_icono_dificultad_off);
			
			imgDificultad[i].setLayoutParams(lp);
			layDificultad.addView(imgDificultad[i]);
		}
				
	}
	
	public class ItemHolder
	{
		private TextView titulo;
		private TextView recetarioYautor;
		private ImageView imagenReceta;
		private TextView calorias;
		private TextView tiempo;
		private TextView numRecetas;
		private LinearLayout contadorDificultad;
		private LinearLayout contadorCosto;
		private ImageButton botonComprar;
		private RelativeLayout opcionComprar;
		private Button botonVerReceta;
	}
	
}
