/*
 * Shows the screen after the country is chosen. It has a fixed list of text rows, one per string
 * in nav_drawer_items. Tapping the row at position n starts the activity class at index n of
 * pantallas. The covers fragment comes from the layout inflated here.
 */
package com.selrilix.megasubastas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenledex.megasubastas.R;

/**
 * Screen after the country: the covers (HomeFragment, in the layout) and a list that opens each
 * screen of the app.
 */
public class Menu extends Activity {

	// Pantalla que abre cada opcion de la lista, en el orden de nav_drawer_items
	Class<?>[] pantallas = { PhotosFragment.class, Filtros.class, FindPeopleFragment.class, PagesFragment.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		ListView lista = (ListView) findViewById(R.id.listView1);
		// simple_list_item_1 shows each string as a single line of text.
		lista.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.nav_drawer_items)));
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes pantallas directly. A string array with more entries than
				// pantallas would throw ArrayIndexOutOfBoundsException on the extra rows.
				// TrabajosTest checks that the two lengths are equal.
				startActivity(new Intent(Menu.this, pantallas[position]));
			}
		});
	}
}
