/*
 * Binds a list of Recetario items to a list view, with one row per item built from the
 * recetario_adapter layout. getView reuses recycled rows through an ItemHolder kept in the row's
 * tag, so view lookups and typeface setup run only when a row is first inflated. Each bind sets
 * the title, author, recipe count and price visibility. It also resolves the thumbnail drawable
 * from a name and colors the thumbnail background by comparing the row position with the static
 * MainActivity.mSelectedItem.
 */
package com.brivalin.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivalin.chef.MainActivity;
import com.brivalin.chef.R;
import com.brivalin.model.Recetario;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class RecetarioAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<Recetario> dataObjects;
	private Resources res;

	/**
	 * The context must be an Activity, because getView casts it back to Activity to reach its
	 * layout inflater. The list is stored as given, so changes made to it appear once the adapter
	 * is notified.
	 */
	public RecetarioAdapter(Activity context,
			ArrayList<Recetario> dataObjects) {
		this.context = context;
		this.res = context.getResources();
		this.dataObjects = dataObjects;
	}

	@Override
	public int getCount() {
		return dataObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return dataObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from each item's own recetario id, not from its position, so they stay with the
		// item if the list is reordered.
		return dataObjects.get(position).getIdRecetario();
	}
	
	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		View rowView = converView;
		Recetario recetario = dataObjects.get(position);
		ItemHolder mItemHolder;
		
		// A null converView means there is no recycled row to reuse, so the holder is built here
		// and stored in the tag for later binds.
		if (rowView == null) {
			rowView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.recetario_adapter, null);
			mItemHolder = new ItemHolder();
			mItemHolder.ll_precio = (LinearLayout) rowView.findViewById(R.id.lay_precio);
			mItemHolder.nombreRecetario = (TextView) rowView.findViewById(R.id.nombre_recetario);
			mItemHolder.nombreAutor = (TextView) rowView.findViewById(R.id.nombre_autor);
			mItemHolder.numeroRecetas = (TextView) rowView.findViewById(R.id.numero_recetas);
			mItemHolder.precioRecetario = (TextView) rowView.findViewById(R.id.precio_recetario);
			mItemHolder.imageThumb = (ImageView) rowView.findViewById(R.id.thumb_recetario);
			
			mItemHolder.nombreRecetario.setTypeface(MainActivity.futura_medium);
			mItemHolder.nombreAutor.setTypeface(MainActivity.futura_medium);
			mItemHolder.numeroRecetas.setTypeface(MainActivity.futura_medium);
			mItemHolder.precioRecetario.setTypeface(MainActivity.futura_medium);
			
			rowView.setTag(mItemHolder);
		} else {
			mItemHolder = (ItemHolder) rowView.getTag();
		}
		
		mItemHolder.nombreRecetario.setText(recetario.getTitulo());
		mItemHolder.nombreAutor.setText(recetario.getAutor());
		// The empty-string concatenation matters: setText with a bare int would look up a string
		// resource with that id instead of showing the number.
		mItemHolder.numeroRecetas.setText(""+recetario.getCantidadRecetas());
		
		if(recetario.fueComprado()){
			// INVISIBLE keeps the price block's space in the row, unlike GONE.
			mItemHolder.ll_precio.setVisibility(LinearLayout.INVISIBLE);
		} else {
			// recycled rows may have hidden the price
			mItemHolder.ll_precio.setVisibility(LinearLayout.VISIBLE);
			mItemHolder.precioRecetario.setText("$"+recetario.getPrecio());
		}
		
		// getIdentifier returns 0 when no drawable has that name in this package.
		int idImagen = context.getResources().getIdentifier(recetario.getImagenThumb(), "drawable", context.getPackageName());
		Log.e("RECETARIO", "Posicion: "+position+"-->mSelected: "+MainActivity.mSelectedItem);
		mItemHolder.imageThumb.setImageResource(idImagen);
		// Both branches set a color, so a recycled row never keeps the highlight of the position
		// it showed before.
		if(position == MainActivity.mSelectedItem){
			mItemHolder.imageThumb.setBackgroundColor(res.getColor(R.color.naranja_larousse));
		} else{
			mItemHolder.imageThumb.setBackgroundColor(res.getColor(R.color.gris_larousse));
		}
		return rowView;
	}

	public class ItemHolder {
		private LinearLayout ll_precio;
		private TextView nombreRecetario;
		private TextView nombreAutor;
		private TextView numeroRecetas;
		private TextView precioRecetario;
		private ImageView imageThumb;
	}
}
