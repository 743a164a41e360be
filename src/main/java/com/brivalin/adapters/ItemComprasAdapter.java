/*
 * Shopping list adapter with two kinds of row: article rows, whose checkbox is bound to the item's
 * checked flag, and title rows used as section headers. Items are only appended, through addItem
 * or addSeparatorItem. The second also records the new index in mSeparatorsSet, and
 * getItemViewType classifies a position by membership in that set. getView inflates the layout for
 * that type, so a recycled row handed back always matches it.
 */
package com.brivalin.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brivalin.chef.MainActivity;
import com.brivalin.chef.R;
import com.brivalin.model.ItemListaCompras;

import java.util.ArrayList;
import java.util.TreeSet;

public class ItemComprasAdapter extends BaseAdapter
{
	/**
	 * View type ids must lie in 0..getViewTypeCount()-1, and TYPE_MAX_COUNT works out to 2.
	 */
	private static final int TIPO_ARTICULO = 0;
	private static final int TIPO_TITULO = 1;
	private static final int TYPE_MAX_COUNT = TIPO_TITULO + 1;
	private ArrayList<ItemListaCompras> objects = new ArrayList<ItemListaCompras>();
	private LayoutInflater mInflater;
	/**
	 * Indices of title rows. They stay valid only while items are appended, because each index is
	 * stored at the moment its item is added.
	 */
	private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
	private Activity activity;
	
	
	public ItemComprasAdapter(Activity activity)
	{
		this.activity = activity;
		mInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void addItem(ItemListaCompras item) 
	{
	    objects.add(item);
	    notifyDataSetChanged();
	}

	public void addSeparatorItem(ItemListaCompras item) 
	{
	    objects.add(item);
	    // save separator position
	    mSeparatorsSet.add(objects.size()-1);
	    notifyDataSetChanged();
	}
	
	@Override
	public int getItemViewType(int position) 
	{
	    return mSeparatorsSet.contains(position) ? TIPO_TITULO : TIPO_ARTICULO;
	}
	
	@Override
	public int getViewTypeCount() 
	{
	    return TYPE_MAX_COUNT;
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
		int tipoDeFila = getItemViewType(position);
		
		final ItemListaCompras mItemLista = objects.get(position);
		ItemHolder mItemHolder;
		
		if(rowView == null)
        {
			mItemHolder = new ItemHolder();
			switch (tipoDeFila) 
			{
				case TIPO_ARTICULO:
					rowView = mInflater.inflate(R.layout.item_lista_compras2, null);
					mItemHolder.estaAgregado = (CheckBox)rowView.findViewById(R.id.boton_checar);
					mItemHolder.nombreIngrediente = (TextView)rowView.findViewById(R.id.item_ingrediente);
					break;
				case TIPO_TITULO:
					rowView = mInflater.inflate(R.layout.item_lista_compras_titulo, null);
					mItemHolder.nombreIngrediente = (TextView)rowView.findViewById(R.id.item_titulo);
					break;
		
				default: break;
			}
			// Both layouts fill nombreIngrediente, so the typeface can be set once at inflation
			// for either type.
			mItemHolder.nombreIngrediente.setTypeface(MainActivity.futura_medium);
			rowView.setTag(mItemHolder);
        }
		else
		{
			mItemHolder = (ItemHolder) rowView.getTag();
        }
			
			mItemHolder.nombreIngrediente.setText(mItemLista.getArticulo());
			if(tipoDeFila == TIPO_ARTICULO)
			{
				// The tag holds the current item's id. A listener only updates its captured item
				// while that id still matches the tag, so a callback from a listener bound to an
				// earlier item changes nothing.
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
				// setChecked runs after the new listener is in place, so the callback it triggers
				// writes the same value back to this item.
				mItemHolder.estaAgregado.setChecked(mItemLista.isChecked());
			}
		
		
		return rowView;
	}
	
	public class ItemHolder
	{
		private TextView nombreIngrediente;
		private CheckBox estaAgregado;
	}
}
