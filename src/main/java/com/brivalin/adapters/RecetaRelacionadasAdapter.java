/*
 * Lists related recipes. Each row has a title, calories, cooking time, a thumbnail from the
 * expansion files, and five-icon difficulty and cost meters. Rows are inflated from
 * relacionadas_adapter once and reused through an ItemHolder on the view tag. Every bind rewrites
 * all fields, so nothing carries over from a row's previous recipe. No click handlers are set
 * here, so any reaction to a tapped row has to come from the list hosting the adapter.
 */
package com.brivalin.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivalin.chef.MainActivity;
import com.brivalin.chef.R;
import com.brivalin.model.Receta;
import com.brivalin.utils.ChefUtils;
import com.brivalin.utils.expansionFiles.ExpansionReaderHelper;

import java.util.ArrayList;

public class RecetaRelacionadasAdapter extends BaseAdapter
{
	
	/**
	 * Fallback thumbnail used when the expansion reader returns null.
	 */
	private static final int IMAGEN_DEFAULT = R.drawable.recetario_1_foto_1_medium;

	private Activity context;
	private ArrayList<Receta> dataObjects;
	private DisplayMetrics dm;
	private Resources res;
	private ExpansionReaderHelper mReaderHelper;
	public RecetaRelacionadasAdapter(Activity context, ArrayList<Receta> dataRecetario)
	{
		this.context = context;
		this.res = context.getResources();
		this.dataObjects = dataRecetario;
		dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mReaderHelper = new ExpansionReaderHelper(context, MainActivity.EXPANSION_VERSION,0);
	}
	public int getCount() 
    {
		return dataObjects.size();
	}

	
	public Object getItem(int position) 
	{
		return dataObjects.get(position);
	}

	public long getItemId(int position) 
	{
		 
		// Row ids are recipe ids.
		return dataObjects.get(position).getIdReceta();
	}

	
	public View getView(int position, View converView, ViewGroup parent) 
	{
		View rowView = converView;
		ItemHolder mItemHolder;
		Receta receta = dataObjects.get(position);
		
		if(rowView == null)
        {
			// Child views are looked up once per inflated row. The title typeface is set here and
			// kept across recycling.
			rowView = context.getLayoutInflater().inflate(R.layout.relacionadas_adapter, null);
			mItemHolder = new ItemHolder();
			mItemHolder.nombreReceta = (TextView)rowView.findViewById(R.id.nombre_receta);
			mItemHolder.ContDificultad = (LinearLayout)rowView.findViewById(R.id.contador_dificultad);
			mItemHolder.ContCosto = (LinearLayout)rowView.findViewById(R.id.contador_costo);
			mItemHolder.Calorias = (TextView)rowView.findViewById(R.id.caloriasItem);
			mItemHolder.Tiempo = (TextView)rowView.findViewById(R.id.tiempoItem);
			mItemHolder.imageThumb = (ImageView)rowView.findViewById(R.id.thumb_recetario);
			mItemHolder.nombreReceta.setTypeface(MainActivity.futura_medium);
			rowView.setTag(mItemHolder);
        }
		else
		{
			mItemHolder = (ItemHolder) rowView.getTag();
        }
		// Recycled rows must show this recipe's difficulty and cost
		setupDificultad(mItemHolder.ContDificultad,receta.getDificultad());
		setupCosto(mItemHolder.ContCosto,receta.getCosto());
		mItemHolder.nombreReceta.setText(receta.getTitulo());
		mItemHolder.Calorias.setText(receta.getCalorias()+"");
		// The image path is RUTA_IMAGENES followed by the recipe's small image name.
		Drawable imagen = mReaderHelper.getDrawable(MainActivity.RUTA_IMAGENES + receta.getImagenChica());
		mItemHolder.Tiempo.setText(""+ChefUtils.convertirAhorasYMin(receta.getTiempoCoccion()));
		// A missing drawable falls back to IMAGEN_DEFAULT, so a recycled row never shows the
		// previous recipe's image.
		if(imagen != null)
				mItemHolder.imageThumb.setImageDrawable(imagen);
		else
				mItemHolder.imageThumb.setImageResource(IMAGEN_DEFAULT);
		
		return rowView;
	}
	
	  /**
	   * Draws five difficulty icons, the first gradoDificultad of them "on". A value of 4 gives
	   * four on and one off; 0 or below lights none, and 5 or more lights all. Clearing the
	   * container first keeps a recycled row at exactly five icons.
	   */
	  private void setupDificultad(LinearLayout layContDificultad,int gradoDificultad)
		{
			System.out.println("setupDificultad");
			ImageView[] imgDificultad = new ImageView[5];
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
										       (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// A single params object with a 5-pixel right margin serves all five icons.
			lp.setMargins(0, 0, 5, 0);
			layContDificultad.removeAllViews();
			for(int i = 0; i < 5; i++)
			{
				imgDificultad[i] = new ImageView(context);
				if(i < gradoDificultad)
					imgDificultad[i].setImageResource(R.drawable.home_icono_dificultad_on);
				else
					imgDificultad[i].setImageResource(R.drawable.home_icono_dificultad_off);
				
				imgDificultad[i].setLayoutParams(lp);
				layContDificultad.addView(imgDificultad[i]);
			}
					
		}
	  
	  /**
	   * Uses the same five-icon scheme for cost, so costo 1 lights only the first icon.
	   */
	  private void setupCosto(LinearLayout layContCosto, int costo)
		{
		  System.out.println("setupCosto");
			ImageView[] imgCosto = new ImageView[5];
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
										       (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 5, 0);
			layContCosto.removeAllViews();
			for(int i = 0; i < 5; i++)
			{
				imgCosto[i] = new ImageView(context);
				if(i < costo)
					imgCosto[i].setImageResource(R.drawable.home_icono_costo_on);
				else
					imgCosto[i].setImageResource(R.drawable.home_icono_costo_off);
				
				imgCosto[i].setLayoutParams(lp);
				layContCosto.addView(imgCosto[i]);
			}
					
		}
	  
	 /**
	  * Holds the row's child views, found once when the row is inflated.
	  */
	 public class ItemHolder
	 {
		 private TextView nombreReceta;
		 private TextView Calorias;
		 private TextView Tiempo;
		 private LinearLayout ContCosto;
		 private LinearLayout ContDificultad;
		 private ImageView   imageThumb;
	 }
	 
}
