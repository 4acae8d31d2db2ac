/*
 * Renders each word row from the map's "name" value, inflating a new item_list view on every call
 * without reusing the recycled view. When the text contains '*', the asterisks are removed and the
 * character that followed the last one is shown in magenta, bold and 10% larger. For "CAS*A - 6
 * pts", posComodin is 3, the text becomes "CASA - 6 pts" and the final 'A' is highlighted. The '*'
 * must not be the last character, since the span would then reach past the end of the text.
 */
package com.cylatra.palabraseu;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class MiAdaptador extends BaseAdapter  { 
	/** 
	* Adapter personalizado para mostrar las palabras del listado, 
	* resaltando en color la letra puesta con el comodín 
	*/ 
	
	private final Activity actividad; 
	private final List<? extends Map<String, ?>> lista; 


	public MiAdaptador(Activity actividad, 
				        List<? extends Map<String, ?>> lista) { 
	super(); 
	this.actividad = actividad; 
	this.lista = lista; 
	} 


	@Override 
	public View getView(int index, View view, ViewGroup parent) { 
				
		// Every row map must contain a "name" key; a missing key fails on toString.
		String texto=lista.get(index).get("name").toString();
		LayoutInflater inflater = actividad.getLayoutInflater(); 
		View item = inflater.inflate(R.layout.item_list, null, true); 

		
		TextView tv = (TextView) item.findViewById(R.id.text1); 
						
		// After removal, this index points to the character that followed the '*'.
		int posComodin=texto.lastIndexOf('*');
		if (posComodin != -1){			
		texto=texto.replace("*", "");
		Spannable wordtoSpan=new SpannableString(texto);
		// All three spans cover that single character.
		wordtoSpan.setSpan(new ForegroundColorSpan(Color.MAGENTA), posComodin, posComodin+1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		wordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), posComodin, posComodin+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		wordtoSpan.setSpan(new RelativeSizeSpan(1.1f), posComodin, posComodin+1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		tv.setText(wordtoSpan);
		}
		
		else tv.setText(texto); 
				
		
		return item; 
	} 

	@Override 
	public int getCount() { 
		return lista.size(); 
	} 

	@Override 
	public Object getItem(int position) { 
		return lista.get(position); 
	} 

	@Override 
	public long getItemId(int position) { 
		// Ids are just positions, so they are only stable while the list is unchanged.
		return position; 
	} 
}
