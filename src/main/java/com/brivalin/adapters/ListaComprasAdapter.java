/*
 * Shopping list adapter with a single kind of row: an ingredient name and a checkbox bound to the
 * item's checked flag. The row layout comes from the resource passed in and must contain
 * item_ingrediente and boton_agregar. Checking a box only updates the ItemListaCompras object held
 * in the list; nothing is stored from here.
 */
package com.brivalin.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brivalin.chef.MainActivity;
import com.brivalin.chef.R;
import com.brivalin.model.ItemListaCompras;

import java.util.List;

public class ListaComprasAdapter extends ArrayAdapter<ItemListaCompras>
{

	private final Activity activity;
	private final List<ItemListaCompras> objects;
    private final int resource;

	public ListaComprasAdapter(Activity context, int resource, List<ItemListaCompras> objects) 
	{
		super(context, resource, objects);
		this.objects =  objects;
		this.activity = context;
        this.resource = resource;
	}

	public int getCount() {
		return objects.size();
	}

	public ItemListaCompras getItem(int position) {
		return objects.get(position);
	}

	public long getItemId(int position) 
	{
		 	
			return objects.get(position).getIdArticulo();
	}

	public View getView(int position, View converView, ViewGroup parent) 
	{
		
		View rowView = converView;
		
		final ItemListaCompras mItemLista = objects.get(position);
		ItemHolder mItemHolder;
		
		if(rowView == null)
        {
			LayoutInflater inflater = activity.getLayoutInflater();
			rowView = inflater.inflate(resource, null);
			mItemHolder = new ItemHolder();
			mItemHolder.nombreIngrediente = (TextView)rowView.findViewById(R.id.item_ingrediente);
			mItemHolder.estaAgregado = (CheckBox)rowView.findViewById(R.id.boton_agregar);
			// The typeface is set once per inflated row, and recycled rows keep it.
			mItemHolder.nombreIngrediente.setTypeface(MainActivity.futura_medium);
			rowView.setTag(mItemHolder);
        }
		else
		{
			mItemHolder = (ItemHolder) rowView.getTag();
        }
			
			mItemHolder.nombreIngrediente.setText(mItemLista.getArticulo());
			// The tag carries the current item's id. The listener updates its captured item only
			// while that id still matches, so a callback from an earlier binding does nothing.
			mItemHolder.estaAgregado.setTag(mItemLista.getIdArticulo());
			mItemHolder.estaAgregado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton view, boolean isChecked) 
				{
					if(mItemLista.getIdArticulo() == (Integer)view.getTag())
					{
						mItemLista.setChecked(isChecked);
					}
				}
			});
			// This runs after the listener is replaced, so the callback it may trigger writes the
			// same value back to this item rather than to the row's previous item.
			mItemHolder.estaAgregado.setChecked(mItemLista.isChecked());
		return rowView;
	}
	
	public class ItemHolder
	{
		private TextView nombreIngrediente;
		private CheckBox estaAgregado;
	}
}
