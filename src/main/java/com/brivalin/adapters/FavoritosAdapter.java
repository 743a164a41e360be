/*
 * Backs a list of favourite recipe books. Each row shows a title, a thumbnail read from the
 * expansion files, and a button that deletes the favourite from the database. The thumbnail height
 * is worked out once in the constructor and applied on every bind. Deleting a favourite sends an
 * empty message with what 1 to the handler passed in, but leaves dataObjects unchanged, so the row
 * stays until the list is changed elsewhere. Tapping the thumbnail asks MainActivity to open the
 * detail view.
 */
package com.brivalin.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivalin.chef.DetalleRecetaFragment;
import com.brivalin.chef.MainActivity;
import com.brivalin.chef.R;
import com.brivalin.db.DataBaseManager;
import com.brivalin.model.Recetario;
import com.brivalin.utils.ChefUtils;
import com.brivalin.utils.expansionFiles.ExpansionReaderHelper;

import java.util.ArrayList;

/**
 * Lists favourite recipes, one row each, with a thumbnail sized to half the screen height
 * left below the menu bar.
 */
public class FavoritosAdapter extends BaseAdapter
{
	
	/**
	 * Shown when the expansion reader returns no drawable for a row's thumbnail.
	 */
	private static final int IMAGEN_DEFAULT = R.drawable.recetario_1_foto_1_medium;

	private Activity context;
	private ArrayList<Recetario> dataObjects;
	private DisplayMetrics dm;
	private Handler handlerRemoveFavorite;
	private Resources res;
	private int alturaThumb;
	private ExpansionReaderHelper mReaderHelper;
	
	
	public FavoritosAdapter(Activity context, ArrayList<Recetario> dataRecetario, Handler handlerRemoveFavorite)
	{
		this.context = context;
		this.res = context.getResources();
		this.dataObjects = dataRecetario;
		this.handlerRemoveFavorite = handlerRemoveFavorite;
		dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mReaderHelper = new ExpansionReaderHelper(context, MainActivity.EXPANSION_VERSION,0);
		// Space taken by the menu bar: a fixed 110 pixels on tablets, and 60dp converted to pixels
		// on other devices. The thumbnail gets half of the height that remains, e.g. a
		// 1280-pixel-high tablet screen gives (1280 - 110) / 2 = 585, with integer division
		// dropping any remainder.
		int alturaBarraMenu = 110;
		if(!ChefUtils.isTablet(context))
			alturaBarraMenu = (int) ChefUtils.convertDpToPixel(60f, context);
		alturaThumb = (dm.heightPixels - alturaBarraMenu) / 2;
		
		
		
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
		 
		// The row id is the recipe book id, not the position.
		return dataObjects.get(position).getIdRecetario();
	}

	
	public View getView(int position, View converView, ViewGroup parent) 
	{
		View rowView = converView;
		ItemHolder mItemHolder;
		final Recetario recetario = dataObjects.get(position);
		final int idReceta = recetario.getIdRecetario();
		
		// Child views are looked up once per inflated row and cached in an ItemHolder stored on
		// the row's tag, so recycled rows reuse the holder.
		if(rowView == null)
        {
			rowView = context.getLayoutInflater().inflate(R.layout.favorito_adapter, null);
			mItemHolder = new ItemHolder();
			mItemHolder.nombreRecetario = (TextView)rowView.findViewById(R.id.nombre_recetario);
			mItemHolder.botonFavoritos = (ImageButton)rowView.findViewById(R.id.boton_favoritos);
			mItemHolder.imageThumb = (ImageView)rowView.findViewById(R.id.thumb_recetario);
			rowView.setTag(mItemHolder);
        }
		else
		{
			mItemHolder = (ItemHolder) rowView.getTag();
        }
		
		
		
		mItemHolder.nombreRecetario.setTypeface(MainActivity.futura_medium);
		
		
		// The click listener reads the recipe id back from this tag, so the tag is set on every
		// bind, recycled rows included.
		mItemHolder.botonFavoritos.setTag(idReceta);
		
		// Each bind replaces the previous listener. It reads the id from the button's tag rather
		// than from the captured recetario.
		mItemHolder.botonFavoritos.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View buttonView) 
			{
				DataBaseManager mBaseManager = new DataBaseManager(context);
				mBaseManager.quitarFavorito((Integer)buttonView.getTag());
				// The handler is signalled before the database connection is closed. The adapter's
				// own list is not touched.
				handlerRemoveFavorite.sendEmptyMessage(1);
				mBaseManager.close();
			}
		});
		
		mItemHolder.nombreRecetario.setText(recetario.getTitulo());
		// A null drawable falls back to IMAGEN_DEFAULT, so a recycled row never keeps the previous
		// recipe book's image.
		Drawable imagen = mReaderHelper.getDrawable(MainActivity.RUTA_IMAGENES + recetario.getImagenThumb());
		if(imagen != null)
			mItemHolder.imageThumb.setImageDrawable(imagen);
		else
			mItemHolder.imageThumb.setImageResource(IMAGEN_DEFAULT);
		
		// The height is written into the view's existing layout params, which are then set back so
		// the new value takes effect in layout.
		ViewGroup.LayoutParams paramThum = mItemHolder.imageThumb.getLayoutParams();
		paramThum.height = alturaThumb;
		
		mItemHolder.imageThumb.setLayoutParams(paramThum);
		
		mItemHolder.imageThumb.setTag(idReceta);
		// Opens the recipe's detail inside the favourites container, shows the back button and hides
		// the menu buttons.
		mItemHolder.imageThumb.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
                ((MainActivity) context ).onFragmentInteraction(DetalleRecetaFragment.newInstance((Integer)v.getTag(), false, R.id.favoritos_content), R.id.favoritos_content, false);
				((MainActivity)context).setVisibleBotonRegresar(true);
				((MainActivity)context).setVisibleBotonesMenu(false);
			}
		});
		return rowView;
	}
	
	 /**
	  * Caches the row's child views so getView skips findViewById on recycled rows.
	  */
	 public class ItemHolder
	 {
		 private TextView nombreRecetario;
		 private ImageView imageThumb;
		 private ImageButton botonFavoritos;
	 }
	 
}
